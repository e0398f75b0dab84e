/*
 * Plays a course video beside three tabs: the chapter's video list, notes and discussion.
 * requestData posts the video-detail request and then calls getAliyunSts, and handlerRespSuccess
 * tells the two replies apart by request code. The detail reply builds the tabs, and the STS reply
 * hands the player the current videoId and name, which seeks to listenTimeLong once prepared.
 * Switching videos or leaving the screen first reports the position of the video being left, and
 * only then replaces videoId, name, curriculumId and listenTimeLong.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TabFragmentAdapter;
import com.norbetro.yundingwangxiao.aliyunplayerview.widget.AliyunVodPlayerView;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.frament.DiscussionFragment;
import com.norbetro.yundingwangxiao.frament.NoteFragment;
import com.norbetro.yundingwangxiao.frament.SowingSingleFragment;
import com.norbetro.yundingwangxiao.modle.AliyunStsBean;
import com.norbetro.yundingwangxiao.modle.VideoDetailBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.MineCourseUpgradeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频学习: 播放所选视频 (从上次听到的位置), 本章视频列表、笔记、讨论三页; 课程可升级时提示升级
 */
public class VideoDisplayActivity extends BaseActivity {
    /**
     * Request codes passed to post and matched again in handlerRespSuccess; LISTEN_TIME_REQUST has
     * no branch there, so its reply is not used.
     */
    private static final int VIDEO_DETAIL_REQUST = 1;
    private static final int ALIYUN_STS_REQUST = 2;
    private static final int LISTEN_TIME_REQUST = 3;
    /**
     * Tab titles, in the same order as the fragments array built in handlerRespSuccess.
     */
    private static final String[] TITLES = {"播单", "笔记", "讨论"};

    private AliyunVodPlayerView playerView;
    public String videoId;
    /**
     * Set true in onPrepared; saveListenTime posts nothing until it is set.
     */
    public boolean isPlaying;
    private String name;
    private String curriculumId;
    /**
     * Saved start position in seconds; onPrepared multiplies it by 1000 for seekTo.
     */
    private int listenTimeLong;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_display;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        videoId = getIntent().getStringExtra("videoId");
        name = getIntent().getStringExtra("name");
        curriculumId = getIntent().getStringExtra("curriculumId");
        listenTimeLong = getIntent().getIntExtra("listenTimeLong", 0);
        playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        playerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Runs on every prepare, so a switched video also starts at its own saved time,
                // e.g. listenTimeLong 125 seeks to 125000 ms.
                playerView.seekTo(listenTimeLong * 1000);
                isPlaying = true;
            }
        });
        findViewById(R.id.tv_download_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DownloadCenterActivity.class, null);
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", getIntent().getStringExtra("productId"));
        params.put("curriculumId", getIntent().getStringExtra("curriculumId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        post("https://www.course-service.example/yd-interface/video/video-detail", params, "正在加载...", VIDEO_DETAIL_REQUST);
        // The STS request is made here as well, so the player's source does not wait on the detail
        // reply's handling.
        getAliyunSts();
    }

    private void getAliyunSts() {
        post("https://www.school.example/yd-interface/aliyun/sts", null, "正在加载", ALIYUN_STS_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == VIDEO_DETAIL_REQUST) {
            VideoDetailBean videoDetailBean = JSON.parseObject(data, VideoDetailBean.class);
            String broadcastManagerId = getIntent().getStringExtra("broadcastManagerId");
            String productId = getIntent().getStringExtra("productId");
            // The discussion tab gets the part of curriculumname before the first '&', e.g.
            // "Math&Part1" gives "Math"; a name without '&' is passed whole.
            final Fragment[] fragments = {SowingSingleFragment.newInstance(videoDetailBean.getBroadcastVoList()),
                    new NoteFragment().newInstance(broadcastManagerId, productId),
                    new DiscussionFragment().newInstance(broadcastManagerId, productId, getIntent().getStringExtra("curriculumname").split("&")[0])};
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
            // A limit equal to the tab count keeps all three fragments alive while the user pages
            // between them.
            viewPager.setOffscreenPageLimit(fragments.length);
            viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, TITLES));
            ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
            // Only an upFlag of exactly "1" shows the upgrade dialog.
            if ("1".equals(videoDetailBean.getUpFlag())) {
                new MineCourseUpgradeDialog(this, videoDetailBean).show();
            }
        } else if (requestCode == ALIYUN_STS_REQUST) {
            // Reads videoId and name as they are when the reply arrives, so after
            // setSwitchTheVideo the new video is loaded.
            playerView.setVidSts(videoId, name, JSON.parseObject(data, AliyunStsBean.class));
        }
    }

    /**
     * 当前播放位置 (秒)
     */
    public int getCurrentPosition() {
        // The player reports milliseconds; integer division truncates, e.g. 125900 ms gives 125.
        return (int) (playerView.getCurrentPosition() / 1000);
    }

    /**
     * 播放已下载的视频
     */
    public void setVideoPlayByLocal(VideoDetailBean.BroadcastVoListBean bean) {
        // Must run before the fields change, so the position is reported for the video being left.
        saveListenTime();
        videoId = bean.getVideoId();
        name = bean.getName();
        curriculumId = bean.getCurriculumId();
        listenTimeLong = bean.getListenTimeLong();
        // Plays the saved file without any STS request; the listenTimeLong set above is applied in
        // onPrepared.
        playerView.setLocalSource(new AliyunLocalSource(bean.getAliyunDownloadMediaInfo().getSavePath(), name));
    }

    /**
     * 切换网络视频
     */
    public void setSwitchTheVideo(String videoId, String name, String curriculumId, int listenTimeLong) {
        saveListenTime();
        this.videoId = videoId;
        this.name = name;
        this.curriculumId = curriculumId;
        this.listenTimeLong = listenTimeLong;
        // The new source is set only when this STS reply reaches handlerRespSuccess.
        getAliyunSts();
    }

    /**
     * 上报离开的视频听到的位置 (秒)
     */
    private void saveListenTime() {
        if (isPlaying) {
            Map<String, String> params = new HashMap<>();
            params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
            params.put("curriculumId", curriculumId);
            params.put("videoId", videoId);
            params.put("listenTimeLong", String.valueOf(getCurrentPosition()));
            post("https://www.course-service.example/yd-interface/video/video-listen-time", params, "", LISTEN_TIME_REQUST, false);
        }
    }

    public void playerViewStop() {
        playerView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Saves before the player is destroyed, while its position can still be read.
        saveListenTime();
        playerView.onDestroy();
        super.onDestroy();
    }
}
