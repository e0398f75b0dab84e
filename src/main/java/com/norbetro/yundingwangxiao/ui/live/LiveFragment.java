/*
 * Shows a paged list of live broadcasts in two modes: today's list, and a recent list that can be
 * filtered by state, ordered by reservation or viewer count, and limited to a start date. Tab
 * switches, pull to refresh, load more, filter and date choices, and a sticky event with code 19
 * each reset or advance the shared page and filter fields, then post a request tagged with a
 * request code. handlerRespSuccess dispatches on that code. List pages are appended to the
 * adapter, a details response opens LivePlayActivity for live or playback viewing, and a
 * reservation response raises the tapped row's count.
 */
package com.norbetro.yundingwangxiao.ui.live;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.BroadUrlModel;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.LiveDetailsModel;
import com.norbetro.yundingwangxiao.modle.LiveModel;
import com.norbetro.yundingwangxiao.ui.live.adapter.LiveAdapter;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LiveFilterDialog;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
public class LiveFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Each post is tagged with one of these codes so the response handlers can tell which call
     * finished, so the four values must stay distinct.
     */
    public static final int REQUEST_CODE_TODAY_LIST = 1000;
    public static final int REQUEST_CODE_RECENT_LIST = 1001;
    public static final int REQUEST_CODE_LIVE_DETAILS = 1002;
    public static final int REQUEST_CODE_RESERVE_LIVE = 1003;

    private CustomDialog dialog = null;

    /**
     * These are set together with isPlayback when a playback row is tapped. They are read only
     * when the details response builds the player intent.
     */
    private String backVideoId;
    private String backVideoTitle;
    /**
     * Chooses which extras the details response puts in the player intent: true for playback,
     * false for a live broadcast.
     */
    private boolean isPlayback;

    private TextView tvLiveToday;
    private TextView tvLiveRecent;
    private TextView tvLiveStatus;
    private TextView tvLivePeople;
    private TextView tvLiveDate;
    private View vLiveToday;
    private View vLiveRecent;
    private ImageView ivLiveStatus;
    private ImageView ivLivePeople;
    private AutoLinearLayout allFilter;
    private ImageView ivLiveDate;
    private SmartRefreshLayout srlLive;
    private RecyclerView rvLive;
    private TextView tvLiveEmptyMessage;
    private View vClassify;
    private AutoLinearLayout allEmptyLive;

    /**
     * The 1-based page is sent as pageno. It is reset to 1 whenever the adapter is cleared and
     * incremented by load more.
     */
    private Integer page = 1;
    /**
     * Recent-list filters are sent as they stand, and an unset filter is sent as an empty string.
     * Pull to refresh in recent mode and the code-19 event reset all three to empty.
     */
    private String broadState = "";
    private String orderby = "";
    private String liveDate = "";
    private TimePickerView timePickerView;

    /**
     * False for today's list, true for the recent list. The filter bar is visible and the filter
     * buttons react only when this is true.
     */
    private boolean isRecentList = false;
    private LiveFilterDialog filterDialog;
    /**
     * Tells the shared filter dialog's click handler whether a choice sets orderby (true) or
     * broadState (false). It is written just before the dialog is shown.
     */
    private boolean isPeopleOrder = false;

    private LiveAdapter liveAdapter;
    /**
     * These flags are set only by the pull gestures, so closeRefresh finishes just the spinner
     * that is running. Tab, filter and date reloads leave both false.
     */
    private boolean isRefreshIng;
    private boolean isLoadMore;
    private String teacherName = "";
    /**
     * Adapter position of the row whose reservation is pending. It is written before the request
     * and read by the reservation response, and stays -1 until the first reservation.
     */
    private int reserveLivePosition = -1;

    public LiveFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Views must be bound first: the adapter is attached to rvLive below, and responses later
        // touch allEmptyLive and the refresh layout.
        initView();
        liveAdapter = new LiveAdapter(getContext(), new ArrayList<LiveModel>());
        // The reserve callback stores the position for the reservation response. The playback
        // callback sets isPlayback and the video fields, which the details response reads when it
        // opens the player.
        liveAdapter.setOnReserveListener(new LiveAdapter.OnReserveListener() {
            @Override
            public void reserve(String directId, int position) {
                reserveLivePosition = position;
                reserveLiveApi(directId);
            }

            @Override
            public void playback(int position) {
                LiveModel liveModel = liveAdapter.getItem(position);
                isPlayback = true;
                getLiveInfoApi(liveModel.id);
                backVideoId = liveModel.videoId;
                backVideoTitle = liveModel.title;
            }
        });
        liveAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LiveModel liveModel = liveAdapter.getItem(position);
                // States "1" and "2" open the live player. State "3" opens playback only when the
                // row has a video id, and otherwise the tap does nothing. Any other state shows a
                // toast instead of a request.
                if (TextUtils.equals(liveModel.broadState, "2") || TextUtils.equals(liveModel.broadState, "1")) {
                    isPlayback = false;
                    // teacherName is set only on this path and is sent only in the live intent.
                    teacherName = liveModel.name;
                    getLiveInfoApi(liveModel.id);
                } else if (TextUtils.equals(liveModel.broadState, "3")) {
                    if (!TextUtils.isEmpty(liveModel.videoId)) {
                        isPlayback = true;
                        getLiveInfoApi(liveModel.id);
                        backVideoId = liveModel.videoId;
                        backVideoTitle = liveModel.title;
                    }
                } else {
                    ToastUtils.showToast(getContext(), "暂无法观看");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvLive.setAdapter(liveAdapter);

        // The fragment starts in today mode with page 1, so the first load is the first page of
        // today's list.
        getLiveListApi();
    }

    private void initView() {
        tvLiveToday = getView().findViewById(R.id.tv_liveToday);
        tvLiveRecent = getView().findViewById(R.id.tv_liveRecent);
        tvLiveStatus = getView().findViewById(R.id.tv_liveStatus);
        tvLivePeople = getView().findViewById(R.id.tv_livePeople);
        tvLiveDate = getView().findViewById(R.id.tv_liveDate);
        vLiveToday = getView().findViewById(R.id.v_liveToday);
        vLiveRecent = getView().findViewById(R.id.v_liveRecent);
        ivLiveStatus = getView().findViewById(R.id.iv_liveStatus);
        ivLivePeople = getView().findViewById(R.id.iv_livePeople);
        allFilter = getView().findViewById(R.id.all_filter);
        ivLiveDate = getView().findViewById(R.id.iv_liveDate);
        srlLive = getView().findViewById(R.id.srl_live);
        rvLive = getView().findViewById(R.id.rv_live);
        tvLiveEmptyMessage = getView().findViewById(R.id.tv_liveEmptyMessage);
        vClassify = getView().findViewById(R.id.v_classify);
        allEmptyLive = getView().findViewById(R.id.all_emptyLive);

        rvLive.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLive.setHasFixedSize(true);
        srlLive.setRefreshHeader(new ClassicsHeader(getContext()));
        srlLive.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pulling down calls onRefresh and pulling up calls onLoadMore on this fragment.
        srlLive.setOnRefreshListener(this);
        srlLive.setOnLoadMoreListener(this);

        getView().findViewById(R.id.tv_mineAppointment).setOnClickListener(this);
        getView().findViewById(R.id.afl_liveToday).setOnClickListener(this);
        getView().findViewById(R.id.afl_liveRecent).setOnClickListener(this);
        getView().findViewById(R.id.all_liveStatus).setOnClickListener(this);
        getView().findViewById(R.id.all_livePeople).setOnClickListener(this);
        getView().findViewById(R.id.all_liveDate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_mineAppointment:
                startActivity(new Intent(getContext(), LiveMineReserveActivity.class));
                break;
            case R.id.afl_liveToday:
                // Tapping the tab that is already selected does nothing. Only a tap on the other
                // tab toggles the mode.
                if (isRecentList) {
                    changeLiveList();
                }
                break;
            case R.id.afl_liveRecent:
                if (!isRecentList) {
                    changeLiveList();
                }
                break;
            case R.id.all_liveStatus:
                // Filter buttons are ignored in today mode, where the filter bar is hidden. The
                // blue text and up arrow stay until the dialog's dismiss callback restores them.
                if (isRecentList) {
                    // This flag has to be set before the dialog opens, because the dialog's click
                    // handler reads it at click time to pick the field it changes.
                    isPeopleOrder = false;
                    tvLiveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                    ivLiveStatus.setImageResource(R.mipmap.live_filter_up);
                    showFilterDialog("未开始", "已结束");
                }
                break;
            case R.id.all_livePeople:
                if (isRecentList) {
                    isPeopleOrder = true;
                    tvLivePeople.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                    ivLivePeople.setImageResource(R.mipmap.live_filter_up);
                    showFilterDialog("预约人数排序", "观看人数排序");
                }
                break;
            case R.id.all_liveDate:
                if (isRecentList) {
                    tvLiveDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                    ivLiveDate.setImageResource(R.mipmap.live_filter_up);
                    getTimePickerView().show();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Flips the mode, restarts at page 1 with an empty adapter, swaps the tab colours and the
     * filter bar's visibility, and loads the first page of the new list. Filters chosen in an
     * earlier recent session are kept and sent again.
     */
    private void changeLiveList() {
        isRecentList = !isRecentList;
        page = 1;
        liveAdapter.clearData();
        if (isRecentList) {
            allFilter.setVisibility(View.VISIBLE);
            vClassify.setVisibility(View.VISIBLE);
            tvLiveRecent.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            vLiveRecent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            tvLiveToday.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            vLiveToday.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            getLiveRecentListApi();
        } else {
            vClassify.setVisibility(View.GONE);
            allFilter.setVisibility(View.GONE);
            tvLiveToday.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            vLiveToday.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            tvLiveRecent.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            vLiveRecent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            getLiveListApi();
        }
    }

    //显示筛选
    private void showFilterDialog(String left, String right) {
        // The dialog is built once. Its listener reads isPeopleOrder when clicked, so later calls
        // only relabel the two items with setItem and keep the same listener.
        if (filterDialog == null) {
            filterDialog = new LiveFilterDialog(getContext(), left, right);
            filterDialog.setOnItemClickListener(new LiveFilterDialog.OnItemClickListener() {
                @Override
                public void click(int position) {
                    if (isPeopleOrder) {
                        // Position 0 maps to "0" and any other position maps to "1". For example,
                        // choosing the second item under the people button sets orderby to "1" and
                        // leaves broadState unchanged.
                        orderby = position == 0 ? "0" : "1";
                    } else {
                        broadState = position == 0 ? "0" : "1";
                    }
                    // A new filter restarts at page 1 with an empty adapter, so earlier pages are
                    // not mixed with the filtered ones.
                    page = 1; liveAdapter.clearData();
                    getLiveRecentListApi();
                }

                @Override
                public void dismiss() {
                    // Restores the default colour and down arrow of whichever button opened the
                    // dialog, judged by isPeopleOrder.
                    if (isPeopleOrder) {
                        tvLivePeople.setTextColor(ContextCompat.getColor(getContext(), R.color.live_filter_default));
                        ivLivePeople.setImageResource(R.mipmap.live_filter_down);
                    } else {
                        tvLiveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.live_filter_default));
                        ivLiveStatus.setImageResource(R.mipmap.live_filter_down);
                    }
                }
            });
        } else {
            filterDialog.setItem(left, right);
        }
        filterDialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested in the current mode with the current filters. For example,
        // after pages 1 and 2 have loaded, page becomes 3 before the request is sent.
        isLoadMore = true;
        page++;
        if (isRecentList) {
            getLiveRecentListApi();
        } else {
            getLiveListApi();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefreshIng = true;
        page = 1;
        liveAdapter.clearData();
        // Refreshing the recent list also clears every filter, so it reloads unfiltered from page
        // 1. Today's list has no filters to clear.
        if (isRecentList) {
            broadState = "";
            orderby = "";
            liveDate = "";
            getLiveRecentListApi();
        } else {
            getLiveListApi();
        }
    }

    /**
     * Runs for every response, including details and reservation ones. The flags make
     * finishRefresh and finishLoadMore run only when a gesture started them, and only once per
     * gesture.
     */
    private void closeRefresh() {
        if (isRefreshIng) {
            isRefreshIng = false;
            srlLive.finishRefresh();
        }

        if (isLoadMore) {
            isLoadMore = false;
            srlLive.finishLoadMore();
        }
    }

    /**
     * The picker is built lazily and reused. Each selection formats the date as a four-digit year,
     * month and day joined by hyphens into liveDate, then reloads the recent list from page 1.
     */
    private TimePickerView getTimePickerView() {
        if (timePickerView == null) {
            timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String formatStr = format.format(date);
                    liveDate = formatStr;
                    liveAdapter.clearData();
                    page = 1;
                    getLiveRecentListApi();
                }
            }).build();

            timePickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // Restores the date button's default colour and down arrow when the picker
                    // closes.
                    tvLiveDate.setTextColor(ContextCompat.getColor(getContext(), R.color.live_filter_default));
                    ivLiveDate.setImageResource(R.mipmap.live_filter_down);
                }
            });
        }
        return timePickerView;
    }

    /**
     * Today's list sends only the categories, the login id and the page. The recent filters are
     * not included.
     */
    private void getLiveListApi() {
        Map<String, String> params = new HashMap<>(2);
        params.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        params.put("loginId", UserInfoManger.getLoginUser().getId());
        params.put("pageno", page.toString());
        post("https://www.school-live.example/yd-interface/directBroadcast/current-date-direct-list", params, "", REQUEST_CODE_TODAY_LIST);
    }

    /**
     * All three filter keys are sent on every call, as empty strings when unset.
     */
    private void getLiveRecentListApi() {
        Map<String, String> params = new HashMap<>(6);
        params.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        params.put("loginId", UserInfoManger.getLoginUser().getId());
        params.put("orderby", orderby);
        params.put("directBeginDate", liveDate);
        params.put("broadState", broadState);
        params.put("pageno", page.toString());
        post("https://www.school-live.example/yd-interface/directBroadcast/recent-direct-list", params, "", REQUEST_CODE_RECENT_LIST);
    }

    /**
     * The response does not say which row was reserved. reserveLivePosition, set before this call,
     * identifies the row to update.
     */
    private void reserveLiveApi(String directId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("directId", directId);
        params.put("loginId", UserInfoManger.getLoginUser().getId());
        post("https://www.school-live.example/yd-interface/directBroadcast/addSubscribe", params, "", REQUEST_CODE_RESERVE_LIVE);
    }

    /**
     * Used for both live and playback taps. The isPlayback value set by the caller decides which
     * intent the response builds.
     */
    private void getLiveInfoApi(String id) {
        Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("loginId", UserInfoManger.getLoginUser().getId());
        post("https://www.school-live.example/yd-interface/directBroadcast/particulars", params, "请稍候", REQUEST_CODE_LIVE_DETAILS);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String response) {
        super.handlerRespSuccess(requestCode, response);
        // closeRefresh runs before the dispatch, so the spinners stop even when the parsing below
        // fails.
        closeRefresh();
        switch (requestCode) {
            case REQUEST_CODE_TODAY_LIST:
                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(response);
                    List<LiveModel> liveModelList = new ArrayList<>();
                    // The empty view appears only when the first page comes back empty. An empty
                    // later page hides it and leaves the rows already loaded; for example, page 3
                    // returning [] keeps pages 1 and 2 on screen.
                    allEmptyLive.setVisibility((jsonArray.length() == 0 && page == 1 ? View.VISIBLE : View.GONE));
                    tvLiveEmptyMessage.setText("暂无今日直播");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into a JSON string and mapped to
                        // LiveModel with fastjson.
                        LiveModel liveModel = JSON.parseObject(jsonArray.get(i).toString(), LiveModel.class);
                        liveModelList.add(liveModel);
                    }
                    // Rows are always appended. Any reset to page 1 already cleared the adapter
                    // before the request was sent.
                    if (liveModelList.size() != 0) {
                        liveAdapter.loadMore(liveModelList);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(getContext(), "数据格式错误");
                }
                break;
            case REQUEST_CODE_RECENT_LIST:
                try {
                    // The recent list is parsed the same way as today's list, with the same
                    // first-page rule for the empty view.
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(response);
                    List<LiveModel> liveModelList = new ArrayList<>();
                    allEmptyLive.setVisibility((jsonArray.length() == 0 && page == 1 ? View.VISIBLE : View.GONE));
                    tvLiveEmptyMessage.setText("暂无今日直播");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LiveModel liveModel = JSON.parseObject(jsonArray.get(i).toString(), LiveModel.class);
                        liveModelList.add(liveModel);
                    }
                    if (liveModelList.size() != 0) {
                        liveAdapter.loadMore(liveModelList);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(getContext(), "数据格式错误");
                }
                break;
            case REQUEST_CODE_LIVE_DETAILS:
                LiveDetailsModel liveDetailsModel = JSON.parseObject(response, LiveDetailsModel.class);
                // broadUrlJson holds a JSON array of address entries. If it parses to null, the
                // loop below does not run.
                List<BroadUrlModel> broadUrlModels = JSON.parseArray(liveDetailsModel.broadUrlJson, BroadUrlModel.class);
                String broadUrl = "";
                // The loop keeps the address of the last entry whose defaul is "1", and broadUrl
                // stays empty when no entry matches. For example, entries with defaul "0", "1",
                // "1" yield the third entry's address.
                for (int i = 0; broadUrlModels != null && i < broadUrlModels.size(); i++) {
                    if (TextUtils.equals(broadUrlModels.get(i).defaul, "1")) {
                        broadUrl = broadUrlModels.get(i).address;
                    }
                }

                // The playback intent carries the stored video id and title but no stream address.
                // The live intent carries the chat room, teacher name, remark and the chosen
                // broadUrl.
                if (isPlayback) {
                    Intent liveIntent = new Intent(getContext(), LivePlayActivity.class);
                    liveIntent.putExtra("teacherId", liveDetailsModel.teacherId);
                    liveIntent.putExtra("videoId", backVideoId);
                    liveIntent.putExtra("title", backVideoTitle);
                    liveIntent.putExtra("isPlayback", true);
                    liveIntent.putExtra("liveID", liveDetailsModel.id);
                    liveIntent.putExtra("categoryId", liveDetailsModel.categoryId);
                    startActivity(liveIntent);
                } else {
                    Intent liveIntent = new Intent(getContext(), LivePlayActivity.class);
                    liveIntent.putExtra("chatRoomId", liveDetailsModel.chatRoomId);
                    liveIntent.putExtra("chatRoomName", liveDetailsModel.chatRoomName);
                    liveIntent.putExtra("teacherName", teacherName);
                    liveIntent.putExtra("remark", liveDetailsModel.remark);
                    liveIntent.putExtra("categoryId", liveDetailsModel.categoryId);
                    liveIntent.putExtra("teacherId", liveDetailsModel.teacherId);
                    liveIntent.putExtra("broadUrl", broadUrl);
                    liveIntent.putExtra("liveID", liveDetailsModel.id);
                    startActivity(liveIntent);
                }
                break;
            case REQUEST_CODE_RESERVE_LIVE:
                // Marks the reserved row and raises its count by one. An empty count is treated as
                // "0" and becomes "1", and "12" becomes "13". BigDecimal keeps the count as text
                // without an int range limit.
                liveAdapter.getDatas().get(reserveLivePosition).subscribeStatus = "1";
                String subscribeNumer = TextUtils.isEmpty(liveAdapter.getDatas().get(reserveLivePosition).subscribeNumer) ? "0" : liveAdapter.getDatas().get(reserveLivePosition).subscribeNumer;
                BigDecimal bigDecimal = new BigDecimal(subscribeNumer);
                bigDecimal = bigDecimal.add(BigDecimal.ONE);
                liveAdapter.getDatas().get(reserveLivePosition).subscribeNumer = bigDecimal.toString();
                // Only the changed row is rebound.
                liveAdapter.notifyItemChanged(reserveLivePosition);
                break;
        }
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        // Only a load-more failure changes the page. Failed refresh or filter requests leave page
        // at 1.
        if (isLoadMore) {
            page--;// 下次加载更多再取这一页
        }
        // Spinners are finished before the base class handles the failure.
        closeRefresh();
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered at registration as
     * well as later. ThreadMode.MAIN runs the handler on the main thread, so it can update the
     * adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EvenBusBean event) {
        if (event != null) {
            if (event.getMessageCode() == 19 && liveAdapter != null) {// 注册时收到的粘性事件: initData 随后自己加载
                // This performs the same reset and reload as onRefresh. No spinner is involved, so
                // closeRefresh changes nothing for this request.
                page = 1;
                liveAdapter.clearData();
                if (isRecentList) {
                    broadState = "";
                    orderby = "";
                    liveDate = "";
                    getLiveRecentListApi();
                } else {
                    getLiveListApi();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
