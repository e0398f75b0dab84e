/*
 * Lists plain strings on the course search screen; tapping one copies it into the
 * CourseSeekActivity's search field and then calls that activity's setContentVisibility.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseSeekActivity;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 搜索课程界面适配器
 */

public class SeekAdapter extends CommonAdapter<String> {

    CourseSeekActivity activity;
    public SeekAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        // Casting the context here ties the adapter to CourseSeekActivity; any other context
        // throws ClassCastException.
        activity = (CourseSeekActivity) context;
    }

    @Override
    protected void convert(ViewHolder holder, String t, int position) {
        holder.setText(R.id.tv_title,t);
        //item点击事件
        holder.setOnClickListener(R.id.linear_onClick,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // et_seek is read directly as a public field of the activity in another package,
                // so renaming or hiding it there breaks this adapter.
                activity.et_seek.setText(t);
                activity.setContentVisibility();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
