/*
 * Shows the user's purchased courses in a pull-to-refresh list. initData wires the views, the
 * refresh header and footer and the adapter, then sends the course-list request once. The reply
 * comes back through handlerRespSuccess, matched by request code. That method stops any running
 * pull animation via closeRefresh, then either fills the shared mineCurriculumData list or empties
 * it and shows the empty-state layout. onRefresh sets isRefresh before resending the same request,
 * so closeRefresh knows which animation to end when the reply arrives.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.MineCurriculumBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的课程-购买
 */

public class MineCourseBuyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Request code handed to post and matched in handlerRespSuccess to recognize the course-list
     * reply.
     */
    private static final int MINE_MY_CURRICULUM_LIST_REQUST = 1;

    private SmartRefreshLayout srlCourseBuy;
    private AutoLinearLayout allCourseBuyEmpty;
    /**
     * Page counter; when it is 1, a non-empty reply replaces the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh and cleared by closeRefresh, so only an animation that was actually started
     * gets finished.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private MyCoursesAdapter coursesAdapter;
    /**
     * Backing list shared with coursesAdapter; it is changed in place and handed back through
     * setDatas after each reply.
     */
    private List<MineCurriculumBean> mineCurriculumData;

    @Override
    public int getLayoutId() {
        return R.layout.mine_course_buy_fragment;
    }

    @Override
    public void initData() {
        // Views are looked up through getView(), so initData must run after the fragment's view
        // has been created.
        srlCourseBuy = getView().findViewById(R.id.srl_courseBuy);
        RecyclerView rvCourseBuy = getView().findViewById(R.id.rv_courseBuy);
        allCourseBuyEmpty = getView().findViewById(R.id.all_courseBuyEmpty);
        TextView tvGoBuy = getView().findViewById(R.id.tv_goBuy);
        //给TextView加上下划线和去除锯齿
        tvGoBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags above replaces every paint flag, including anti-aliasing, so anti-aliasing has
        // to be switched back on after it, not before.
        tvGoBuy.getPaint().setAntiAlias(true);

        rvCourseBuy.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourseBuy.setHasFixedSize(true);

        srlCourseBuy.setRefreshHeader(new ClassicsHeader(getContext()));
        srlCourseBuy.setRefreshFooter(new ClassicsFooter(getContext()));
        srlCourseBuy.setOnRefreshListener(this);
        srlCourseBuy.setOnLoadMoreListener(this);

        mineCurriculumData = new ArrayList<>();
        coursesAdapter = new MyCoursesAdapter(mContext, R.layout.item_my_courses, mineCurriculumData);
        rvCourseBuy.setAdapter(coursesAdapter);

        // The first load runs with neither isRefresh nor isLoadMore set, so closeRefresh finishes
        // no animation for this reply.
        getMineCurriculumList();

        tvGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts events coded 16 and 17 on the default EventBus, then finishes the hosting
                // activity.
                EventBus.getDefault().post(new EvenBusBean(16));
                EventBus.getDefault().post(new EvenBusBean(17));
                getActivity().finish();
            }
        });
    }

    /**
     * 课程列表接口
     */
    private void getMineCurriculumList() {
        Map<String, String> params = new HashMap<>();
        // Both parameters are read from stored user info; the reply is delivered to
        // handlerRespSuccess under MINE_MY_CURRICULUM_LIST_REQUST.
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        params.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        post("https://www.course-portal.example/yd-interface/mine/my-curriculum-list-v23-pt ", params, "正在加载...", MINE_MY_CURRICULUM_LIST_REQUST);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests no data; it only tells the layout to end the load-more animation after 1500 ms.
        srlCourseBuy.finishLoadMore(1500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting to page 1 makes the reply replace the current list rather than add to it.
        pageIndex = 1;
        getMineCurriculumList();
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String respData) {
        super.handlerRespSuccess(requestCode, respData);
        switch (requestCode) {
            case MINE_MY_CURRICULUM_LIST_REQUST://课程列表
                // Stops the pull animation before parsing, so it ends even when the reply turns
                // out empty.
                closeRefresh();
                // A null or empty parse result takes the empty-state branch below.
                List<MineCurriculumBean> coursesList = JSON.parseArray(respData, MineCurriculumBean.class);
                if (coursesList != null && coursesList.size() > 0) {
                    allCourseBuyEmpty.setVisibility(View.GONE);
                    // Example: on a refresh with 3 items shown and 5 returned, the 3 are dropped
                    // and the list ends up holding the 5.
                    if (pageIndex == 1) {
                        mineCurriculumData.clear();
                    }
                    mineCurriculumData.addAll(coursesList);
                    coursesAdapter.setDatas(mineCurriculumData);
                } else {
                    mineCurriculumData.clear();// 没有课程了: 不留旧的
                    coursesAdapter.setDatas(mineCurriculumData);
                    allCourseBuyEmpty.setVisibility(View.VISIBLE);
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
        // Each flag is cleared as its animation is finished, so a later reply does not finish the
        // same animation again.
        if (isRefresh) {
            isRefresh = false;
            srlCourseBuy.finishRefresh();
        }
        if (isLoadMore) {
            isLoadMore = false;
            srlCourseBuy.finishLoadMore();
        }
    }
}
