/*
 * Binds sub-chapter rows with the same progress display as the chapter list but with no lock
 * handling, so every tap navigates. Leaf chapters (children flag 0) open QuestionDetailActivity
 * with the whole sibling list. Chapters that have children open ChildChapterActivity again, which
 * lets the hierarchy be walked to any depth.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ChildChapterActivity;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildChapterAdapter extends CommonAdapter<ChapterBean> {
    public ChildChapterAdapter(Context context, int layoutId, List<ChapterBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ChapterBean bean, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvNum = holder.getView(R.id.tv_num);
        ImageView ivRight = holder.getView(R.id.iv_right);
        final SeekBar sbSchedule = holder.getView(R.id.sb_schedule);

        tvTitle.setText(bean.getChapterName());

        // The seek bar is scaled to the question total with the answered count as progress; for
        // example, 6 of 12 draws a half-full bar.
        sbSchedule.setMax(bean.getQuestionCount());
        sbSchedule.setProgress(bean.getQuestionQuantity());
        // Progress bar is display-only: consume all touches
        sbSchedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);
        // The text mirrors the bar, for example "6/12".
        tvNum.setText(bean.getQuestionQuantity() + "/" + bean.getQuestionCount());


        linearOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);

                // Any flag other than 0 is treated as having children.
                if (bean.getChildrenFlag() == 0) {
                    Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("object", bean);
                    // Passes the whole sibling list, not just this chapter; the cast throws
                    // ClassCastException unless mDatas is an ArrayList.
                    bundle.putParcelableArrayList("list", (ArrayList<ChapterBean>) mDatas);
                    bundle.putString("title", bean.getChapterName());
                    intent.putExtras(bundle);
                    // source 1 goes on the intent directly, not into the bundle, the same as in
                    // the chapter list.
                    intent.putExtra("source", 1);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ChildChapterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", bean);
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
        // Rows are scaled once, at holder creation.
        AutoUtils.autoSize(itemView);
    }
}
