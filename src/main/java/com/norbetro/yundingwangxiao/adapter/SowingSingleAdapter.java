/*
 * Binds the episode list under the video player: title, listened and total minutes, a read-only
 * progress bar, and a download button whose text, colours and fill width follow the episode's
 * download state. Each bind builds that state from the download manager's unfinished list and the
 * QuestionDB table of finished videos, and stores it on the bean. The button stops, resumes or
 * asks SowingSingleFragment to start a download. Tapping a row switches VideoDisplayActivity to
 * that episode, playing a finished local file when one exists.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.frament.SowingSingleFragment;
import com.norbetro.yundingwangxiao.modle.VideoDetailBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

/**
 * 独家播报适配器
 */

public class SowingSingleAdapter extends CommonAdapter<VideoDetailBean.BroadcastVoListBean> {

    private SowingSingleFragment fragment;
    private VideoDisplayActivity activity;
    /**
     * A single timestamp for the whole adapter, so a tap on any row within two seconds of the last
     * accepted tap on any row is ignored.
     */
    private long oldTime;//双击
    /**
     * Index of the row last bound as the playing video; the row click uses it to save the old
     * episode's listening position before switching.
     */
    private int positions;
    /**
     * Field initializers run after the super constructor, so this relies on mContext already being
     * set by CommonAdapter's constructor.
     */
    private AliyunDownloadManager downloadManager = AliyunDownloadManager.getInstance(mContext.getApplicationContext());

    public SowingSingleAdapter(Context context, int layoutId, List<VideoDetailBean.BroadcastVoListBean> datas, SowingSingleFragment fragment) {
        super(context, layoutId, datas);
        // The cast ties the adapter to a VideoDisplayActivity context; any other context throws
        // ClassCastException.
        activity = (VideoDisplayActivity) mContext;
        this.fragment = fragment;
    }

    @Override
    protected void convert(final ViewHolder holder, final VideoDetailBean.BroadcastVoListBean bean, final int position) {
        final RelativeLayout relativeLayout_download = holder.getView(R.id.relativeLayout_download);
        final TextView tv_schedule = holder.getView(R.id.tv_schedule);
        final TextView tv_download = holder.getView(R.id.tv_download);
        final TextView tv_title = holder.getView(R.id.tv_title);
        SeekBar sb_schedule = holder.getView(R.id.sb_schedule);
        final TextView tv_time = holder.getView(R.id.tv_time);

        //初始化是否下载完成
        if (bean.getAliyunDownloadMediaInfo() == null) {
            //是否正在下载和保存
            setAliyunDownloadMediaInfo(bean);
        }
        // The unfinished-download lookup above runs only while the bean has no record, so a record
        // once found stays on the bean across binds. This database check runs for every bound row;
        // on a match it replaces that record with the finished one and sets isDownload to "1".
        if (isDownloadCompletes(bean)) {
            bean.setIsDownload("1");
        } else {
            bean.setIsDownload("0");
        }
        //初始化标题
        tv_title.setText(TextUtil.getText(bean.getName()));
        //初始化时间
        tv_time.setText(bean.getListenTimeLong() / 60 + "/" + bean.getTimeLong() / 60 + "分钟");
        //初始化进度条
        sb_schedule.setMax(bean.getTimeLong());
        // Max and progress take the raw values that the label above divides by 60 with truncation;
        // for example, 150 listened of 1830 shows 2/30分钟 while the bar sits near 8%.
        sb_schedule.setProgress(bean.getListenTimeLong());
        // Returning true consumes every touch event, so the user cannot drag the bar; it only
        // displays listening progress.
        sb_schedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        if (activity.videoId.equals(TextUtil.getText(bean.getVideoId()))) {//当前播放中位置的颜色
            positions = position;
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
        //下载状态与进度
        if (bean.getIsDownload().equals("1")) {
            bean.getAliyunDownloadMediaInfo();
            // A finished record in the database wins over any manager status, so the row shows 已下载
            // with no fill.
            tv_schedule.setBackgroundResource(R.drawable.shape_download_textview_nomal);
            tv_download.setBackgroundResource(R.drawable.shape_download_textview_nomal);
            tv_download.setText("已下载");
            setProportion(relativeLayout_download, tv_schedule, 0);
        } else if (bean.getAliyunDownloadMediaInfo() == null) {
            // With no record in either source, the row shows a plain 下载 button with an empty fill.
            tv_download.setText("下载");
            tv_schedule.setBackgroundResource(R.drawable.shape_download_view);
            tv_download.setBackgroundResource(R.drawable.shape_download_textview);
            setProportion(relativeLayout_download, tv_schedule, 0);
        } else if (bean.getAliyunDownloadMediaInfo().getStatus()== AliyunDownloadMediaInfo.Status.Start) {
            // Start shows the percentage and fills the same share of the container; for example,
            // 40 gives a fill 40% of its measured width.
            tv_download.setText(bean.getAliyunDownloadMediaInfo().getProgress() + "%");
            tv_schedule.setBackgroundResource(R.drawable.shape_download_view);
            tv_download.setBackgroundResource(R.drawable.shape_download_textview);
            setProportion(relativeLayout_download, tv_schedule, bean.getAliyunDownloadMediaInfo().getProgress());
        } else if (bean.getAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
            tv_download.setText("等待");
            tv_download.setBackgroundResource(R.drawable.shape_download_textview);
            tv_schedule.setBackgroundResource(R.drawable.shape_download_view);
            setProportion(relativeLayout_download, tv_schedule, bean.getAliyunDownloadMediaInfo().getProgress());
        } else if (bean.getAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Complete) {//下载完成
            tv_download.setText("已下载");
            tv_schedule.setBackgroundResource(R.drawable.shape_download_textview_nomal);
            tv_download.setBackgroundResource(R.drawable.shape_download_textview_nomal);
            setProportion(relativeLayout_download, tv_schedule, 0);
        } else {//stop
            // Any status not matched above, such as a stopped download, lands here and shows a
            // yellow 继续 button that keeps the partial fill.
            tv_download.setText("继续");
            tv_schedule.setBackgroundResource(R.drawable.shape_download_view_yellow);
            tv_download.setBackgroundResource(R.drawable.shape_download_textview_yellow);
            setProportion(relativeLayout_download, tv_schedule, bean.getAliyunDownloadMediaInfo().getProgress());
        }

        //下载
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no record yet, starting the download is left to the fragment's getStS,
                // which receives the video id and name.
                if (bean.getAliyunDownloadMediaInfo() == null) {
                    fragment.getStS(bean.getVideoId(), bean.getName());
                    ToastUtils.showToast(mContext, "开始下载");
                } else if (bean.getAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Start) {//暂停
                    ToastUtils.showToast(mContext, "暂停下载");
                    downloadManager.stopDownloadMedia(bean.getAliyunDownloadMediaInfo());
                } else if (bean.getAliyunDownloadMediaInfo().getStatus() != AliyunDownloadMediaInfo.Status.Complete) {//继续下载
                    ToastUtils.showToast(mContext, "继续下载");
                    goOnDownload(bean.getAliyunDownloadMediaInfo());
                }
            }
        });
        // item点击事件
        holder.setOnClickListener(R.id.linear_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击，2秒内只响应一次点击
                long time = System.currentTimeMillis();
                // Ignored taps do not update oldTime, so the two-second window counts from the
                // last accepted tap.
                if (time - oldTime <= 2000) {
                    return;
                }
                oldTime = time;
                if (!bean.getVideoId().equals(TextUtil.getText(activity.videoId))) {//切换播放内容
                    //本地播放
                    if (bean.getAliyunDownloadMediaInfo() != null && bean.getAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        //验证本地文件地址是否存在
                        if (verifyThisVideoIsDownload(bean.getAliyunDownloadMediaInfo())) {
                            activity.setVideoPlayByLocal(bean);
                        }else {
                            // verifyThisVideoIsDownload has already removed the SDK and database
                            // records for the missing file. Clearing the bean's record as well and
                            // rebinding the row makes it show as not downloaded while the network
                            // stream plays.
                            ToastUtils.showToast(mContext,"本地视频不存在, 即将为您切换为网络视频");
                            bean.setAliyunDownloadMediaInfo(null);
                            activity.setSwitchTheVideo(bean.getVideoId(),bean.getName(),bean.getCurriculumId(),bean.getListenTimeLong());
                            notifyItemChanged(position);
                        }
                    } else {//网络播放
                        activity.setSwitchTheVideo(bean.getVideoId(),bean.getName(),bean.getCurriculumId(),bean.getListenTimeLong());
                    }
                    if (activity.isPlaying) {//验证是否在播放
                        // positions still holds the previous episode's row from the last bind, so
                        // the player's current position is saved as that episode's listened time.
                        mDatas.get(positions).setListenTimeLong(activity.getCurrentPosition());
                    }
                    // Rebinding every row recolours the titles against the new activity.videoId
                    // and moves positions to the new playing row.
                    notifyDataSetChanged();
                    activity.isPlaying = false;
                }
            }
        });
    }

    private void setProportion(RelativeLayout relativeLayout_download, TextView tv_schedule, int progress) {
        // measure(0, 0) passes an UNSPECIFIED spec for both sides, which gives the container's
        // natural size even before layout.
        relativeLayout_download.measure(0, 0);
        int measuredWidth = relativeLayout_download.getMeasuredWidth();
        int measuredHeight = relativeLayout_download.getMeasuredHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_schedule.getLayoutParams();
        // Integer arithmetic: a 200 px container at progress 45 gives 200*45/100 = 90 px, and
        // progress 0 collapses the fill to zero width. The cast above requires tv_schedule to sit
        // inside a RelativeLayout.
        params.width = measuredWidth * progress / 100;
        params.height = measuredHeight;
        tv_schedule.setLayoutParams(params);
    }

    /**
     * 继续下载
     *
     * @param aliyunDownloadMediaInfo videoId是下载的依据
     */
    private void goOnDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        //判断列表是否存在
        List<AliyunDownloadMediaInfo> infoList = downloadManager.getDownloadingMedias();
        boolean inDownloadingList = false;
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).getVid().equals(aliyunDownloadMediaInfo.getVid())) {//视频ID相同
                    inDownloadingList = true;
                    break;
                }
            }
        }
        // Resumes directly only when the manager still lists a download with the same vid and the
        // fragment's isVidStsMissing() is false; otherwise it goes back through getStS.
        if (inDownloadingList) {//已在下载列表中
            if (fragment.isVidStsMissing()) {
                fragment.getStS(aliyunDownloadMediaInfo.getVid(), aliyunDownloadMediaInfo.getTitle());
            } else {//直接开始下载
                downloadManager.startDownloadMedia(aliyunDownloadMediaInfo);
            }
        } else {//不在下载列表中，重新获取
            fragment.getStS(aliyunDownloadMediaInfo.getVid(), aliyunDownloadMediaInfo.getTitle());
        }
    }

    /**
     * 提供对外刷新数据
     */
    public void notifyData() {
        // Public wrapper that rebinds every row, which reruns the database lookup for each one.
        notifyDataSetChanged();
    }

    /**
     * 在数据库中查询已下载好的视频
     */
    private List<AliyunDownloadMediaInfo> getDownloadCompletes() {
        return QuestionDB.getInstance(mContext).queryVideo();
    }

    /**
     * 验证该分集是否下载完成
     *
     * @param bean
     * @return true 该视频已下载完成
     */
    private boolean isDownloadCompletes(VideoDetailBean.BroadcastVoListBean bean) {
        //在数据库中查询已下载好的视频
        List<AliyunDownloadMediaInfo> lis = getDownloadCompletes();
        // The first database record whose vid equals the episode id is attached to the bean,
        // replacing any record that came from the download manager.
        for (int i = 0; i < lis.size(); i++) {
            if (lis.get(i).getVid().equals(TextUtil.getText(bean.getVideoId()))) {//下载好的视频中存在该视频
                bean.setAliyunDownloadMediaInfo(lis.get(i));
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前分集视频是否正在下载
     *
     * @param bean
     */
    private void setAliyunDownloadMediaInfo(VideoDetailBean.BroadcastVoListBean bean) {
        List<AliyunDownloadMediaInfo> infoList = downloadManager.getUnfinishedDownload();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                // Only the first unfinished download with a matching vid is attached; with no
                // match the bean keeps a null record.
                if (infoList.get(i).getVid().equals(TextUtil.getText(bean.getVideoId()))) {//未完成里的视频中存在该视频，拥有进度条
                    bean.setAliyunDownloadMediaInfo(infoList.get(i));
                    return;
                }
            }
        }
    }

    /**
     * 验证当前视频的本地文件是否存在，不存在则删除下载记录
     *
     * @return true 有 FALSE 无
     */
    private boolean verifyThisVideoIsDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        File f = new File(aliyunDownloadMediaInfo.getSavePath());
        QuestionDB.getInstance(mContext).queryVideo();
        // When the saved file is gone, both the SDK's download entry and the database row are
        // removed, so later binds no longer treat the episode as finished.
        if (!f.exists()) {
            downloadManager.removeDownloadMedia(aliyunDownloadMediaInfo);//SDK删除，防止异常
            QuestionDB.getInstance(mContext).deleteVideo(aliyunDownloadMediaInfo.getVid());
            return false;
        } else {
            return true;
        }
    }
}
