/*
 * Loads a paged course list and appends each page to a RecyclerView; pulling up on the swipe
 * layout asks for the next page. initData sets the listener and the adapter over the shared
 * hotCurriculumData list. requestData and onLoadMore both post the same request with the current
 * pageno. A success appends the parsed courses, advances pageno only when the page had items,
 * stops the loading indicator and shows an empty state if nothing has loaded yet. A failure only
 * stops the indicator.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.CourseRecommendAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LoadDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程：
 *
 */

public class CourseCourseFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * Request code passed to post and matched in handlerRespSuccess to recognise this response.
     */
    private static final int CURRICULUM_CURRICULUM_LIST_V2_REQUST = 1;
    private List<HotCurriculumBean> hotCurriculumData;
    private CourseRecommendAdapter mCourseRecommendAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    //分页
    private int pageno = 1;

    @Override
    public void requestData() {
        getCurriculumList();

    }

    @Override
    public void initData() {
        isInitRequestData = true;
        swipeToLoadLayout.setOnLoadMoreListener(this);
        hotCurriculumData = new ArrayList<>();
        // The adapter gets the same list object that responses append to.
        mCourseRecommendAdapter = new CourseRecommendAdapter(mContext, R.layout.item_course_recommend, hotCurriculumData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mCourseRecommendAdapter);
    }

    public static CourseCourseFragment newInstance() {
        CourseCourseFragment courseCourseFragment = new CourseCourseFragment();
        return courseCourseFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_frament_course;
    }


    /**
     * 课程
     */
    private void getCurriculumList() {
        Map<String, String> headerParams = new HashMap<>();
        // The user id and the category ids come from stored user info; categoryIds is sent whole,
        // as stored.
        headerParams.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        headerParams.put("pageno", pageno + "");
        headerParams.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        post("https://www.school-host.example/yd-interface/curriculum/curriculum-list-v2", headerParams, "正在加载...", CURRICULUM_CURRICULUM_LIST_V2_REQUST, false);
    }

    @Override
    protected void handlerRespSuccess(int code, String response) {
        super.handlerRespSuccess(code, response);
        switch (code) {
            case CURRICULUM_CURRICULUM_LIST_V2_REQUST:
                List<HotCurriculumBean> hotCurriculumList = JSON.parseArray(response, HotCurriculumBean.class);
                if (hotCurriculumList != null && hotCurriculumList.size() > 0) {
                    // Example: after pages 1 and 2 return 10 courses each, the list holds 20 and
                    // pageno is 3.
                    hotCurriculumData.addAll(hotCurriculumList);
                    mCourseRecommendAdapter.setDatas(hotCurriculumData);
                    pageno++;
                }
                if (swipeToLoadLayout.isShown()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                if (swipeToLoadLayout.isShown()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                break;
        }
        // Checked after every response, so an empty first page switches the content layout to its
        // empty status.
        if (hotCurriculumData.size() == 0) {
            // 无数据时显示空状态
            content.setStatus(LoadDataLayout.EMPTY);
        }
    }

    @Override
    protected void handlerRespFailed(int code, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(code, call, e, isNetWorkError);
        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        getCurriculumList();
    }
}
