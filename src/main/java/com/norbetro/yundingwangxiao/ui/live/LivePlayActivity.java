/*
 * Runs the live room screen: at start it reads the intent, builds three tab pages, and then either
 * plays the live stream or starts a playback. Playback takes two steps: playVideo stores videoId
 * and title and requests STS credentials, and handlerRespSuccess later passes both, with the
 * parsed credentials, to the player. The chat and introduction fragments are kept as fields so
 * reloadLive and setLoadVideo, called from outside this class, can refresh them when the user
 * switches between live and another playback. playerView is released in onDestroy before the base
 * class tears down.
 */
package com.norbetro.yundingwangxiao.ui.live;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TabFragmentAdapter;
import com.norbetro.yundingwangxiao.aliyunplayerview.widget.AliyunVodPlayerView;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.AliyunStsBean;

/**
 * 直播间: 播放直播流 (broadUrl) 或回放 (videoId); 聊天、介绍、更多回放三页
 */
public class LivePlayActivity extends BaseActivity {
    /**
     * Request code that handlerRespSuccess checks to recognise the STS reply; it is the only
     * request this screen sends.
     */
    private static final int ALIYUN_STS_REQUST = 1;
    private static final String[] TITLES = {"互动", "介绍", "更多回放"};

    private AliyunVodPlayerView playerView;
    private TextView tvTitle;
    /**
     * Created once with the activity, so the instances shown in the pager are the same ones
     * refreshed later.
     */
    private final LiveChatFragment chatFragment = new LiveChatFragment();
    private final LivePlayCourseIntroductionFragment introFragment = new LivePlayCourseIntroductionFragment();
    /**
     * Kept between the STS request and its reply, because handlerRespSuccess receives only the
     * response body.
     */
    private String videoId;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initData() {
        playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        String teacherName = getIntent().getStringExtra("teacherName");
        ((TextView) findViewById(R.id.tv_teacherName)).setText(TextUtils.isEmpty(teacherName) ? "" : "主讲教师: " + teacherName);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Fragment[] fragments = {chatFragment, introFragment, new LivePlayCourseMoreFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(fragments.length - 1);// 三页都保留, 切换回放时要刷新聊天和介绍
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, TITLES));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // isPlayback picks the start mode; without the flag the screen opens on the live stream.
        if (getIntent().getBooleanExtra("isPlayback", false)) {
            playVideo(getIntent().getStringExtra("videoId"), getIntent().getStringExtra("title"));
        } else {
            playLive();
        }
    }

    private void playLive() {
        // The live source needs no credentials, so it plays at once; chatRoomName is used as the
        // title here and again in the header.
        playerView.setLocalSource(new AliyunLocalSource(getIntent().getStringExtra("broadUrl"), getIntent().getStringExtra("chatRoomName")));
        tvTitle.setText(getIntent().getStringExtra("chatRoomName"));
    }

    /**
     * 回放: 取得 STS 后播放
     */
    private void playVideo(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
        tvTitle.setText(title);
        // Sends no parameters; the reply is handled in handlerRespSuccess under ALIYUN_STS_REQUST.
        post("https://www.school.example/yd-interface/aliyun/sts", null, "正在加载", ALIYUN_STS_REQUST);
    }

    /**
     * 看回放时点"看直播": 回到直播流和直播的介绍
     */
    public void reloadLive() {
        playLive();
        // The remark from the starting intent brings back the live introduction after a playback
        // replaced it.
        introFragment.refreshData(getIntent().getStringExtra("remark"));
    }

    /**
     * 切换到老师的另一个回放
     */
    public void setLoadVideo(String videoId, String title, String id, String categoryId, String remark) {
        // Starts the new playback first, then points the chat page at the new id and category and
        // refreshes the introduction text.
        playVideo(videoId, title);
        chatFragment.noTalking(id, categoryId);
        introFragment.refreshData(remark);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == ALIYUN_STS_REQUST) {
            // Uses the videoId and title saved by the latest playVideo call, together with the
            // credentials just parsed.
            playerView.setVidSts(videoId, title, JSON.parseObject(data, AliyunStsBean.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class runs its own teardown.
        playerView.onDestroy();
        super.onDestroy();
    }
}
