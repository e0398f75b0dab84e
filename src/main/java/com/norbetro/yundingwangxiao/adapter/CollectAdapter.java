/*
 * Renders chapters of saved questions as an accordion list, each row holding a nested RecyclerView
 * of that chapter's questions. convert shows the nested list only when the chapter has questions
 * and its unfold flag is set. A click either toggles that flag through setCollectUnfold or, when
 * the chapter has no questions yet, hands its chapterId and position to the hosting
 * CollectActivity or MistakesActivity. After setCollectUnfold at most one chapter is unfolded,
 * because it clears every flag before setting one.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CollectActivity;
import com.norbetro.yundingwangxiao.activity.MistakesActivity;
import com.norbetro.yundingwangxiao.modle.QuestionCollectBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CollectAdapter extends CommonAdapter<QuestionCollectBean> {

    /**
     * Filled from mContext on a click on an empty chapter; only the field matching the host type
     * is assigned.
     */
    private CollectActivity activity;
    private MistakesActivity mistakesActivity;

    public CollectAdapter(Context context, int layoutId, List<QuestionCollectBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final QuestionCollectBean bean, final int position) {

        TextView tv_title = holder.getView(R.id.tv_title);
        final ImageView iv_arrows = holder.getView(R.id.iv_arrows);
        tv_title.setText(bean.getChapterName());

        final RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        if (bean.getQuestionListData() != null && bean.getQuestionListData().size() > 0) {
            if (bean.isUnfold()) {
                recyclerView.setVisibility(View.VISIBLE);
                iv_arrows.setImageResource(R.drawable.ic_arrows_up);
                // A new child adapter and layout manager are built on every bind of an unfolded
                // row, so the nested list always reflects the bean's current question list and
                // chapter name.
                CollectChildAdapter collectChildAdapter = new CollectChildAdapter(mContext, R.layout.item_collect_child, bean.getQuestionListData(), bean.getChapterName());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(collectChildAdapter);
            } else {
                iv_arrows.setImageResource(R.drawable.ic_arrows_down);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            iv_arrows.setImageResource(R.drawable.ic_arrows_down);
            recyclerView.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (bean.getQuestionListData() != null && bean.getQuestionListData().size() > 0) {
                    // Visibility stands in for the unfold flag here, because every bind sets the
                    // list VISIBLE only when the flag is true.
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        setCollectUnfold(position, false);
                    } else {
                        setCollectUnfold(position, true);
                    }
                } else {
                    // A chapter with no questions is not toggled; the host whose type matches
                    // mContext gets the call instead, and any other host gets none.
                    if (mContext instanceof CollectActivity) {
                        activity = (CollectActivity) mContext;
                        activity.getQuestionFail(bean.getChapterId(), position);
                    } else if (mContext instanceof MistakesActivity) {
                        mistakesActivity = (MistakesActivity) mContext;
                        mistakesActivity.getQuestionFail(bean.getChapterId(), position);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    /**
     * Clears the unfold flag on every chapter, sets the one at position, then rebinds all rows.
     * Example: with three chapters, setCollectUnfold(1, true) leaves the flags false, true, false;
     * with isUnfold false all three end folded. position must be a valid index into getDatas().
     */
    public void setCollectUnfold(int position, boolean isUnfold) {
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setUnfold(false);
        }
        getDatas().get(position).setUnfold(isUnfold);
        notifyDataSetChanged();
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
