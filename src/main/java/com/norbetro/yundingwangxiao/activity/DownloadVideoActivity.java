/*
 * Plays a downloaded video from local storage. The save path and title from the intent build an
 * AliyunLocalSource for the player view. The list below shows every download recorded in
 * QuestionDB. setPlaySource reads the public title and mSavePath fields, so setting those and
 * calling it again switches playback to another file.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.DownloadVideoAdapter;
import com.norbetro.yundingwangxiao.aliyunplayerview.widget.AliyunVodPlayerView;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.modle.DownloadBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 离线播放已下载的视频, 下方列表切换其他已下载的视频
 */
public class DownloadVideoActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * These are filled from intent extras in initData; setPlaySource reads mSavePath and title.
     */
    public String mVid;
    public String title;
    public String mSavePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_video;
    }

    @Override
    public void initData() {
        mVid = getIntent().getStringExtra("mVid");
        title = getIntent().getStringExtra("title");
        mSavePath = getIntent().getStringExtra("mSavePath");
        List<DownloadBean.DownloadChildBean> videos = new ArrayList<>();
        // Each stored download record is wrapped in a DownloadChildBean for the list adapter.
        for (AliyunDownloadMediaInfo info : QuestionDB.getInstance(mContext).queryVideo()) {
            videos.add(new DownloadBean.DownloadChildBean(info));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new DownloadVideoAdapter(mContext, R.layout.item_download_video, videos));
        // Runs after the list is built and starts the video named by the intent.
        setPlaySource();
    }

    public void setPlaySource() {
        mAliyunVodPlayerView.setLocalSource(new AliyunLocalSource(mSavePath, title));
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity's own teardown.
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }
}
