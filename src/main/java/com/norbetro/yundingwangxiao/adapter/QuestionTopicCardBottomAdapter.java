/*
 * Builds the sections of an answer sheet. Each AnswerSheetBean row shows its name as a title above
 * a five-column grid of that section's answer cards. The grid is driven by a new
 * QuestionTopicCardBottomChildAdapter over getAnswerCards, built on every bind. New rows are
 * scaled once by AutoUtils.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.AnswerSheetBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class QuestionTopicCardBottomAdapter extends CommonAdapter<AnswerSheetBean> {
    public QuestionTopicCardBottomAdapter(Context context, int layoutId, List<AnswerSheetBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AnswerSheetBean entity, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(TextUtil.getText(entity.getName()));
        // Building the child adapter per bind makes a recycled row show this section's cards
        // rather than the previous section's cards.
        QuestionTopicCardBottomChildAdapter adapter = new QuestionTopicCardBottomChildAdapter(mContext, R.layout.item_question_topic_card_bottom_child, entity.getAnswerCards());
        // The grid fills five cells per line, so a section with 12 cards lays out as lines of 5, 5
        // and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
