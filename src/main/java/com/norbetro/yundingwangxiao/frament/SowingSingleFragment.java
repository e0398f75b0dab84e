/*
 * Shows a list of live-session entries passed in as JSON and lets list items start Aliyun VOD
 * downloads. An item calls getStS with a video id, which posts an STS request; handlerRespSuccess
 * parses the credentials into vidSts and asks the shared download manager to prepare that media.
 * The manager's callbacks reach the fragment through MyDownloadInfoListener, which adds and starts
 * the prepared media and funnels every state change into updateInfo plus an adapter refresh. vid
 * and title hold the most recent request until its response arrives, and the listener is removed
 * in onDestroy.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.SowingSingleAdapter;
import com.norbetro.yundingwangxiao.aliyunplayerview.utils.NetWatchdog;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.AliyunStsBean;
import com.norbetro.yundingwangxiao.modle.VideoDetailBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 直播列表
 */
public class SowingSingleFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until initData creates it, which is why notifyDataSetChanged checks it.
     */
    SowingSingleAdapter mSowingSingleAdapter;

    /**
     * Request code passed to post and matched in handlerRespSuccess to route the STS response to
     * videoPlays.
     */
    private static final int ALIYUN_STS_REQUST_T = 4;


    //阿里云视频下载
    private AliyunDownloadManager downloadManager;

    /**
     * Kept in a field so onDestroy removes the same instance that initData registered on the
     * application-wide manager.
     */
    private AliyunDownloadInfoListener downloadInfoListener;

    /**
     * Written by getStS and read by videoPlays when the response returns, so a second call before
     * the first response changes the vid used for both.
     */
    public String vid = "";
    public String title = "";

    /**
     * Null until the first STS response is parsed; MyRefreshStsCallback also reuses and modifies
     * this same object.
     */
    private AliyunVidSts vidSts;

    /**
     * Each entry may carry the download info that updateInfo attaches to it.
     */
    private List<VideoDetailBean.BroadcastVoListBean> broadcastVoList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sowing_single;
    }

    @Override
    public void initData() {
        // Reads back the JSON string stored by newInstance, which survives the system recreating
        // the fragment; getArguments must not be null, so instances need to come from newInstance.
        broadcastVoList = JSON.parseArray(getArguments().getString("broadcastVoList"), VideoDetailBean.BroadcastVoListBean.class);
        downloadManager = AliyunDownloadManager.getInstance(mContext.getApplicationContext());
        downloadInfoListener = new MyDownloadInfoListener(SowingSingleFragment.this);
        // Registered here, before any getStS call can lead to prepareDownloadMedia, so onPrepared
        // reaches this fragment.
        downloadManager.addDownloadInfoListener(downloadInfoListener);
        downloadManager.setRefreshStsCallback(new MyRefreshStsCallback(this));

        mSowingSingleAdapter = new SowingSingleAdapter(mContext, R.layout.item_sowing_single, broadcastVoList,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mSowingSingleAdapter);

    }

    @Override
    public void requestData() {


    }

    /**
     * Stores the list as a JSON string in the arguments bundle rather than in a field.
     */
    public static SowingSingleFragment newInstance(List<VideoDetailBean.BroadcastVoListBean> broadcastVoList) {
        SowingSingleFragment sowingSingleFragment = new SowingSingleFragment();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        bundle.putString("broadcastVoList", JSON.toJSONString(broadcastVoList));
        sowingSingleFragment.setArguments(bundle);
        return sowingSingleFragment;
    }

    /**
     * True until a successful STS response has built vidSts.
     */
    public boolean isVidStsMissing() {
        return vidSts == null;
    }

    /**
     * The fields are set before posting because the response carries only credentials; videoPlays
     * takes the vid from the field.
     */
    public void getStS(String vid, String title) {
        this.vid = vid;
        this.title = title;
        getAliyunSts(ALIYUN_STS_REQUST_T);
    }

    /**
     * Builds a new credential set from the STS response and the pending vid; the result of
     * preparation comes back through MyDownloadInfoListener.onPrepared.
     */
    private void videoPlays(AliyunStsBean aliyunStsBean) {
        vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(aliyunStsBean.getAccessKeyId());
        vidSts.setAkSceret(aliyunStsBean.getAccessKeySecret());
        vidSts.setSecurityToken(aliyunStsBean.getSecurityToken());
        downloadManager.prepareDownloadMedia(vidSts);
    }

    /**
     * No parameters are sent; the response arrives in handlerRespSuccess tagged with the given
     * request code.
     */
    public void getAliyunSts(int stsRequstT) {
        post("https://www.school.example/yd-interface/aliyun/sts", null, "正在加载", stsRequstT, false);
    }

    //更新信息
    public void updateInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // An entry that already holds info is matched on that info's vid; an entry without info is
        // matched on its video id and gets the callback object attached. With entry A holding info
        // for vid x and entry B with no info and video id y, a callback for y attaches to B and
        // leaves mediaInfo null, while a callback for x sets mediaInfo to A's info so the fields
        // below are copied.
        AliyunDownloadMediaInfo mediaInfo = null;

        for (int i = 0; i < broadcastVoList.size(); i++) { //视频集合
            mediaInfo = broadcastVoList.get(i).getAliyunDownloadMediaInfo();
            if (mediaInfo != null) {
                if (mediaInfo.getVid().equals(aliyunDownloadMediaInfo.getVid()))
                    break;
            } else {

                if (broadcastVoList.get(i).getVideoId().equals(aliyunDownloadMediaInfo.getVid())) {
                    broadcastVoList.get(i).setAliyunDownloadMediaInfo(aliyunDownloadMediaInfo);
                    break;
                }
            }
            // Reset so that running off the end without a match leaves mediaInfo null and nothing
            // is copied.
            mediaInfo = null;
        }

        //更新
        if (mediaInfo != null) {
            // Only save path, progress and status are copied onto the stored object, so the list
            // keeps its own instance.
            mediaInfo.setSavePath(aliyunDownloadMediaInfo.getSavePath());
            mediaInfo.setProgress(aliyunDownloadMediaInfo.getProgress());
            mediaInfo.setStatus(aliyunDownloadMediaInfo.getStatus());
        }
    }

    public void notifyDataSetChanged() {
        // Does nothing while the adapter is null, for example before initData.
        if (mSowingSingleAdapter != null) {
            mSowingSingleAdapter.notifyData();
        }
    }

    @Override
    protected void handlerRespSuccess(int code, String data) {
        super.handlerRespSuccess(code, data);
        // Only the STS request code is handled here; the base class has already processed every
        // code above.
        switch (code) {
            case ALIYUN_STS_REQUST_T:
                AliyunStsBean aliyunStsBean = JSON.parseObject(data, AliyunStsBean.class);
                // A null parse result skips preparation and leaves vidSts unchanged.
                if (aliyunStsBean != null) {
                    videoPlays(aliyunStsBean);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared manager calling into this fragment; until then the weak references only
        // guard against a collected fragment.
        downloadManager.removeDownloadInfoListener(downloadInfoListener);
    }

    private void onStart(AliyunDownloadMediaInfo info) {
        setFragmentNotifyData(info);
    }

    private void onStop(AliyunDownloadMediaInfo info) {
        setFragmentNotifyData(info);
    }

    private void onProgress(AliyunDownloadMediaInfo info, int progress) {
        setFragmentNotifyData(info);
    }

    private void onCompletion(AliyunDownloadMediaInfo info) {
        setFragmentNotifyData(info);
    }

    /**
     * Every download callback ends here: merge the state into the list first, then redraw the
     * adapter.
     */
    private void setFragmentNotifyData(AliyunDownloadMediaInfo info) {
        updateInfo(info);
        notifyDataSetChanged();

    }

    private void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
        setFragmentNotifyData(info);

        // Code 107 is reported by connectivity: with no network a disconnected message is shown,
        // otherwise the code and message as for any other error.
        if (code == 107) {
            if (NetWatchdog.hasNet(mContext)) {
                Toast.makeText(mContext.getApplicationContext(), "down error, code: " + code + "error message: " + msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), "网络已断开", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), "down error, code: " + code + "error message: " + msg, Toast.LENGTH_LONG)
                    .show();

        }
    }

    private void onWait(AliyunDownloadMediaInfo info) {

        setFragmentNotifyData(info);
    }


    /**
     * 下载同步信息回调
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        /**
         * Weak so the listener held by the singleton manager does not keep the fragment alive;
         * each callback does nothing once it is cleared.
         */
        private WeakReference<SowingSingleFragment> weakActivity;

        public MyDownloadInfoListener(SowingSingleFragment mSowingSingleFragment) {
            weakActivity = new WeakReference<>(mSowingSingleFragment);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();

            if (mSowingSingleFragment != null) {
                // Only the first prepared entry is used: it is queued only if no downloading entry
                // has the same vid, which avoids duplicates, and it is started either way.
                List<AliyunDownloadMediaInfo> downloadingMediaInfosCurr = mSowingSingleFragment.downloadManager.getDownloadingMedias();
                boolean isHavk = false;
                for (int i = 0; i < downloadingMediaInfosCurr.size(); i++) {
                    if (downloadingMediaInfosCurr.get(i).getVid().equals(infos.get(0).getVid()))
                        isHavk = true;
                }
                if (!isHavk)
                    mSowingSingleFragment.downloadManager.addDownloadMedia(infos.get(0));

                mSowingSingleFragment.downloadManager.startDownloadMedia(infos.get(0));
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();
            if (mSowingSingleFragment != null) {
                mSowingSingleFragment.onCompletion(info);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();
            if (mSowingSingleFragment != null) {
                mSowingSingleFragment.onError(info, code, msg, requestId);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();
            if (mSowingSingleFragment != null) {
                mSowingSingleFragment.onProgress(info, percent);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();
            if (mSowingSingleFragment != null) {
                mSowingSingleFragment.onStart(info);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();
            if (mSowingSingleFragment != null) {
                mSowingSingleFragment.onStop(info);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            SowingSingleFragment mSowingSingleFragment = weakActivity.get();
            if (mSowingSingleFragment != null) {
                mSowingSingleFragment.onWait(info);
            }
        }

        /**
         * Index updates are ignored.
         */
        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {
        }

    }

    /**
     * 下载token过期回调
     */
    private static class MyRefreshStsCallback implements AliyunRefreshStsCallback {

        /**
         * Weak for the same reason as the download listener: the manager outlives the fragment.
         */
        private WeakReference<SowingSingleFragment> weakView;

        public MyRefreshStsCallback(SowingSingleFragment mSowingSingleFragment) {
            weakView = new WeakReference<>(mSowingSingleFragment);
        }

        @Override
        public AliyunVidSts refreshSts(String vid, String quality, String format, String title,
                                       boolean encript) {
            SowingSingleFragment mSowingSingleFragment = weakView.get();
            // Returns null when the fragment is gone or no STS response has arrived yet. Otherwise
            // the shared vidSts is modified with the requested vid, quality and title and
            // returned, so its keys and token are those from the last STS response, not newly
            // fetched ones.
            AliyunVidSts mAliyunVidSts = mSowingSingleFragment == null ? null : mSowingSingleFragment.vidSts;
            if (mAliyunVidSts != null) {
                mAliyunVidSts.setVid(vid);
                mAliyunVidSts.setQuality(quality);
                mAliyunVidSts.setTitle(title);
                return mAliyunVidSts;
            } else {
                return null;
            }
        }

    }
}
