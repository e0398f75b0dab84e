/*
 * Shows the download entries of one group as rows with a checkbox, title, disabled progress bar,
 * byte counts and a pause/resume button. The state for each row comes from the entry's
 * AliyunDownloadMediaInfo and its check flag, so a recycled view is always rebuilt from the bean.
 * The pause/resume button acts on the shared AliyunDownloadManager singleton. Resuming goes
 * through goOnDownload, which either restarts the download directly or asks the hosting
 * DownloadCenterActivity to fetch credentials through getStS. In edit mode (activity.underway) a
 * row tap flips the bean's check flag and asks the parent DownloadUnderwayAdpter to redraw.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.DownloadCenterActivity;
import com.norbetro.yundingwangxiao.modle.DownloadBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DownloadUnderwayChildAdpter extends CommonAdapter<DownloadBean.DownloadChildBean> {

    /**
     * Parent adapter, told to redraw through notifyAdapter whenever a row's check flag changes.
     */
    private DownloadUnderwayAdpter adpter;
    private DownloadCenterActivity activity;
    private AliyunDownloadManager downloadManager;

    public DownloadUnderwayChildAdpter(Context context, int layoutId, List<DownloadBean.DownloadChildBean> datas, DownloadUnderwayAdpter adpter) {
        super(context, layoutId, datas);
        // The context must be a DownloadCenterActivity, otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.activity = (DownloadCenterActivity) mContext;
        this.adpter = adpter;
        // The application context is passed, so the singleton holds no reference to the activity.
        downloadManager = AliyunDownloadManager.getInstance(mContext.getApplicationContext());
    }

    @Override
    protected void convert(ViewHolder holder, final DownloadBean.DownloadChildBean t, int position) {
        View lineView = holder.getView(R.id.view_line);
        LinearLayout linearView = holder.getView(R.id.linear_view);
        final CheckBox checkbox = holder.getView(R.id.checkbox);
        TextView titleView = holder.getView(R.id.tv_title);
        SeekBar seekBarr = holder.getView(R.id.sb_schedule);
        final TextView scheduleView = holder.getView(R.id.tv_schedule);
        final TextView tv_pause = holder.getView(R.id.tv_pause);
        // Checkboxes are visible only while the activity's underway flag is true, and are removed
        // from layout (GONE) otherwise.
        if (activity.underway) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
        // The divider is hidden under the last row only.
        if (position == getDatas().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // The label follows the status: Start shows "pause", Wait shows "wait" in the hint color,
        // and any other status except Complete shows "continue". For Complete the button is left
        // exactly as the previous binding set it.
        if (t.getmAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Start) {
            tv_pause.setText("暂停");
            tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tv_pause.setBackgroundResource(R.drawable.shape_textview_downloading);
        } else if (t.getmAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
            tv_pause.setText("等待");
            tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
            tv_pause.setBackgroundResource(R.drawable.shape_textview_suspend);
        } else {
            if (t.getmAliyunDownloadMediaInfo().getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                tv_pause.setText("继续");
                tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tv_pause.setBackgroundResource(R.drawable.shape_textview_downloading);
            }
        }
        // The checkbox is set from the bean on every bind because recycled views keep the previous
        // row's state.
        if (t.isCheck()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
        // Both widgets are disabled so the user cannot drag the bar or tick the box directly; they
        // only reflect the bean.
        seekBarr.setEnabled(false);
        checkbox.setEnabled(false);
        seekBarr.setProgress(t.getmAliyunDownloadMediaInfo().getProgress());
        // The title is split on hyphens, and the fourth part is shown only when at least four
        // parts exist. With fewer parts the text view keeps whatever it showed before.
        final String[] titleParts = t.getmAliyunDownloadMediaInfo().getTitle().split("\\-");
        if (titleParts.length >= 4) {
            titleView.setText(titleParts[3]);
        }
        // Downloaded bytes are size × progress / 100. For example, size 10,485,760 at progress 50
        // gives 5,242,880, which displays as "5MB/10MB".
        scheduleView.setText(formatSize((int) (t.getmAliyunDownloadMediaInfo().getSize() * (t.getmAliyunDownloadMediaInfo().getProgress() / 100.0))) + "/" + formatSize(t.getmAliyunDownloadMediaInfo().getSize()));
        linearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The new flag is the opposite of what the checkbox currently shows. The parent
                // redraw then rebinds this row, so the checkbox picks up the change through
                // t.isCheck().
                if (activity.underway) {
                    t.setCheck(!checkbox.isChecked());
                    adpter.notifyAdapter();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Status is read at click time, not bind time. Start pauses the download and shows
                // "continue". Any other status except Complete resumes and shows "wait" at once,
                // before the manager reports a new status.
                if (t.getmAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                    downloadManager.stopDownloadMedia(t.getmAliyunDownloadMediaInfo());
                    tv_pause.setText("继续");
                    tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tv_pause.setBackgroundResource(R.drawable.shape_textview_downloading);
                } else if (t.getmAliyunDownloadMediaInfo().getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                    goOnDownload(t.getmAliyunDownloadMediaInfo());
                    tv_pause.setText("等待");
                    tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    tv_pause.setBackgroundResource(R.drawable.shape_textview_suspend);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Looks up the entry by vid in the manager's downloading list. If it is found and the activity
     * reports no missing credentials, the download restarts directly. Otherwise (not found,
     * including an empty list, or credentials missing) the activity's getStS is called with the
     * vid and title.
     */
    private void goOnDownload(final AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        List<AliyunDownloadMediaInfo> infos = downloadManager.getDownloadingMedias();
        boolean inDownloadingList = false;
        for (int i = 0; i < infos.size(); i++) {
            // Vid comparison assumes the list entries have a non-null vid; the loop stops at the
            // first match.
            if (infos.get(i).getVid().equals(aliyunDownloadMediaInfo.getVid())) {
                inDownloadingList = true;
                break;
            } else {
                inDownloadingList = false;
            }
        }
        if (inDownloadingList) {
            if (activity.isVidStsMissing()) {
                activity.getStS(aliyunDownloadMediaInfo.getVid(), aliyunDownloadMediaInfo.getTitle());
            } else {
                downloadManager.startDownloadMedia(aliyunDownloadMediaInfo);
            }
        } else {
            activity.getStS(aliyunDownloadMediaInfo.getVid(), aliyunDownloadMediaInfo.getTitle());
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // AutoUtils.autoSize scales the inflated row's dimensions to the current screen.
        AutoUtils.autoSize(itemView);
    }

    /**
     * Truncates to whole KB, then to whole MB from 1024 KB upward. For 1,500,000 bytes: 1464 KB,
     * which is at least 1024, so 1464/1024 gives "1MB". For 1,000,000 bytes the result is "976KB",
     * and anything under 1024 bytes shows "0KB".
     */
    public String formatSize(long bytes) {
        int m;
        int size = (int) (bytes / 1024.0f);
        if (size < 1024) {
            return size + "KB";
        } else {
            m = (int) (size / 1024f);
            return m + "MB";
        }
    }
}
