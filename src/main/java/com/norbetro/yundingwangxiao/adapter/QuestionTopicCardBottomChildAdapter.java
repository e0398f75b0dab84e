/*
 * Renders the answer sheet as a grid of numbered circles, one per AnswerCard, and lets a tap jump
 * to that question. Each bind picks a background and text colour from three flags of the card. The
 * click handler forwards the card's serial number to the hosting QuestionDetailActivity, whose
 * instance is captured once in the constructor.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.modle.AnswerSheetBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 答题卡底层标题适配器
 */

public class QuestionTopicCardBottomChildAdapter extends CommonAdapter<AnswerSheetBean.AnswerCard> {

    QuestionDetailActivity activity;
    public QuestionTopicCardBottomChildAdapter(Context context, int layoutId, List<AnswerSheetBean.AnswerCard> datas) {
        super(context, layoutId, datas);
        // The cast means this adapter only works when created with a QuestionDetailActivity as its
        // context; any other context throws ClassCastException here.
        activity = (QuestionDetailActivity) mContext;
    }

    @Override
    protected void convert(ViewHolder holder, final AnswerSheetBean.AnswerCard bean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(bean.getSerialNumber()+"");
        // Flags are checked in order: an unfinished card is grey whatever its other flags are, a
        // finished but unjudged card uses the primary colour, and a judged card is green if
        // correct and otherwise gets the mistake style.
        if (bean.isAccomplish()){
            if (bean.isJudge()){
                if (bean.isCorrect()){
                    tv_title.setBackgroundResource(R.drawable.shape_circle_question_topic_card_right);
                    tv_title.setTextColor(ContextCompat.getColor(mContext,R.color.text_green));
                }else {
                    tv_title.setBackgroundResource(R.drawable.shape_circle_question_topic_card_mistake);
                    tv_title.setTextColor(ContextCompat.getColor(mContext,R.color.text_read));
                }
            }else {
                tv_title.setBackgroundResource(R.drawable.shape_circle_question_topic_card_have_done);
                tv_title.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            }
        }else {
            tv_title.setBackgroundResource(R.drawable.shape_circle_question_topic_card_not_done);
            tv_title.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray));
        }

        //item点击事件
        holder.setOnClickListener(R.id.linear_onClick,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The serial number is passed unchanged as the item for the activity to show.
                activity.setCurrentItem(bean.getSerialNumber());
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
