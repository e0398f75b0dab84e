/*
 * Shows the other playback videos of the current teacher as a two-column grid inside the live-play
 * screen, and switches that screen's player when a different video is tapped. initData reads the
 * playing video id and the teacher id from the hosting activity's launch intent, sets up the grid
 * and posts the list request. handlerRespSuccess matches the reply by request code, parses it,
 * builds the adapter and attaches the tap handler. backVideoId is the state shared between launch
 * and taps: it starts as the launched video and follows every switch.
 */
package com.norbetro.yundingwangxiao.ui.live;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.LivePlayBackModel;
import com.norbetro.yundingwangxiao.ui.live.adapter.LivePlayCourseMoreAdapter;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePlayCourseMoreFragment extends BaseFragment {

    private LivePlayActivity livePlayActivity;

    private RecyclerView rvLivePlayCourseMore;
    private LivePlayCourseMoreAdapter moreAdapter;

    private String backVideoId;

    /**
     * Tags the list request so handlerRespSuccess can tell its reply apart; replies carrying any
     * other code are left to the base class only.
     */
    private final int REQUEST_CODE_LIVE_VEDIO_PLAYBACK = 100001;

    @Override
    public int getLayoutId() {
        return R.layout.live_play_course_fragment;
    }

    @Override
    public void initData() {

        // Assumes the host is a LivePlayActivity, whose setLoadVideo is called on taps; another
        // host would fail this cast.
        livePlayActivity = (LivePlayActivity) getActivity();

        backVideoId = livePlayActivity.getIntent().getStringExtra("videoId");

        rvLivePlayCourseMore = getView().findViewById(R.id.rv_livePlayCourseMore);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rvLivePlayCourseMore.setLayoutManager(gridLayoutManager);

        String mTeacherId = getActivity().getIntent().getStringExtra("teacherId");

        // Without a teacher id no request is sent, so no adapter is ever set and the grid stays
        // empty.
        if (!TextUtils.isEmpty(mTeacherId)){
            getMoreVideoByTeacherIdApi(mTeacherId);
        }
    }

    /**
     * 根据老师id获取回放视频
     */
    private void getMoreVideoByTeacherIdApi(String mTeacherId) {
        // Capacity 1 because exactly one parameter is sent.
        Map<String, String> collectMap = new HashMap<>(
                1);
        collectMap.put("teacherId", mTeacherId);
        // The reply comes back through handlerRespSuccess with REQUEST_CODE_LIVE_VEDIO_PLAYBACK as
        // its request code.
        post("https://www.school.example/yd-interface/directBroadcast/directBroadcast-list", collectMap, "",
                REQUEST_CODE_LIVE_VEDIO_PLAYBACK, false);
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void handlerRespSuccess(int requestCode, String result) {
        super.handlerRespSuccess(requestCode, result);
        if (requestCode == REQUEST_CODE_LIVE_VEDIO_PLAYBACK){
            // The reply body must be a JSON array of LivePlayBackModel objects; each successful
            // reply builds a new adapter and replaces the old one.
            List<LivePlayBackModel> livePlayBackModelList = JSON.parseArray(result, LivePlayBackModel.class);
            moreAdapter = new LivePlayCourseMoreAdapter(getContext(), livePlayBackModelList);
            moreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // 点击切换视频播放
                    if (!TextUtils.equals(backVideoId, moreAdapter.getItem(position).video_id)){
                        // Reached only when the tapped video differs from the playing one: record
                        // it first so a second tap on it shows the toast, then hand its title, id,
                        // categoryId and remark to the activity. Example: playing "A", tap "B",
                        // and backVideoId becomes "B" and the player loads it; tapping "B" again
                        // only shows "正在播放中...".
                        backVideoId = moreAdapter.getItem(position).video_id;
                        livePlayActivity.setLoadVideo(backVideoId,moreAdapter.getItem(position).title,
                                moreAdapter.getItem(position).id,moreAdapter.getItem(position).categoryId,
                                moreAdapter.getItem(position).remark);
                    }else {
                        ToastUtils.showToast(livePlayActivity, "正在播放中...");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            rvLivePlayCourseMore.setAdapter(moreAdapter);
        }
    }
}
