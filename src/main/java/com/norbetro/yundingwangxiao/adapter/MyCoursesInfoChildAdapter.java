/*
 * Lists the lessons of one course section. Each row shows the lesson name, the time watched
 * against the lesson length in minutes, and a read-only progress bar. The divider is hidden on the
 * last row. Tapping a row starts VideoDisplayActivity with the lesson's ids, the product id from
 * the host activity's sourceId, the resume point and the section title given to the constructor.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.modle.MyCurriculumDetailBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyCoursesInfoChildAdapter extends CommonAdapter<MyCurriculumDetailBean> {

    private MyCoursesInfoActivity activity;
    private String curriculumname;

    public MyCoursesInfoChildAdapter(Context context, int layoutId, List<MyCurriculumDetailBean> datas, String curriculumname) {
        super(context, layoutId, datas);
        // The context must be a MyCoursesInfoActivity, or this cast throws ClassCastException; its
        // sourceId is read on each click.
        activity = (MyCoursesInfoActivity) mContext;
        this.curriculumname = curriculumname;
    }

    @Override
    protected void convert(ViewHolder holder, final MyCurriculumDetailBean bean, int position) {
        View view = holder.getView(R.id.view_line);
        holder.setText(R.id.tv_name, TextUtil.getText(bean.getName()));
        SeekBar seekBar = holder.getView(R.id.sb_schedule);
        TextView tv_time = holder.getView(R.id.tv_time);
        // Both values are divided by 60 in integer math before being shown as minutes, so 150 and
        // 600 show as "2/10分钟".
        tv_time.setText((bean.getListenTimeLong() / 60) + "/" + (bean.getTimeLong() / 60) + "分钟");
        // The bar uses the raw lesson length as its maximum and the raw watched time as its
        // progress, so its fill is the watched fraction.
        seekBar.setMax(bean.getTimeLong());
        seekBar.setProgress(bean.getListenTimeLong());
        // Returning true consumes every touch, so the bar shows progress but cannot be dragged.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Hides the divider under the last lesson only, and shows it again on rebinding so that
        // recycled rows stay correct.
        if (position == getDatas().size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);
        linearOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                //广播中心Id
                Bundle bundle = new Bundle();
                bundle.putString("broadcastManagerId", TextUtil.getText(bean.getBroadcastManagerId()));
                //产品Id
                bundle.putString("productId", activity.sourceId);
                //视频Id
                bundle.putString("videoId", TextUtil.getText(bean.getVideoId()));
                //课程详情Id
                bundle.putString("curriculumId", TextUtil.getText(bean.getCurriculumId()));
                bundle.putString("name", TextUtil.getText(bean.getName()));
                // The watched time is passed so the player can use it as the starting point.
                bundle.putInt("listenTimeLong", bean.getListenTimeLong());
                // curriculumname is the section title given by MyCoursesInfoAdapter, the raw title
                // including any "&" part.
                bundle.putString("curriculumname",curriculumname );
                Intent intent = new Intent(mContext, VideoDisplayActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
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
