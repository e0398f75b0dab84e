/*
 * Download center with two tabs. One lists unfinished downloads from the Aliyun download manager,
 * the other lists finished videos from the local question database, and both are grouped by the
 * course part of each title. A listener added in initData and removed in onDestroy receives
 * download events. Start, progress, stop, error and wait events refresh the in-progress page, and
 * completion rebuilds both pages. Starting a download takes two steps: getStS stores the vid and
 * posts for credentials, then the response builds an AliyunVidSts and asks the manager to prepare
 * it. onPrepared then queues the media if needed and starts it.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TabFragmentAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.frament.DownloadPerformFragment;
import com.norbetro.yundingwangxiao.frament.DownloadUnderwayFragment;
import com.norbetro.yundingwangxiao.modle.AliyunStsBean;
import com.norbetro.yundingwangxiao.modle.DownloadBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 下载中心: 下载中 / 已下载两页, 编辑时选择并删除
 */
public class DownloadCenterActivity extends BaseActivity {
    /**
     * The only request code this screen posts.
     */
    private static final int ALIYUN_STS_REQUST = 1;
    private static final String[] TITLES = {"下载中", "已下载"};

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_right)
    TextView toolbar_right;

    /*编辑状态: 显示选择框*/
    public boolean underway;
    /**
     * Remembered by getStS so the credentials response can be tied to this vid.
     */
    private String vid;
    /**
     * Null until the first credentials response arrives, which is what isVidStsMissing reports.
     */
    private AliyunVidSts vidSts;
    private AliyunDownloadManager downloadManager;
    private DownloadUnderwayFragment underwayFragment;
    private DownloadPerformFragment performFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_center;
    }

    @Override
    public void initData() {
        downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        downloadManager.addDownloadInfoListener(downloadInfoListener);
        // Both pages start from grouped snapshots: unfinished items from the manager, finished
        // items from the database.
        underwayFragment = DownloadUnderwayFragment.newInstance(group(downloadManager.getUnfinishedDownload()));
        performFragment = DownloadPerformFragment.newInstance(group(QuestionDB.getInstance(mContext).queryVideo()));
        // A delete on the in-progress page only redraws that page; a delete on the finished page
        // reloads it from the database.
        underwayFragment.setOnRefreshPerformListener(new DownloadUnderwayFragment.OnRefreshPerformListener() {
            @Override
            public void onDeleteRefreshPerform() {
                underwayFragment.notifyData();
            }
        });
        performFragment.setOnRefreshPerformListener(new DownloadPerformFragment.onRefreshPerformListener() {
            @Override
            public void onDeleteRefreshPerform() {
                refreshPerform();
            }
        });
        Fragment[] fragments = {underwayFragment, performFragment};
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, TITLES));
        tab_layout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.toolbar_right)
    public void onClick(View v) {
        // Each tap flips edit mode; the toolbar shows "完成" while editing and "编辑" otherwise, and
        // both pages show or hide their bottom bars to match.
        underway = !underway;
        toolbar_right.setText(underway ? "完成" : "编辑");
        underwayFragment.setLinearButtom(underway ? View.VISIBLE : View.GONE);
        performFragment.setLinearButtom(underway ? View.VISIBLE : View.GONE);
    }

    public boolean isVidStsMissing() {
        return vidSts == null;
    }

    public void getStS(String vid, String title) {
        this.vid = vid;
        post("https://www.school.example/yd-interface/aliyun/sts", null, "正在加载", ALIYUN_STS_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        AliyunStsBean aliyunStsBean = JSON.parseObject(data, AliyunStsBean.class);
        vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(aliyunStsBean.getAccessKeyId());
        vidSts.setAkSceret(aliyunStsBean.getAccessKeySecret());
        vidSts.setSecurityToken(aliyunStsBean.getSecurityToken());
        // Preparation answers through onPrepared in downloadInfoListener.
        downloadManager.prepareDownloadMedia(vidSts);
    }

    private void refreshPerform() {
        // Rereads every finished video from the database and regroups it, rather than patching the
        // existing list.
        performFragment.setData(group(QuestionDB.getInstance(mContext).queryVideo()));
    }

    private void update(AliyunDownloadMediaInfo info) {
        // The info is applied to the in-progress page first, then the page is redrawn.
        underwayFragment.updateInfo(info);
        underwayFragment.notifyData();
    }

    /**
     * 按课程 (标题 "课程-章-节-视频" 的第一段) 分组
     */
    private static List<DownloadBean> group(List<AliyunDownloadMediaInfo> infos) {
        // LinkedHashMap keeps the courses in the order they first appear.
        Map<String, DownloadBean> groups = new LinkedHashMap<>();
        for (AliyunDownloadMediaInfo info : infos) {
            // The course is the text before the first dash, e.g. "Math-Ch1-Sec2-Video" gives
            // "Math"; a title without a dash is used whole.
            String course = info.getTitle().split("\\-")[0];
            if (!groups.containsKey(course)) {
                groups.put(course, new DownloadBean(course));
            }
            groups.get(course).getDownloadChildData().add(new DownloadBean.DownloadChildBean(info));
        }
        return new ArrayList<>(groups.values());
    }

    @Override
    protected void onDestroy() {
        // The listener is removed so that manager callbacks stop reaching these fragments after
        // the screen closes.
        downloadManager.removeDownloadInfoListener(downloadInfoListener);
        super.onDestroy();
    }

    private final AliyunDownloadInfoListener downloadInfoListener = new AliyunDownloadInfoListener() {
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            // Only the first prepared item is used. If its vid is already among the downloading
            // medias it is started without being added again, so the queue holds no duplicate
            // entry.
            boolean added = false;
            for (AliyunDownloadMediaInfo info : downloadManager.getDownloadingMedias()) {
                added |= info.getVid().equals(infos.get(0).getVid());
            }
            if (!added) {
                downloadManager.addDownloadMedia(infos.get(0));
            }
            downloadManager.startDownloadMedia(infos.get(0));
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
            update(info);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            // The in-progress list is rebuilt in place from the manager's unfinished items, then
            // the finished page reloads, so a completed video moves between tabs.
            underwayFragment.downloadingMedias.clear();
            underwayFragment.downloadingMedias.addAll(group(downloadManager.getUnfinishedDownload()));
            underwayFragment.notifyData();
            refreshPerform();
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
            update(info);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {
        }
    };
}
