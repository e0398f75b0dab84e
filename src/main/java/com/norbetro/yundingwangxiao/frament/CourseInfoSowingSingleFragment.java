/*
 * Shows a course's broadcast playlist inside CourseInfoActivity, or a paged list of recommended
 * courses when the playlist is empty. initData parses the "broadcastMap" argument with
 * getSowingSingleList into groups, subgroups and items. A non-empty result fills recyclerView, and
 * setVideo hands the first free, playable item to the activity. An empty result stops the
 * activity's player and shows swipeToLoadLayout, which getBycategoryList fills: handlerRespSuccess
 * appends each page and advances pageno, and onLoadMore asks for the next one. recommendData and
 * mCourseInfoAdapter are created only in that empty-playlist branch, so the request and response
 * paths depend on it having run.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.adapter.CourseInfoAdapter;
import com.norbetro.yundingwangxiao.adapter.CourseSowingSingleAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.modle.MyCurriculumDetailBean;
import com.norbetro.yundingwangxiao.modle.SowingSingleBean;
import com.norbetro.yundingwangxiao.modle.SowingSingleSecondBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseInfoSowingSingleFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * Request code for the category list request; handlerRespSuccess ignores any response that
     * carries a different code.
     */
    private static final int CATEGORY_CATEGORY_BY_FATHER_V2_REQUST = 0;
    /**
     * Read from the arguments in initData and sent with every page request.
     */
    private String categoryId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.hot_recyclerView)
    RecyclerView hot_recyclerView;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    /**
     * Holds every page received so far, not just the latest one; the adapter is always given this
     * whole list.
     */
    private List<HotCurriculumBean> recommendData;
    private CourseInfoAdapter mCourseInfoAdapter;
    /**
     * Set by newInstance and set again from mContext in initData, so it is still present after the
     * fragment is recreated from its arguments; setVideo writes the chosen video onto it.
     */
    private CourseInfoActivity activity;

    /**
     * Raw JSON: an object of group titles, each holding an object of subgroup titles, each holding
     * an array of item objects.
     */
    private String broadcastMap;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page, so a failed or
     * empty request leaves it unchanged and the next load-more asks for the same page again.
     */
    private int pageno = 1;

    @Override
    public int getLayoutId() {
        return R.layout.course_info_frament_sowing_single;
    }

    @Override
    public void requestData() {
        getBycategoryList();
    }

    @Override
    public void initData() {
        // Assumes the host context is a CourseInfoActivity; any other host fails this cast.
        activity = (CourseInfoActivity) mContext;
        broadcastMap = getArguments().getString("broadcastMap");
        categoryId = getArguments().getString("categoryId");
        final List<SowingSingleBean> sowingSingleBean = getSowingSingleList(broadcastMap);
        if (sowingSingleBean != null && sowingSingleBean.size() > 0) {

            // The playlist branch passes 1 here and the empty branch passes 0.
            activity.setLvidePlaceholderFigure(1);
            recyclerView.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            // The item adapter is also given the activity.
            CourseSowingSingleAdapter courseSowingSingleAdapter = new CourseSowingSingleAdapter(mContext, R.layout.item_course_info_sowing_single, sowingSingleBean, activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(courseSowingSingleAdapter);
            //自动触发播放
            setVideo(sowingSingleBean);
        } else {
            // Only this branch sets the inherited isInitRequestData flag and registers the
            // load-more listener.
            isInitRequestData = true;
            activity.playerViewStop();
            activity.setLvidePlaceholderFigure(0);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            //没有数据显示推荐列表
            recyclerView.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            // Starts empty; handlerRespSuccess appends each page to it.
            recommendData = new ArrayList<HotCurriculumBean>();
            mCourseInfoAdapter = new CourseInfoAdapter(mContext, R.layout.item_course_recommend, recommendData);
            hot_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            hot_recyclerView.setAdapter(mCourseInfoAdapter);
        }
    }

    /**
     * 参数传递
     */
    public static CourseInfoSowingSingleFragment newInstance(String broadcastMap, String categoryId, CourseInfoActivity activity) {
        // The activity reference is assigned to the field directly rather than put in the Bundle,
        // so after recreation only initData restores it.
        CourseInfoSowingSingleFragment courseInfoSowingSingleFragment = new CourseInfoSowingSingleFragment();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        bundle.putString("broadcastMap", broadcastMap);
        bundle.putString("categoryId", categoryId);
        courseInfoSowingSingleFragment.setArguments(bundle);
        courseInfoSowingSingleFragment.activity = activity;
        return courseInfoSowingSingleFragment;
    }

    private void getBycategoryList() {
        // loginId comes from the stored user info, and pageno is sent as text, e.g. "1" for the
        // first call.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        params.put("pageno", "" + pageno);
        params.put("categoryId", categoryId);
        post("https://www.course-service.example/yd-interface/curriculum/curriculum-list-bycategory-v2", params, "正在加载...", CATEGORY_CATEGORY_BY_FATHER_V2_REQUST, false);
    }


    @Override
    protected void handlerRespSuccess(int requestCode, String jsonStr) {
        super.handlerRespSuccess(requestCode, jsonStr);
        if (requestCode == CATEGORY_CATEGORY_BY_FATHER_V2_REQUST) {
            // The body is expected to be a JSON array of HotCurriculumBean objects.
            List<HotCurriculumBean> hotCurriculumBeanList = JSON.parseArray(jsonStr, HotCurriculumBean.class);
            if (hotCurriculumBeanList != null && hotCurriculumBeanList.size() > 0) {
                // Appends and pushes the full list: a page of 10 followed by another page of 10
                // leaves 20 rows, and pageno goes from 1 to 2 to 3.
                recommendData.addAll(hotCurriculumBeanList);
                mCourseInfoAdapter.setDatas(recommendData);
                pageno++;
            } else {
                // An empty first page hides the recommendation heading and turns off load-more. An
                // empty later page keeps load-more on and leaves pageno where it is.
                if (pageno == 1) {
                    tv_recommend.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
            // Ends the load-more indicator, but only while the layout is on screen.
            if (swipeToLoadLayout.isShown()) {
                swipeToLoadLayout.setLoadingMore(false);
            }

        }
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
        // The indicator is also ended on failure; pageno is not changed, so the next pull retries
        // the same page.
        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 处理播报管理
     */
    public static List<SowingSingleBean> getSowingSingleList(String broadcastMap) {

        // OrderedField keeps the keys in their JSON order, so groups and subgroups appear in the
        // order they were sent. For example, {"A":{"a1":[{...}]}} gives one group "A" with one
        // subgroup "a1" holding one item.
        Map<String, Object> broadcastMapPlayerBean = JSON.parseObject(broadcastMap, Map.class, com.alibaba.fastjson.parser.Feature.OrderedField);
        List<SowingSingleBean> sowingSingleBeanList = new ArrayList<>();
        // A null or empty map returns an empty list, which sends initData into the recommendation
        // branch.
        if (broadcastMapPlayerBean != null && broadcastMapPlayerBean.size() > 0) {
            // Any exception, such as a value that is not a map or a list, ends the parsing. Groups
            // that were already added are kept, and the group being built is dropped.
            try {
                for (Map.Entry<String, Object> entry : broadcastMapPlayerBean.entrySet()) {
                    SowingSingleBean sowingSingleBean = new SowingSingleBean();
                    sowingSingleBean.setTitle(entry.getKey().toString());
                    List<SowingSingleSecondBean> sowingSingleSecondBeen = new ArrayList<>();
                    Map<String, Object> secondMap = (Map) broadcastMapPlayerBean.get(entry.getKey().toString());
                    for (Map.Entry<String, Object> secondMapEntry : secondMap.entrySet()) {
                        SowingSingleSecondBean sowingSingleSecondBean = new SowingSingleSecondBean();
                        sowingSingleSecondBean.setTitle(secondMapEntry.getKey().toString());
                        List<MyCurriculumDetailBean> myCurriculumDetailBeen = new ArrayList<>();
                        List<Map> myCurriculumDetailBeanList = (List<Map>) secondMap.get(secondMapEntry.getKey().toString());
                        for (int i = 0; i < myCurriculumDetailBeanList.size(); i++) {
                            MyCurriculumDetailBean myCurriculumDetailBean = new MyCurriculumDetailBean();
                            Map<String, Object> objectMap = myCurriculumDetailBeanList.get(i);
                            // A missing text field becomes "" and a missing number becomes 0; a
                            // number that is present must parse as an Integer for the int cast.
                            myCurriculumDetailBean.setName(objectMap.get("name") == null ? "" : (String) objectMap.get("name"));
                            myCurriculumDetailBean.setVideoId(objectMap.get("videoId") == null ? "" : (String) objectMap.get("videoId"));
                            myCurriculumDetailBean.setFreeFlag(objectMap.get("freeFlag") == null ? "" : (String) objectMap.get("freeFlag"));
                            myCurriculumDetailBean.setCurriculumId(objectMap.get("curriculumId") == null ? "" : (String) objectMap.get("curriculumId"));
                            myCurriculumDetailBean.setTimeLong(objectMap.get("timeLong") == null ? 0 : (int) objectMap.get("timeLong"));
                            myCurriculumDetailBean.setListenTimeLong(objectMap.get("listenTimeLong") == null ? 0 : (int) objectMap.get("listenTimeLong"));
                            myCurriculumDetailBean.setBroadcastManagerId(objectMap.get("broadcastManagerId") == null ? "" : (String) objectMap.get("broadcastManagerId"));
                            myCurriculumDetailBean.setTotalVideoNumber(objectMap.get("totalVideoNumber") == null ? 0 : (int) objectMap.get("totalVideoNumber"));
                            myCurriculumDetailBeen.add(myCurriculumDetailBean);
                            // The same list object is set on every pass, so this has the same
                            // effect as setting it once. For an empty array the setter is never
                            // called.
                            sowingSingleSecondBean.setMyCurriculumDetailBeen(myCurriculumDetailBeen);
                        }
                        sowingSingleSecondBeen.add(sowingSingleSecondBean);
                        // As with the items, a group with no subgroups never has this setter
                        // called.
                        sowingSingleBean.setSowingSingleSecondBeen(sowingSingleSecondBeen);
                    }
                    sowingSingleBeanList.add(sowingSingleBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sowingSingleBeanList;
    }

    /**
     * Scans groups, then subgroups, then items in order. The first item whose freeFlag text is "0"
     * and that has a non-empty videoId and name is chosen. For example, among [flag "1"], [flag
     * "0", empty videoId] and [flag "0", id "v9", name "Intro"], the third one is chosen. If no
     * item qualifies, nothing happens.
     */
    public void setVideo(List<SowingSingleBean> sowingSingleBeanList) {
        for (int i = 0; i < sowingSingleBeanList.size(); i++) {
            List<SowingSingleSecondBean> sowingSingleSecondBeanList = sowingSingleBeanList.get(i).getSowingSingleSecondBeen();
            if (sowingSingleSecondBeanList != null && sowingSingleSecondBeanList.size() > 0) {
                for (int j = 0; j < sowingSingleSecondBeanList.size(); j++) {
                    List<MyCurriculumDetailBean> myCurriculumDetailBeanList = sowingSingleSecondBeanList.get(j).getMyCurriculumDetailBeen();
                    if (myCurriculumDetailBeanList != null && myCurriculumDetailBeanList.size() > 0) {
                        for (int k = 0; k < myCurriculumDetailBeanList.size(); k++) {
                            MyCurriculumDetailBean myCurriculumDetailBean = myCurriculumDetailBeanList.get(k);
                            if (!TextUtil.getText(myCurriculumDetailBean.getFreeFlag()).equals("0") || TextUtils.isEmpty(myCurriculumDetailBean.getVideoId()) || TextUtils.isEmpty(myCurriculumDetailBean.getName())) {
                                continue;
                            } else {
                                // The id and name are stored on the activity before its follow-up
                                // call runs.
                                activity.videoId = myCurriculumDetailBean.getVideoId();
                                activity.name = myCurriculumDetailBean.getName();
                                activity.getAliyunSts();
                                // Returning stops the scan, so only the first matching item is
                                // played.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // pageno already points at the next unfetched page, so this requests new data and does not
        // repeat a page.
        getBycategoryList();
    }
}
