/*
 * This fragment drives a course home screen. It shows a carousel of banner cards, two featured
 * course covers, the user's own course card, a paged list of popular courses and a panel for the
 * first live broadcast scheduled today. requestData starts two independent paths: the banner
 * request and today's live-list request. The banner response then starts a strict chain through
 * the response handler: featured courses, then purchased courses, then redeemed courses, then the
 * first page of popular courses. Each step is issued only from the success branch of the previous
 * one, so a failed request stops the rest of the chain. The fields filled along the way are read
 * later by the click handler: the live model, the course id and name, and the tab index.
 */
package com.norbetro.yundingwangxiao.frament;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.adapter.CardAdapter;
import com.norbetro.yundingwangxiao.adapter.CourseRecommendAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.config.PermissionConfig;
import com.norbetro.yundingwangxiao.modle.BroadUrlModel;
import com.norbetro.yundingwangxiao.modle.CurriculumBean;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.modle.IndexHeadAdvBean;
import com.norbetro.yundingwangxiao.modle.LiveDetailsModel;
import com.norbetro.yundingwangxiao.modle.LiveModel;
import com.norbetro.yundingwangxiao.modle.MineCurriculumBean;
import com.norbetro.yundingwangxiao.ui.live.LivePlayActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseActivity;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.ShadowLayout;
import com.norbetro.yundingwangxiao.widgets.card.CardScaleHelper;
import com.norbetro.yundingwangxiao.widgets.card.SpeedRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CourseRecommendFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * Request code passed to PermissionsTask when the storage-permission check runs before the
     * user's course list is opened.
     */
    private static final int CAMERA_CODE = 0x0004;
    /**
     * Request codes for the loading chain. The response handler switches on them, so each one must
     * stay distinct from every other request code in this class.
     */
    private static final int INDEX_HEAD_ADV_REQUST = 0;
    private static final int INDEX_INDEX_COM_CURRICULUM_LIST_REQUST = 1;
    private static final int INDEX_HOT_CURRICULUM_LIST_REQUST = 2;
    /**
     * Request codes for the purchased-course and redeemed-course lists; the second is always
     * requested right after the first succeeds.
     */
    private static final int INDEX_MINE_COURSE = 10001;
    private static final int MINE_MY_COVER_LIST_REQUST = 1002;
    @BindView(R.id.content_recycleView)
    RecyclerView content_recycleView;
    @BindView(R.id.recyclerView)
    SpeedRecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_qualityCourseRight)
    ImageView iv_qualityCourseRight;
    @BindView(R.id.iv_qualityCourseLeft)
    ImageView iv_qualityCourseLeft;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    @BindView(R.id.tv_tag4)
    TextView tvTag4;
    @BindView(R.id.sl_live)
    ShadowLayout slLive;
    @BindView(R.id.ll_mineCourse)
    LinearLayout llMineCourse;
    @BindView(R.id.ll_mineCourseTitle)
    LinearLayout llMineCourseTitle;
    @BindView(R.id.tv_mineCourseTitle)
    TextView tvMineCourseTitle;
    @BindView(R.id.tv_alreadyStudiedPercentage)
    TextView tvAlreadyStudiedPercentage;
    @BindView(R.id.tv_mineCourse)
    TextView tvMineCourse;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.iv_mineCourseCover)
    ImageView ivMineCourseCover;
    @BindView(R.id.tv_titleLiveToday)
    TextView tvTitleLiveToday;
    @BindView(R.id.tv_liveTimeToday)
    TextView tvLiveTimeToday;
    @BindView(R.id.tv_reserveCountToday)
    TextView tvReserveCountToday;
    @BindView(R.id.tv_reserveToday)
    TextView tvReserveToday;
    @BindView(R.id.iv_teacherHeadPortraitLiveToday)
    ImageView ivTeacherHeadPortraitLiveToday;
    @BindView(R.id.tv_playStatusToday)
    TextView tvPlayStatusToday;
    /**
     * Next page of popular courses to ask for. It starts at 1 and goes up only when a page comes
     * back non-empty, so an empty or failed page is requested again on the next load-more.
     */
    private int pageno = 1;
    private CourseRecommendAdapter mCourseRecommendAdapter;
    /**
     * Backing lists for the carousel and the popular-course adapter. Popular courses accumulate
     * across pages rather than being replaced.
     */
    private List<IndexHeadAdvBean> mIndexHeadAdvData;
    private List<HotCurriculumBean> hotCurriculumData;
    /**
     * Featured courses from the last response that held at least two entries; the two cover clicks
     * read entries 0 and 1 from it.
     */
    List<CurriculumBean> curriculumData;
    /**
     * Request codes for today's live list, the live-detail lookup and the reservation call.
     */
    private final int REQUEST_CODE_TODAY_LIST = 1999;
    private final int REQUEST_CODE_LIVE_DETAILS = 101;
    private final int REQUEST_CODE_RESERVE_LIVE = 102;
    /**
     * First entry of today's live list. The live-panel and reserve-button clicks read it, and a
     * successful reservation updates it in place.
     */
    private LiveModel liveModel;
    private String teacherName;
    private CustomDialog dialog = null;
    /**
     * Product id and name of the course shown on the user's course card, taken from a purchased
     * course if any exist and otherwise from a redeemed one; an empty id makes the card click do
     * nothing.
     */
    private String mineCourseId;
    private String mineCourseName;
    private int courseIndex = 1;// tab index passed to MineCourseActivity: 1 purchased courses, 2 redeemed courses
    private boolean isPlayback;// true when the replay of a finished live is opened
    /**
     * Video id and title of a finished live, stored on the replay click and read back when the
     * live-detail response opens the player in playback mode.
     */
    private String backVideoId;
    private String backVideoTitle;
    /**
     * Running total of purchased plus redeemed courses, shown in the course-count label once the
     * redeemed list arrives.
     */
    private int courseSize = 0;
    /**
     * True when the purchased list was non-empty; if false, the redeemed-list response takes over
     * the user's course card and switches the tab index to 2.
     */
    private boolean courseBuyNotNull = false;

    /**
     * Starts both loading paths. The banner call also triggers the course chain, while the
     * live-list call only fills the live panel.
     */
    @Override
    public void requestData() {
        getIndexHeadAdv();
        getLiveListApi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_frament_recommend;
    }


    /**
     * Creates the empty lists and wires the popular-course adapter to them before any response can
     * arrive. The adapter therefore holds the same list object that later pages are appended to.
     */
    @Override
    public void initData() {
        isInitRequestData = true;
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mIndexHeadAdvData = new ArrayList<>();
        hotCurriculumData = new ArrayList<>();
        mCourseRecommendAdapter = new CourseRecommendAdapter(mContext, R.layout.item_course_recommend, hotCurriculumData);
        content_recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off on the inner list so that it scrolls with the surrounding
        // page rather than by itself.
        content_recycleView.setNestedScrollingEnabled(false);
        content_recycleView.setAdapter(mCourseRecommendAdapter);

    }


    /**
     * Loads the first two featured covers into the left and right image views. The caller
     * guarantees the list has at least two entries, because indexes 0 and 1 are read
     * unconditionally.
     */
    private void setCurriculum(List<CurriculumBean> list) {
        GlideUtils.getInstance().showRoundImg(mContext, HttpConfig.getImgUrl(list.get(0).getHeadImg()), iv_qualityCourseLeft, R.drawable.ic_curriculum_placeholder_figure);
        GlideUtils.getInstance().showRoundImg(mContext, HttpConfig.getImgUrl(list.get(1).getHeadImg()), iv_qualityCourseRight, R.drawable.ic_curriculum_placeholder_figure);
    }

    /**
     * Routes clicks on the featured covers, the user's course card, the course-list entry points
     * and the live panel. Every path ends with onClickEventExit so that each onClickEventEnter is
     * matched.
     */
    @OnClick({R.id.iv_mineCourse, R.id.ll_liveItem, R.id.iv_qualityCourseLeft, R.id.iv_qualityCourseRight, R.id.tv_reserveToday, R.id.tv_mineCourse,
            R.id.ll_mineCourse, R.id.tv_liveMore})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_qualityCourseLeft:
                // The size check matches the rule used when storing curriculumData: covers are
                // only populated from lists of two or more, so a click before that does nothing.
                if (null != curriculumData && curriculumData.size() >= 2) {
                    Intent intent = new Intent(mContext, CourseInfoActivity.class);
                    intent.putExtra("productId", TextUtil.getText(curriculumData.get(0).getProductId()));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_liveMore:
                // Posts an event with code 18 on the default bus; the subscriber decides what
                // happens next.
                EventBus.getDefault().post(new EvenBusBean(18));
                break;
            case R.id.ll_mineCourse:
                if (!TextUtil.isEmpty(mineCourseId)) {
                    Intent intent = new Intent(mContext, MyCoursesInfoActivity.class);
                    intent.putExtra("sourceId", TextUtil.getText(mineCourseId));
                    intent.putExtra("name", TextUtil.getText(mineCourseName));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_qualityCourseRight:
                if (null != curriculumData && curriculumData.size() >= 2) {
                    Intent intent = new Intent(mContext, CourseInfoActivity.class);
                    intent.putExtra("productId", TextUtil.getText(curriculumData.get(1).getProductId()));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_mineCourse:
            case R.id.iv_mineCourse:
                // When PermissionsTask returns false, the activity is not opened and the click
                // ends here, showing the given message to explain the needed file permission.
                if (!PermissionsTask("在设置-应用-星火学堂-权限中开启文件读写权限,以正常使用读写文件等功能", CAMERA_CODE, PermissionConfig.MANDATORY_PERMISSIONS)) {
                    // The early return needs its own exit call to keep the instrumentation
                    // enter/exit pair balanced.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(getContext(), MineCourseActivity.class);
                // Passes courseIndex so that MineCourseActivity opens on the purchased tab (1) or,
                // when only redeemed courses exist, on the redeemed tab (2).
                intent.putExtra("FRAGMENT_INDEX", courseIndex);
                startActivity(intent);
                break;
            case R.id.ll_liveItem:
                // States 1 and 2 fetch live details for live viewing, and the teacher name is kept
                // for the player. State 3 fetches details only when a replay video id exists. Any
                // other state shows a toast instead.
                if (TextUtils.equals(liveModel.broadState, "2") || TextUtils.equals(liveModel.broadState, "1")) {
                    isPlayback = false;
                    teacherName = liveModel.name;
                    getLiveInfoApi(liveModel.id);
                } else if (TextUtils.equals(liveModel.broadState, "3")) {
                    // finished live: open the replay if a video exists
                    if (!TextUtils.isEmpty(liveModel.videoId)) {
                        // isPlayback tells the live-detail response which player extras to build,
                        // so it must be set for every click that fetches details.
                        isPlayback = true;
                        getLiveInfoApi(liveModel.id);
                        backVideoId = liveModel.videoId;
                        backVideoTitle = liveModel.title;
                    }

                } else {
                    ToastUtils.showToast(getContext(), "暂无法观看");
                }
                break;
            case R.id.tv_reserveToday:
                // A reservation is sent only in the two states whose buttons show the blue
                // "reserve now" look: broadState 0 or 1 with subscribeStatus "0".
                if ((TextUtils.equals(liveModel.broadState, "1") && TextUtils.equals(liveModel.subscribeStatus, "0")) || (TextUtils.equals(liveModel.broadState, "0") && TextUtils.equals(liveModel.subscribeStatus, "0"))) {
                    reserveLiveApi(liveModel.id);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Joins the comma-separated parts of a description with "+" separators, for example
     * "math,english,physics" becomes "math+english+physics". A description without commas is
     * returned unchanged.
     */
    private String splitDescription(String description) {
        StringBuffer stringBuffer = new StringBuffer();

        // String.split drops trailing empty parts, so "a,b," yields two parts and "a+b", while an
        // inner empty part remains, giving "a++b" for "a,,b".
        String[] split = description.split(",");

        if (null != split && split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                stringBuffer.append(split[i]);
                // Appends a separator after every part except the last, which keeps "+" only
                // between parts.
                if (split.length > 1 && i != (split.length - 1)) {
                    stringBuffer.append("+");
                }

            }
        }

        return stringBuffer.toString();
    }

    /**
     * Subscribes the logged-in user to the given live. The response is handled under
     * REQUEST_CODE_RESERVE_LIVE, which updates the panel locally instead of reloading the list.
     */
    private void reserveLiveApi(String directId) {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("directId", directId);
        hashMap.put("loginId", UserInfoManger.getLoginUser().getId());

        post("https://www.school.example/yd-interface/directBroadcast/addSubscribe", hashMap, "", REQUEST_CODE_RESERVE_LIVE);
    }

    /**
     * Fetches full details for one live on behalf of the logged-in user; the response branch
     * decides between live and replay playback based on isPlayback.
     */
    private void getLiveInfoApi(String id) {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("id", id);
        hashMap.put("loginId", UserInfoManger.getLoginUser().getId());

        post("https://www.school.example/yd-interface/directBroadcast/particulars", hashMap, "请稍候", REQUEST_CODE_LIVE_DETAILS);
    }


    /**
     * Fetches the banner cards with a loading message and no parameters; its success branch starts
     * the course-loading chain.
     */
    private void getIndexHeadAdv() {
        String url = "https://www.school.example/yd-interface/index/head-adv-v2";
        get(url, null, "正在加载...", INDEX_HEAD_ADV_REQUST);
    }

    /**
     * Fetches featured courses for the saved user and category ids. It always asks for page 1,
     * because only the first two entries are ever shown.
     */
    private void getCurriculumList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        hashMap.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        hashMap.put("pageno", "1");
        post("https://www.school.example/yd-interface/index/index-com-curriculum-list", hashMap, "正在加载", INDEX_INDEX_COM_CURRICULUM_LIST_REQUST);
    }

    /**
     * Fetches one page of popular courses using the current pageno. pageno itself is advanced only
     * by the success branch, not here.
     */
    private void getHotCurriculumList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        hashMap.put("pageno", "" + pageno);
        hashMap.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        // The extra false argument is passed to the base post only for this request and the
        // today-list request.
        post("https://www.school.example/yd-interface/index/hot-curriculum-list", hashMap, "", INDEX_HOT_CURRICULUM_LIST_REQUST, false);
    }

    /**
     * Fetches the user's purchased courses; its success branch resets the course counters and then
     * requests the redeemed list.
     */
    public void getMineCurriculumList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        hashMap.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        post("https://www.school.example/yd-interface/mine/my-curriculum-list-v23-pt ", hashMap, "", INDEX_MINE_COURSE);
    }

    /**
     * Fetches the user's redeemed courses; its success branch completes the course count and then
     * requests the first popular-course page.
     */
    private void getMineConvertList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        hashMap.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        post("https://www.school.example/yd-interface/mine/my-curriculum-list-v23-dh", hashMap, "正在加载...", MINE_MY_COVER_LIST_REQUST);
    }


    /**
     * Fetches the first page of today's live broadcasts; only the first entry is used, to fill the
     * live panel.
     */
    private void getLiveListApi() {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        hashMap.put("loginId", UserInfoManger.getLoginUser().getId());
        hashMap.put("pageno", "1");
        post("https://www.school.example/yd-interface/directBroadcast/current-date-direct-list", hashMap, "", REQUEST_CODE_TODAY_LIST, false);
    }

    /**
     * Parses each response by request code and performs the next step in the loading chain. The
     * chain runs banners, then featured courses, then purchased, then redeemed, then popular
     * courses. Because each step advances only from here, the purchased-list branch always runs
     * before the redeemed-list branch that reads its counters.
     */
    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        switch (requestCode) {
            case INDEX_HEAD_ADV_REQUST:
                List<IndexHeadAdvBean> indexHeadAdvList = JSON.parseArray(data, IndexHeadAdvBean.class);
                // Cards are added only while the banner list is still empty, so a second load
                // keeps the existing carousel rather than duplicating cards or building another
                // adapter.
                if (null != indexHeadAdvList && indexHeadAdvList.size() > 0 && mIndexHeadAdvData.size() == 0) {
                    mIndexHeadAdvData.addAll(indexHeadAdvList);
                    CardAdapter cardAdapter = new CardAdapter(mContext, mIndexHeadAdvData);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(cardAdapter);
                    CardScaleHelper mCardScaleHelper = new CardScaleHelper();
                    recyclerView.setmCardScaleHelper(mCardScaleHelper);
                    mCardScaleHelper.attachToRecyclerView(recyclerView, 3);
                }
                // The next request is sent whether or not banners arrived, so an empty banner list
                // does not stop the course chain.
                getCurriculumList();
                break;
            case INDEX_INDEX_COM_CURRICULUM_LIST_REQUST:
                List<CurriculumBean> curriculumList = JSON.parseArray(data, CurriculumBean.class);
                // A list of fewer than two entries is ignored and keeps any earlier covers,
                // because setCurriculum and the cover clicks need indexes 0 and 1.
                if (null != curriculumList && curriculumList.size() >= 2) {
                    curriculumData = curriculumList;
                    setCurriculum(curriculumData);

                }
                getMineCurriculumList();
                break;
            case INDEX_HOT_CURRICULUM_LIST_REQUST:
                List<HotCurriculumBean> hotCurriculumList = JSON.parseArray(data, HotCurriculumBean.class);
                // New items are appended to the shared list and the page number advances. For
                // example, if page 1 returns ten items, pageno becomes 2 and the next load-more
                // asks for page 2.
                if (null != hotCurriculumList && hotCurriculumList.size() > 0) {
                    hotCurriculumData.addAll(hotCurriculumList);
                    mCourseRecommendAdapter.setDatas(hotCurriculumData);
                    pageno++;
                }
                // Of all the branches, only this one forwards to the base-class success handler.
                super.handlerRespSuccess(requestCode, data);
                // The load-more indicator is stopped whether the page was empty or not, so the
                // footer never stays spinning.
                if (swipeToLoadLayout.isShown()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                break;
            case INDEX_MINE_COURSE:
                // The counters are reset before counting, so reloading the chain does not add to
                // totals from an earlier run.
                courseSize = 0;
                courseBuyNotNull = false;
                List<MineCurriculumBean> list = JSON.parseArray(data, MineCurriculumBean.class);
                // The course card and its title row are hidden when the purchased list is empty or
                // null; the redeemed-list branch may show them again.
                llMineCourse.setVisibility((null != list && list.size() > 0) ? View.VISIBLE : View.GONE);
                llMineCourseTitle.setVisibility((null != list && list.size() > 0) ? View.VISIBLE : View.GONE);
                if (null != list && list.size() > 0) {
                    courseBuyNotNull = true;
                    courseSize += list.size();
                    MineCurriculumBean mineCurriculumBean = list.get(0);
                    GlideUtils.getInstance().showImageViewRoundedCorners(mContext, HttpConfig.getImgUrl(
                            mineCurriculumBean.getHeadImg()), ivMineCourseCover,
                            8, R.drawable.ic_course_placeholder_figure);
                    tvMineCourseTitle.setText(mineCurriculumBean.getProductName());
                    tvAlreadyStudiedPercentage.setText(mineCurriculumBean.getLearnMark());
                    tvStyle.setText(mineCurriculumBean.getType());

                    // Learning-progress text containing "未学习" is coloured red, and any other
                    // progress text is coloured blue.
                    if (TextUtil.getText(mineCurriculumBean.getLearnMark()).contains("未学习")) {
                        tvAlreadyStudiedPercentage.setTextColor(Color.parseColor("#F74444"));
                    } else {
                        tvAlreadyStudiedPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                    }


                    // The label ends up holding "有效期至" followed by the expiry date, or stays blank
                    // when no date is given.
                    String formatExpiredDate = TextUtil.getText(mineCurriculumBean.getExpiredDate());
                    String site;
                    if (TextUtils.isEmpty(formatExpiredDate))
                        site = "";
                    else
                        site = "有效期至" + formatExpiredDate;
                    tvStyle.setText(site);

                    mineCourseId = mineCurriculumBean.getProductId();

                    mineCourseName = mineCurriculumBean.getProductName();

                    // The four tags are first made invisible and then revealed one per
                    // comma-separated part. For example, "A,B" shows tags 1 and 2 only, and any
                    // parts beyond the fourth are dropped. An empty description leaves the tags as
                    // they were.
                    if (!TextUtil.isEmpty(mineCurriculumBean.getDescription())) {
                        tvTag1.setVisibility(View.INVISIBLE);
                        tvTag2.setVisibility(View.INVISIBLE);
                        tvTag3.setVisibility(View.INVISIBLE);
                        tvTag4.setVisibility(View.INVISIBLE);
                        String description = mineCurriculumBean.getDescription();
                        String[] split = description.split(",");
                        if (split.length > 0) {
                            tvTag1.setVisibility(View.VISIBLE);
                            tvTag1.setText(split[0]);
                        }
                        if (split.length > 1) {
                            tvTag2.setVisibility(View.VISIBLE);
                            tvTag2.setText(split[1]);
                        }
                        if (split.length > 2) {
                            tvTag3.setVisibility(View.VISIBLE);
                            tvTag3.setText(split[2]);
                        }
                        if (split.length > 3) {
                            tvTag4.setVisibility(View.VISIBLE);
                            tvTag4.setText(split[3]);
                        }
                    }
                }
                // The redeemed list is always requested next, because its branch finishes the
                // count started here.
                getMineConvertList();
                break;
            case MINE_MY_COVER_LIST_REQUST:
                List<MineCurriculumBean> convertList = JSON.parseArray(data, MineCurriculumBean.class);
                if (null != convertList && convertList.size() > 0) {
                    // Adds the redeemed count to the purchased count; for example, 3 purchased and
                    // 2 redeemed courses produce "共5门课程".
                    courseSize += convertList.size();
                }
                tvMineCourse.setText("共" + courseSize + "门课程");

                // With no purchased courses, the card is rebuilt from the first redeemed course,
                // the tab index becomes 2, and the count label shows only the redeemed total.
                if (!courseBuyNotNull) {
                    courseIndex = 2;// no purchased courses, so show the redeemed ones instead
                    llMineCourse.setVisibility((null != convertList && convertList.size() > 0) ? View.VISIBLE : View.GONE);
                    llMineCourseTitle.setVisibility((null != convertList && convertList.size() > 0) ? View.VISIBLE : View.GONE);
                    if (null != convertList && convertList.size() > 0) {
                        tvMineCourse.setText("共" + convertList.size() + "门课程");
                        MineCurriculumBean mineCurriculumBean = convertList.get(0);
                        GlideUtils.getInstance().showImageViewRoundedCorners(mContext, HttpConfig.getImgUrl(
                                mineCurriculumBean.getHeadImg()), ivMineCourseCover,
                                8, R.drawable.ic_course_placeholder_figure);
                        tvMineCourseTitle.setText(mineCurriculumBean.getProductName());
                        tvAlreadyStudiedPercentage.setText(mineCurriculumBean.getLearnMark());
                        if (TextUtil.getText(mineCurriculumBean.getLearnMark()).contains("未学习")) {
                            tvAlreadyStudiedPercentage.setTextColor(Color.parseColor("#F73333"));
                        } else {
                            tvAlreadyStudiedPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                        }


                        String formatExpiredDate = TextUtil.getText(mineCurriculumBean.getExpiredDate());
                        String site;
                        if (TextUtils.isEmpty(formatExpiredDate))
                            site = "";
                        else
                            site = "有效期至" + formatExpiredDate;
                        tvStyle.setText(site);

                        // Also records the redeemed course's id and name, so a click on the card
                        // opens this course.
                        mineCourseId = mineCurriculumBean.getProductId();

                        mineCourseName = mineCurriculumBean.getProductName();

                        // Fills the tags the same way as the purchased branch: hide all four, then
                        // show one per comma-separated part, up to four.
                        if (!TextUtil.isEmpty(mineCurriculumBean.getDescription())) {
                            tvTag1.setVisibility(View.INVISIBLE);
                            tvTag2.setVisibility(View.INVISIBLE);
                            tvTag3.setVisibility(View.INVISIBLE);
                            tvTag4.setVisibility(View.INVISIBLE);
                            String description = mineCurriculumBean.getDescription();
                            String[] split = description.split(",");
                            if (split.length > 0) {
                                tvTag1.setVisibility(View.VISIBLE);
                                tvTag1.setText(split[0]);
                            }
                            if (split.length > 1) {
                                tvTag2.setVisibility(View.VISIBLE);
                                tvTag2.setText(split[1]);
                            }
                            if (split.length > 2) {
                                tvTag3.setVisibility(View.VISIBLE);
                                tvTag3.setText(split[2]);
                            }
                            if (split.length > 3) {
                                tvTag4.setVisibility(View.VISIBLE);
                                tvTag4.setText(split[3]);
                            }
                        }

                    }
                }
                // The chain ends by requesting the popular-course page, using the current value of
                // pageno.
                getHotCurriculumList();
                break;
            case REQUEST_CODE_LIVE_DETAILS:
                // Picks the playback address from the broadcast URL list, then opens the player
                // with extras for either replay or live viewing.
                dismissLoadingDialog();
                LiveDetailsModel model = JSON.parseObject(data, LiveDetailsModel.class);

                String broadUrl = "";

                // The address used is the last entry whose default flag equals "1"; if no entry
                // matches, or the list is null, broadUrl stays empty.
                List<BroadUrlModel> baseModels = JSON.parseArray(model.broadUrlJson, BroadUrlModel.class);

                for (int i = 0; baseModels != null && i < baseModels.size(); i++) {

                    if (TextUtils.equals(baseModels.get(i).defaul, "1")) {
                        broadUrl = baseModels.get(i).address;
                    }

                }

                // Replay mode sends the video id and title saved at click time plus a true
                // playback flag, and sends no chat room or stream address.
                if (isPlayback) {// replay
                    Intent intent = new Intent(getContext(), LivePlayActivity.class);
                    intent.putExtra("teacherId", model.teacherId);
                    intent.putExtra("videoId", backVideoId);
                    intent.putExtra("title", backVideoTitle);
                    intent.putExtra("isPlayback", true);
                    intent.putExtra("liveID", model.id);
                    intent.putExtra("categoryId", model.categoryId);

                    startActivity(intent);
                } else {
                    // Live mode sends the chat room, the teacher name saved at click time and the
                    // chosen stream address.
                    Intent intent = new Intent(getContext(), LivePlayActivity.class);
                    intent.putExtra("chatRoomId", model.chatRoomId);
                    intent.putExtra("chatRoomName", model.chatRoomName);
                    intent.putExtra("teacherName", teacherName);
                    intent.putExtra("remark", model.remark);
                    intent.putExtra("categoryId", model.categoryId);
                    intent.putExtra("teacherId", model.teacherId);
                    intent.putExtra("broadUrl", broadUrl);
                    intent.putExtra("liveID", model.id);
                    startActivity(intent);
                }

                break;
            case REQUEST_CODE_TODAY_LIST:
                List<LiveModel> liveModels = JSON.parseArray(data, LiveModel.class);

                // The live panel is shown only when today's list has at least one entry; otherwise
                // it is hidden and liveModel keeps its previous value.
                if (liveModels != null && liveModels.size() != 0) {
                    slLive.setVisibility(View.VISIBLE);
                } else {
                    slLive.setVisibility(View.GONE);
                }

                if (liveModels != null && liveModels.size() != 0) {
                    liveModel = liveModels.get(0);

                    tvTitleLiveToday.setText(liveModel.title);
                    // Shows the first five characters of each time, so values such as "19:30:00"
                    // and "21:00:00" are shown as "19:30-21:00".
                    tvLiveTimeToday.setText(liveModel.directBeginDate.substring(0, 5) + "-" + liveModel.directEndDate.substring(0, 5));

                    // An empty subscriber count is normalised to "0" and written back into the
                    // model, so the reservation branch can later add one to it as a number.
                    liveModel.subscribeNumer = TextUtils.isEmpty(liveModel.subscribeNumer) ? "0" : liveModel.subscribeNumer;
                    tvReserveCountToday.setText(String.format("%s人已预约", liveModel.subscribeNumer));

                    GlideUtils.getInstance().showImageViewRound(mContext, HttpConfig.getImgUrl(liveModel.headImg), ivTeacherHeadPortraitLiveToday, R.drawable.ic_head);

                    // broadState: 0 and 1 not started, 2 live, 3 finished
                    if (TextUtils.equals(liveModel.broadState, "0")) {
                        // For state 0, subscribeStatus "0" gives a blue "立即预约" button, and every
                        // other value gives the gray "已预约" button.
                        if (TextUtils.equals(liveModel.subscribeStatus, "0")) {
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_blue);
                            tvReserveToday.setText("立即预约");
                        } else if (TextUtils.equals(liveModel.subscribeStatus, "1")) {
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_gray);
                            tvReserveToday.setText("已预约");
                        } else {
                            // States 0 and 1 are rendered the same way, and both show the "直播未开始"
                            // status text.
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_gray);
                            tvReserveToday.setText("已预约");
                        }

                        tvPlayStatusToday.setText("直播未开始");
                        tvPlayStatusToday.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));

                    } else if (TextUtils.equals(liveModel.broadState, "1")) {
                        if (TextUtils.equals(liveModel.subscribeStatus, "0")) {
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_blue);
                            tvReserveToday.setText("立即预约");
                        } else if (TextUtils.equals(liveModel.subscribeStatus, "1")) {
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_gray);
                            tvReserveToday.setText("已预约");
                        } else {
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_gray);
                            tvReserveToday.setText("已预约");
                        }

                        tvPlayStatusToday.setText("直播未开始");
                        tvPlayStatusToday.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));

                    } else if (TextUtils.equals(liveModel.broadState, "2")) {
                        // State 2 shows a red "直播中" button whatever the subscription status is.
                        tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvReserveToday.setBackgroundResource(R.drawable.live_status_red);
                        tvReserveToday.setText("直播中");

                        tvPlayStatusToday.setText("正在直播");
                        tvPlayStatusToday.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                    } else if (TextUtils.equals(liveModel.broadState, "3")) {
                        if (!TextUtils.isEmpty(liveModel.videoId)) {// replay available
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                            tvReserveToday.setBackgroundResource(R.drawable.live_status_blue_ring);
                            tvReserveToday.setText("回放");
                        } else {
                            // A finished live without a video id gets a transparent, empty button,
                            // which matches the click handler ignoring state 3 without a video.
                            tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
                            tvReserveToday.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                            tvReserveToday.setText("");
                        }

                        tvPlayStatusToday.setText("直播已结束");
                        tvPlayStatusToday.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                    } else {
                        // Any other state blanks the button and leaves the status text unchanged
                        // from before.
                        tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
                        tvReserveToday.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                        tvReserveToday.setText("");
                    }

                }
                break;
            case REQUEST_CODE_RESERVE_LIVE:
                dismissLoadingDialog();
                // Marks the live as subscribed and adds one to its count using BigDecimal on the
                // string value; for example, "12" becomes "13". This keeps the panel consistent
                // without reloading the list.
                liveModel.subscribeStatus = "1";
                BigDecimal decimal1 = new BigDecimal(liveModel.subscribeNumer);
                BigDecimal decimal2 = new BigDecimal(1);
                liveModel.subscribeNumer = decimal1.add(decimal2).toString();

                tvReserveToday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvReserveToday.setBackgroundResource(R.drawable.live_status_gray);
                tvReserveCountToday.setText(String.format("%s人已预约", liveModel.subscribeNumer));
                tvReserveToday.setText("已预约");

                // Posts an event with code 19 on the default bus after the local update, for
                // subscribers elsewhere.
                EventBus.getDefault().post(new EvenBusBean(19));

                break;
        }

    }

    /**
     * Runs the base failure handling and stops the load-more indicator. No further request is sent
     * here, so a failure anywhere in the chain leaves the later sections unloaded.
     */
    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isByNetwork) {
        super.handlerRespFailed(requestCode, call, e, isByNetwork);
        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Asks for the next popular-course page; pageno has already been advanced by the last
     * non-empty response.
     */
    @Override
    public void onLoadMore() {
           getHotCurriculumList();
    }

}
