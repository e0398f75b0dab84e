/*
 * Lists the user's reserved live broadcasts page by page and opens one in LivePlayActivity.
 * requestData posts the current page, each reply goes to the adapter's loadMore, and pulling up
 * raises page and asks again. A failed later page rolls the count back. Opening an item first
 * stores it in openLive and fetches its details. The details reply is combined with the stored
 * item to build either a playback intent, for broadState "3", or a live-room intent with the
 * default stream address.
 */
package com.norbetro.yundingwangxiao.ui.live;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.BroadUrlModel;
import com.norbetro.yundingwangxiao.modle.LiveDetailsModel;
import com.norbetro.yundingwangxiao.modle.LiveModel;
import com.norbetro.yundingwangxiao.ui.live.adapter.LiveAdapter;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的预约: 预约过的直播, 点击同直播列表 (未开始不能看, 直播中进直播间, 有回放看回放)
 */
public class LiveMineReserveActivity extends BaseActivity implements OnLoadMoreListener {
    /**
     * Request codes passed to post so handlerRespSuccess and handlerRespFailed can tell list
     * replies from detail replies.
     */
    private static final int REQUEST_CODE_RESERVE_LIST = 1;
    private static final int REQUEST_CODE_LIVE_DETAILS = 2;

    private SmartRefreshLayout srlReserve;
    private View tvEmpty;
    private LiveAdapter liveAdapter;
    /**
     * Page number sent with the list request, starting at 1; raised by onLoadMore and lowered
     * again when a later page fails.
     */
    private int page = 1;
    /**
     * Item whose details are being fetched; the details reply reads its broadState, videoId, title
     * and name. A second tap before that reply replaces it.
     */
    private LiveModel openLive;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_mine_reserve;
    }

    @Override
    public void initData() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        srlReserve = (SmartRefreshLayout) findViewById(R.id.srl_reserve);
        srlReserve.setRefreshFooter(new ClassicsFooter(this));
        srlReserve.setOnLoadMoreListener(this);
        RecyclerView rvReserve = (RecyclerView) findViewById(R.id.rv_reserve);
        rvReserve.setLayoutManager(new LinearLayoutManager(this));
        liveAdapter = new LiveAdapter(this, new ArrayList<LiveModel>());
        liveAdapter.setOnReserveListener(new LiveAdapter.OnReserveListener() {
            @Override
            public void reserve(String directBroadcastId, int selectPosition) {
                // 这里都已预约
            }

            @Override
            public void playback(int selectPosition) {
                // Playback goes through the same detail fetch as a row tap.
                openLive(liveAdapter.getItem(selectPosition));
            }
        });
        liveAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LiveModel liveModel = liveAdapter.getItem(position);
                // State "0" only shows a toast; state "3" with an empty videoId does nothing; any
                // other state, or "3" with a videoId, opens the item.
                if (TextUtils.equals(liveModel.broadState, "0")) {
                    ToastUtils.showToast(mContext, "暂无法观看");
                } else if (!TextUtils.equals(liveModel.broadState, "3") || !TextUtils.isEmpty(liveModel.videoId)) {
                    openLive(liveModel);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvReserve.setAdapter(liveAdapter);
        isInitRequestData = true;
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>(2);
        params.put("loginId", UserInfoManger.getLoginUser().getId());
        // Sends whatever page holds at call time, 1 until onLoadMore has run.
        params.put("pageno", String.valueOf(page));
        post("https://www.school-live.example/yd-interface/directBroadcast/my-subscribe-list", params, "", REQUEST_CODE_RESERVE_LIST);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; handlerRespFailed lowers it again if this page fails.
        page++;
        requestData();
    }

    private void openLive(LiveModel liveModel) {
        // Stored before posting so the details reply can tell playback from live.
        openLive = liveModel;
        Map<String, String> params = new HashMap<>(2);
        params.put("id", liveModel.id);
        params.put("loginId", UserInfoManger.getLoginUser().getId());
        post("https://www.school-live.example/yd-interface/directBroadcast/particulars", params, "请稍候", REQUEST_CODE_LIVE_DETAILS);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == REQUEST_CODE_RESERVE_LIST) {
            // Stops the footer's loading state on every list reply.
            srlReserve.finishLoadMore();
            liveAdapter.loadMore(JSON.parseArray(data, LiveModel.class));
            // The empty text depends on the adapter's total row count after this page is added, so
            // it shows only when no page returned rows.
            tvEmpty.setVisibility(liveAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (requestCode == REQUEST_CODE_LIVE_DETAILS) {
            LiveDetailsModel details = JSON.parseObject(data, LiveDetailsModel.class);
            Intent intent = new Intent(mContext, LivePlayActivity.class);
            intent.putExtra("liveID", details.id);
            intent.putExtra("teacherId", details.teacherId);
            intent.putExtra("categoryId", details.categoryId);
            // Playback takes videoId and title from the stored item; the details supply only the
            // ids set above.
            if (TextUtils.equals(openLive.broadState, "3")) {
                intent.putExtra("videoId", openLive.videoId);
                intent.putExtra("title", openLive.title);
                intent.putExtra("isPlayback", true);
            } else {
                String broadUrl = "";
                // Takes the address whose defaul is "1"; if several match the last one wins, and
                // if none match broadUrl stays empty.
                for (BroadUrlModel broadUrlModel : JSON.parseArray(details.broadUrlJson, BroadUrlModel.class)) {
                    if (TextUtils.equals(broadUrlModel.defaul, "1")) {
                        broadUrl = broadUrlModel.address;
                    }
                }
                intent.putExtra("chatRoomId", details.chatRoomId);
                intent.putExtra("chatRoomName", details.chatRoomName);
                intent.putExtra("teacherName", openLive.name);
                intent.putExtra("remark", details.remark);
                intent.putExtra("broadUrl", broadUrl);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        // Only later list pages roll back, so page never drops below 1 and the same page is asked
        // for on the next pull.
        if (requestCode == REQUEST_CODE_RESERVE_LIST && page > 1) {
            page--;// 下次加载更多再取这一页
        }
        // Stops the footer on every failure, including detail requests, before the base class
        // handles the error.
        srlReserve.finishLoadMore();
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
    }
}
