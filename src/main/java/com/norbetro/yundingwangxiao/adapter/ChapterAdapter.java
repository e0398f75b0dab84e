/*
 * Binds exam chapter rows that show answered-versus-total progress, and routes taps by whether the
 * chapter is locked and whether it has sub-chapters. Locked rows (free flag "1") are greyed with a
 * lock icon and open a purchase prompt that leads to CourseInfoActivity. Open leaf chapters start
 * QuestionDetailActivity with the whole chapter list, and chapters with children start
 * ChildChapterActivity. The prompt dialog is kept in a field so its button listener can close it.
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
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends CommonAdapter<ChapterBean> {
    public ChapterAdapter(Context context, int layoutId, List<ChapterBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ChapterBean s, int position) {


        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvNum = holder.getView(R.id.tv_num);
        ImageView ivRight = holder.getView(R.id.iv_right);
        final SeekBar sbSchedule = holder.getView(R.id.sb_schedule);

        tvTitle.setText(s.getChapterName());

        // Max is the chapter's question total and progress is the answered count, so 4 of 20 fills
        // a fifth of the bar; SeekBar clamps a quantity above the count to the max.
        sbSchedule.setMax(s.getQuestionCount());
        sbSchedule.setProgress(s.getQuestionQuantity());
        // Progress bar is display-only: consume all touches
        sbSchedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);

        // Colors and icon are set in both branches because rows are recycled; without the else, a
        // reused row could keep the grey lock look.
        if (TextUtil.getText(s.getFreeFlag()).equals("1")) {
            tvTitle.setTextColor(0xffc3c3c3);
            tvNum.setTextColor(0xffc3c3c3);
            ivRight.setImageResource(R.drawable.ic_lock);
        } else {
            tvTitle.setTextColor(0xff282828);
            tvNum.setTextColor(0xff6f7c8c);
            ivRight.setImageResource(R.drawable.ic_arrwos_right);
        }

        //0表示没有子章  1表示有子章


        tvNum.setText(s.getQuestionQuantity() + "/" + s.getQuestionCount());

        linearOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The same free flag that drew the lock decides the tap: locked chapters only
                // prompt to buy and never navigate.
                if (TextUtil.getText(s.getFreeFlag()).equals("1")) {
                    dialigSureCancle(TextUtil.getText(s.getProductId()));
                } else {
                    if (s.getChildrenFlag() == 0) {
                        Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("object", s);
                        bundle.putString("title", s.getChapterName());
                        // The cast requires mDatas to be an ArrayList at runtime; another List
                        // type would throw ClassCastException here.
                        bundle.putParcelableArrayList("list", (ArrayList<ChapterBean>) mDatas);
                        intent.putExtras(bundle);
                        // source 1 is put on the intent itself, outside the bundle.
                        intent.putExtra("source", 1);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ChildChapterActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", s);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Reassigned on each prompt; the listener reads this field when clicked, so it cancels
     * whichever dialog was built most recently.
     */
    private CustomDialog dialog = null;

    /**
     * Builds and shows a confirm/cancel dialog from dialog_sure_false; confirm opens
     * CourseInfoActivity for the given product id, and both buttons close the dialog.
     */
    private void dialigSureCancle(final String productId) {
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.tv_sure:
                        Intent intent = new Intent(mContext, CourseInfoActivity.class);
                        intent.putExtra("productId", productId);
                        mContext.startActivity(intent);
                        // Cancelled after the course page is started, so confirm both navigates
                        // and dismisses.
                        dialog.cancel();
                        break;
                    case R.id.tv_cancel:
                        dialog.cancel();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false)
                .addViewOnclick(R.id.tv_sure, onclick)
                .addViewOnclick(R.id.tv_cancel, onclick)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(false)
                .build();
        // The title and message views are looked up on the built dialog so their texts can be set
        // before it is shown.
        TextView dialig_content = (TextView) dialog.findView(R.id.tv_content);
        TextView dialig_title = (TextView) dialog.findView(R.id.tv_title);
        dialig_title.setText("提示");
        dialig_content.setText("亲，您还没有购买相关试题哦!点击确认按钮进行购买");
        dialog.show();
    }


    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
