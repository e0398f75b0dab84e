/*
 * Shows the user's redeemed courses in a pull-to-refresh list, fetched from a different endpoint
 * under request code 1001. initData binds the views, sets the refresh header, footer and
 * listeners, attaches MyCoursesAdapter to the shared mineCurriculumData list and fires the first
 * request. handlerRespSuccess ends any pull animation through closeRefresh. It then either appends
 * to the list (after clearing it on page 1) or clears it and reveals the empty layout. Pull-down
 * goes through onRefresh, which resets the page and flag and repeats the request.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.MyCoursesAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.MineCurriculumBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程-兑换
 */

public class MineCourseConvertFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Matched in handlerRespSuccess; replies with any other code fall to the default branch and
     * are ignored here.
     */
    private static final int MINE_MY_COVER_LIST_REQUST = 1001;

    private SmartRefreshLayout srlCourseConvert;
    private RecyclerView rvCourseConvert;
    private AutoLinearLayout allCourseConvertEmpty;
    /**
     * Compared with 1 in handlerRespSuccess to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Raised by onRefresh so closeRefresh finishes the refresh header once the reply arrives.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private MyCoursesAdapter coursesAdapter;
    /**
     * Same list instance the adapter was built with; it is edited in place and passed again
     * through setDatas.
     */
    private List<MineCurriculumBean> mineCurriculumData;

    @Override
    public int getLayoutId() {
        return R.layout.mine_course_convert_fragment;
    }

    @Override
    public void initData() {
        // Needs the fragment's view already inflated, since each lookup goes through getView().
        srlCourseConvert = getView().findViewById(R.id.srl_courseConvert);
        rvCourseConvert = getView().findViewById(R.id.rv_courseConvert);
        allCourseConvertEmpty = getView().findViewById(R.id.all_courseConvertEmpty);

        rvCourseConvert.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list's size does not depend on its contents, so adapter changes need not re-measure
        // the RecyclerView.
        rvCourseConvert.setHasFixedSize(true);

        srlCourseConvert.setRefreshHeader(new ClassicsHeader(getContext()));
        srlCourseConvert.setRefreshFooter(new ClassicsFooter(getContext()));
        srlCourseConvert.setOnRefreshListener(this);
        srlCourseConvert.setOnLoadMoreListener(this);

        mineCurriculumData = new ArrayList<>();
        coursesAdapter = new MyCoursesAdapter(mContext, R.layout.item_my_courses, mineCurriculumData);
        rvCourseConvert.setAdapter(coursesAdapter);

        // Initial load with no pull flag set, so no animation is finished when its reply comes
        // back.
        getMineCurriculumList();
    }

    /**
     * 课程列表接口
     */
    private void getMineCurriculumList() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        params.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        // Sends the stored login id and category ids; the reply returns under
        // MINE_MY_COVER_LIST_REQUST.
        post("https://www.course-portal.example/yd-interface/mine/my-curriculum-list-v23-dh", params, "正在加载...", MINE_MY_COVER_LIST_REQUST);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No request is made; the footer animation simply stops after 1500 ms.
        srlCourseConvert.finishLoadMore(1500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        // Page 1 means the next reply clears the list before adding the new items.
        pageIndex = 1;
        getMineCurriculumList();
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String respData) {
        super.handlerRespSuccess(requestCode, respData);
        switch (requestCode) {
            case MINE_MY_COVER_LIST_REQUST://课程列表
                // Finishing the animation first means it stops whether the reply has courses or
                // not.
                closeRefresh();
                List<MineCurriculumBean> coursesList = JSON.parseArray(respData, MineCurriculumBean.class);
                if (coursesList != null && coursesList.size() > 0) {
                    allCourseConvertEmpty.setVisibility(View.GONE);
                    // Example: refreshing with 4 items shown and 2 returned leaves exactly those
                    // 2; on any other page the 2 would be appended to the 4.
                    if (pageIndex == 1) {
                        mineCurriculumData.clear();
                    }
                    mineCurriculumData.addAll(coursesList);
                    coursesAdapter.setDatas(mineCurriculumData);
                } else {
                    mineCurriculumData.clear();// 没有课程了: 不留旧的
                    coursesAdapter.setDatas(mineCurriculumData);
                    allCourseConvertEmpty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭刷新和加载更多
     */
    private void closeRefresh() {
        // Clearing the flag together with finishing keeps one started animation from being
        // finished twice.
        if (isRefresh) {
            isRefresh = false;
            srlCourseConvert.finishRefresh();
        }
        if (isLoadMore) {
            isLoadMore = false;
            srlCourseConvert.finishLoadMore();
        }
    }
}
