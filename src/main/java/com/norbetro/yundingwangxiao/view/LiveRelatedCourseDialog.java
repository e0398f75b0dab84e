/*
 * Bottom dialog listing related courses in a RecyclerView, with a close button and a buy action.
 * The course list given to the constructor or to setData is handed to a LiveRelatedCourseAdapter
 * in onCreate. The adapter's buy callback forwards the course id to the OnBuyClickListener and
 * then closes the dialog. Called before onCreate, setData only stores the list; after onCreate it
 * pushes the list into the existing adapter.
 */
package com.norbetro.yundingwangxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.LiveQueryCourseModel;
import com.norbetro.yundingwangxiao.ui.live.adapter.LiveRelatedCourseAdapter;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

/**
 * 观看直播关联课程列表dialog
 */

public class LiveRelatedCourseDialog extends Dialog {

    private Context mContext;

    private List<LiveQueryCourseModel> data;
    private LiveRelatedCourseAdapter relatedCourseAdapter;
    private OnBuyClickListener listener;

    public LiveRelatedCourseDialog(@NonNull Context context, List<LiveQueryCourseModel> data) {
        super(context, R.style.WhenRainDialog);
        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .live_related_course_dialog, null);
        AutoUtils.autoSize(view);
        setContentView(view);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        int[]size = ScreenUtils.getScreenSize(mContext,false);
        getWindow().setWindowAnimations(R.style.dialog_show_hide);
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        // Height is scaled from the first value of ScreenUtils.getScreenSize against a base of
        // 720. With 1080 it is 880 * (1080f / 720) = 880 * 1.5 = 1320 pixels.
        params.height = ((int) (880 * (float)size[0]/720));
        getWindow().setAttributes(params);

        RecyclerView mRelatedCourseRv = view.findViewById(R.id.rv_relatedCourse);
        // The default LinearLayoutManager orientation is vertical, so courses stack in one column.
        mRelatedCourseRv.setLayoutManager(new LinearLayoutManager(mContext));

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The adapter is created here, so it stays null until the dialog is first shown; setData
        // relies on that null check.
        relatedCourseAdapter = new LiveRelatedCourseAdapter(mContext, data);
        relatedCourseAdapter.setOnBuyListener(new LiveRelatedCourseAdapter.OnBuyListener() {
            @Override
            public void buy(String courseId) {
                if (listener != null) {
                    listener.click(courseId);
                }
                dismiss();
            }
        });
        mRelatedCourseRv.setAdapter(relatedCourseAdapter);
    }

    public void setData(List<LiveQueryCourseModel> data) {
        this.data = data;
        if (relatedCourseAdapter != null) {
            relatedCourseAdapter.setDatas(data);
        }
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    /**
     * click receives the course id reported by the adapter's buy callback.
     */
    public interface OnBuyClickListener {
        void click(String courseId);
    }
}
