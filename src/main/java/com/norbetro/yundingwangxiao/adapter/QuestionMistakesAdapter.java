/*
 * Lists the questions of the current set as numbered stems inside QuestionDetailActivity. Tapping
 * one moves that activity's pager to the question. The constructor casts the context to
 * QuestionDetailActivity, so any other context fails at construction. The click handler writes the
 * activity's currIndex and then calls pagerChange with that index.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.utils.HtmlUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class QuestionMistakesAdapter extends CommonAdapter<QuestionDetailBean.QuestionListBean> {

    /**
     * This is the hosting screen, whose currIndex and pagerChange the click handler drives.
     */
    QuestionDetailActivity activity;

    public QuestionMistakesAdapter(Context context, int layoutId, List<QuestionDetailBean.QuestionListBean> datas) {
        super(context, layoutId, datas);
        activity = (QuestionDetailActivity) mContext;
    }

    @Override
    protected void convert(ViewHolder holder, final QuestionDetailBean.QuestionListBean entity, int position) {

        LinearLayout linear_onClick = holder.getView(R.id.linear_onClick);

        TextView tv_title = holder.getView(R.id.tv_title);

        // The shown number is the zero-based index plus one, so index 4 displays as "5.". The stem
        // is rendered through HtmlUtils and then converted to a plain, trimmed string.
        tv_title.setText((entity.getIndex()+1) + "." + HtmlUtils.fromHtml(mContext,TextUtil.getText(entity.getStem()), tv_title).toString().trim());

        linear_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // currIndex is written first so the activity's stored index already matches the
                // page that pagerChange moves to.
                activity.currIndex = entity.getIndex();
                activity.pagerChange(activity.currIndex,true,false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
