/*
 * Lists downloaded videos and lets the user switch what the hosting DownloadVideoActivity plays.
 * The row whose vid equals the activity's mVid is tinted with the primary color. Tapping another
 * row's button writes that video's vid, title and save path into the activity, calls
 * setPlaySource, then rebinds every row so the highlight moves.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.DownloadVideoActivity;
import com.norbetro.yundingwangxiao.modle.DownloadBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DownloadVideoAdapter extends CommonAdapter<DownloadBean.DownloadChildBean> {

    /**
     * Host activity; its mVid is both read to pick the highlighted row and written when the user
     * switches video.
     */
    DownloadVideoActivity activity;

    public DownloadVideoAdapter(Context context, int layoutId, List<DownloadBean.DownloadChildBean> datas) {
        super(context, layoutId, datas);
        // The context must be a DownloadVideoActivity or this cast throws.
        activity = (DownloadVideoActivity) mContext;
    }

    @Override
    protected void convert(ViewHolder holder, DownloadBean.DownloadChildBean t, final int position) {
        final AliyunDownloadMediaInfo aliyunDownloadMediaInfo = t.getmAliyunDownloadMediaInfo();
        View lineView = holder.getView(R.id.view_line);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView scheduleView = holder.getView(R.id.tv_schedule);
        TextView tv_pause = holder.getView(R.id.tv_pause);
        // The divider is hidden under the last row only.
        if (position == getDatas().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // activity.mVid must be non-null here and in the click handler, since equals is called on
        // it.
        if (activity.mVid.equals(aliyunDownloadMediaInfo.getVid())) {
            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
        // Shows the fourth hyphen-separated part only when the title has at least four parts;
        // otherwise the previous text remains.
        final String[] titleParts = aliyunDownloadMediaInfo.getTitle().split("\\-");
        if (titleParts.length >= 4) {
            titleView.setText(titleParts[3]);
        }
        // Bytes done are size × progress / 100, both formatted by formatSize, e.g. "5MB/10MB".
        scheduleView.setText(formatSize((int) (aliyunDownloadMediaInfo.getSize() * (aliyunDownloadMediaInfo.getProgress() / 100.0))) + "/" + formatSize(aliyunDownloadMediaInfo.getSize()));
        tv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the video that is already current does nothing, so playback is not
                // reloaded.
                if (!activity.mVid.equals(aliyunDownloadMediaInfo.getVid())) {
                    activity.mVid = aliyunDownloadMediaInfo.getVid();
                    activity.title = aliyunDownloadMediaInfo.getTitle();
                    activity.mSavePath = aliyunDownloadMediaInfo.getSavePath();
                    // The fields are assigned before setPlaySource, which reads them from the
                    // activity. notifyDataSetChanged then recolors all titles.
                    activity.setPlaySource();
                    notifyDataSetChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

    /**
     * Truncating KB/MB formatter, identical in behavior to the one in DownloadUnderwayChildAdpter:
     * 1,500,000 bytes gives "1MB".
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
