/*
 * Builds the chapter catalogue shown inside QuestionDetailActivity, and it reads and writes that
 * activity's public categoryId field. Each ChapterBean row shows its name, a read-only SeekBar and
 * a "done/total" count. It also shows a lock or arrow icon, and the row is highlighted when its id
 * equals categoryId. A tap on a free leaf or on any folder stores that id in categoryId and then
 * calls changeChapteridList. A tap on any other leaf does nothing.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class QuestionCatalogueAdapter extends CommonAdapter<ChapterBean> {

    /**
     * This is the hosting screen, taken from the context, and its categoryId is used for both
     * highlighting and selection.
     */
    QuestionDetailActivity activity;

    public QuestionCatalogueAdapter(Context context, int layoutId, List<ChapterBean> datas) {
        super(context, layoutId, datas);
        // The cast requires the Context to be a QuestionDetailActivity. Any other context throws
        // ClassCastException at construction.
        activity = (QuestionDetailActivity) mContext;
    }

    @Override
    protected void convert(ViewHolder holder, final ChapterBean entity, int position) {

        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_num = holder.getView(R.id.tv_num);
        ImageView iv_lock = holder.getView(R.id.iv_lock);
        SeekBar sb_schedule = holder.getView(R.id.sb_schedule);

        tv_title.setText(entity.getChapterName());

        // The max is set before the progress so the new progress is not clamped to an older,
        // smaller max. For example, a count of 20 and a quantity of 7 put the bar at 7 of 20 and
        // the text at "7/20".
        sb_schedule.setMax(entity.getQuestionCount());
        sb_schedule.setProgress(entity.getQuestionQuantity());
        // Returning true consumes every touch, so the bar shows progress but the user cannot drag
        // it.
        sb_schedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tv_num.setText(entity.getQuestionQuantity()+"/"+entity.getQuestionCount());

        // Leaf rows depend on freeFlag for the icon and highlight. Every other childrenFlag value
        // is treated as a folder and always gets the arrow and selection highlight.
        if (entity.getChildrenFlag() == 0) {
            //子节点
            if(TextUtil.getText(entity.getFreeFlag()).equals("1")){
                //不免费
                iv_lock.setImageResource(R.drawable.ic_lock);
                // A locked leaf is greyed out and skips the selection highlight, even if its id
                // equals categoryId.
                tv_title.setTextColor(0xffc3c3c3);
            }else {
                //免费
                iv_lock.setImageResource(R.drawable.ic_arrwos_right);
                tv_title.setTextColor(0xff282828);
                // getId must be non-null for this call. A null categoryId simply compares as
                // false.
                if(entity.getId().equals(activity.categoryId)){
                    //表示当前选定章节
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tv_num.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }else{
                    tv_title.setTextColor(0xff282828);
                    tv_num.setTextColor(0xff6f7c8c);
                }
            }
        } else {
            //非子节点
            iv_lock.setImageResource(R.drawable.ic_arrwos_right);
            tv_title.setTextColor(0xff282828);
            // The same highlight rule as a free leaf: colorPrimary when selected, fixed colors
            // otherwise.
            if(entity.getId().equals(activity.categoryId)){
                //表示当前选定章节
                tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tv_num.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }else{
                tv_title.setTextColor(0xff282828);
                tv_num.setTextColor(0xff6f7c8c);
            }
        }

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Leaves respond only when freeFlag text is exactly "0". Folders respond with no
                // flag check.
                if(entity.getChildrenFlag() == 0){
                    //章节
                    if (TextUtil.getText(entity.getFreeFlag()).equals("0")) {
                        //免费章节
                        activity.categoryId = entity.getId();
                        // categoryId is assigned before the activity call, so changeChapteridList
                        // sees the newly chosen id.
                        activity.changeChapteridList();

                    }
                }else {
                    //文件夹
                    activity.categoryId = entity.getId();
                    activity.changeChapteridList();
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
