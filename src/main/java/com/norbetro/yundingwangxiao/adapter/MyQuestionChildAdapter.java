/*
 * Shows the question banks of one group as tappable rows, and each row opens a screen for its
 * entry. A tap on an entry whose flag text is "0" opens ChapterActivity, and any other flag opens
 * TestPaperActivity. Both screens get the entry's detail name and id as String extras under the
 * keys "name" and "id". The NBSActionInstrumentation enter and exit calls wrap the whole click
 * handler.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ChapterActivity;
import com.norbetro.yundingwangxiao.activity.TestPaperActivity;
import com.norbetro.yundingwangxiao.modle.MyQuestionBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyQuestionChildAdapter extends CommonAdapter<MyQuestionBean.QuestionDetailListBean> {
    public MyQuestionChildAdapter(Context context, int layoutId, List<MyQuestionBean.QuestionDetailListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyQuestionBean.QuestionDetailListBean entity, int position) {

        LinearLayout linear_onClick = holder.getView(R.id.linear_onClick);

        TextView tv_detailName = holder.getView(R.id.tv_detailName);
        tv_detailName.setText(TextUtil.getText(entity.getDetailName()));

        // A new listener is attached on every bind, replacing the one a recycled holder carried.
        // It captures the final entity, so a tap acts on the item currently shown in that row.
        linear_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches fall through to the exit call at the end, so the enter and exit
                // calls stay paired.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //flag 0 章节类，1 套卷类
                if(TextUtil.getText(entity.getFlag()).equals("0")){
                    //章节
                    Intent intent = new Intent(mContext, ChapterActivity.class);
                    // This branch is reached only when the flag text equals "0" exactly. The
                    // bundle carries the same two keys as the other branch, so both screens
                    // receive name and id the same way.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", TextUtil.getText(entity.getDetailName()));
                    bundle.putString("id", TextUtil.getText(entity.getDetailId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }else {
                    //套卷
                    Intent intent = new Intent(mContext, TestPaperActivity.class);
                    // Any flag other than "0" lands here, including values that are neither "0"
                    // nor "1".
                    Bundle bundle = new Bundle();
                    bundle.putString("name", TextUtil.getText(entity.getDetailName()));
                    bundle.putString("id", TextUtil.getText(entity.getDetailId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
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
