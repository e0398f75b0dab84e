/*
 * Displays a course list handed in at creation, with no network request. newInstance stores the
 * list as a JSON string in the fragment arguments. initData parses it back into new objects, sorts
 * them by their natural order and attaches an adapter.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.MyCoursesInfoAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.SowingSingleSecondBean;

import java.util.Collections;
import java.util.List;

/**
 * 我的课程信息
 */
public class MyCoursesInfoFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyCoursesInfoAdapter mMyCoursesInfoAdapter;
    private List<SowingSingleSecondBean> sowingSingleSecondBeen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_courses_info;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        // getArguments is only populated when the fragment was created through newInstance.
        sowingSingleSecondBeen = JSON.parseArray(getArguments().getString("sowingSingleSecondBeen"), SowingSingleSecondBean.class);

        // If parsing yields null, no adapter or layout manager is attached and the list stays
        // blank.
        if(sowingSingleSecondBeen!=null){

            // Sorts in place before the adapter sees the list, using SowingSingleSecondBean's own
            // compareTo.
            Collections.sort(sowingSingleSecondBeen);

            mMyCoursesInfoAdapter = new MyCoursesInfoAdapter(mContext, R.layout.item_my_courses_info, sowingSingleSecondBeen);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mMyCoursesInfoAdapter);

        }
    }

    public static MyCoursesInfoFragment newInstance(List<SowingSingleSecondBean> sowingSingleSecondBeen) {

        MyCoursesInfoFragment fragment = new MyCoursesInfoFragment();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        // The arguments hold only a string, so initData works on freshly parsed beans rather than
        // the caller's instances.
        bundle.putString("sowingSingleSecondBeen", JSON.toJSONString(sowingSingleSecondBeen));
        fragment.setArguments(bundle);

        return fragment;
    }
}
