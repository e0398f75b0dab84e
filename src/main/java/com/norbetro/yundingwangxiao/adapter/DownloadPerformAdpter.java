/*
 * Shows finished downloads, one row per course, each with its own nested list of videos. When the
 * owning DownloadCenterActivity has underway set, tapping a video toggles its check box. Otherwise
 * the tap opens DownloadVideoActivity on the saved file. delete runs the parent's delete and then
 * removes the video's row from QuestionDB.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.DownloadCenterActivity;
import com.norbetro.yundingwangxiao.activity.DownloadVideoActivity;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.modle.DownloadBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 已下载: 每门课程一组, 点视频离线播放, 编辑时点选
 */
public class DownloadPerformAdpter extends DownloadUnderwayAdpter {
    /**
     * Taken from the context at construction; creating the adapter with any context other than a
     * DownloadCenterActivity throws ClassCastException.
     */
    private DownloadCenterActivity activity;

    public DownloadPerformAdpter(Context context, int layoutId, List<DownloadBean> datas) {
        super(context, layoutId, datas);
        activity = (DownloadCenterActivity) mContext;
    }

    @Override
    protected void convert(ViewHolder holder, DownloadBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Each bind gives the nested list a new layout manager and a new adapter over this
        // course's children.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CommonAdapter<DownloadBean.DownloadChildBean>(mContext, R.layout.item_download_perform_child, bean.getDownloadChildData()) {
            @Override
            protected void convert(ViewHolder holder, final DownloadBean.DownloadChildBean child, int position) {
                final AliyunDownloadMediaInfo info = child.getmAliyunDownloadMediaInfo();
                CheckBox checkbox = holder.getView(R.id.checkbox);
                // Check boxes are shown only while underway is true.
                checkbox.setVisibility(activity.underway ? View.VISIBLE : View.GONE);
                checkbox.setChecked(child.isCheck());
                String[] titleParts = info.getTitle().split("\\-");
                // Titles with four or more '-' separated parts show the fourth, e.g.
                // "A-B-C-Lesson1" shows "Lesson1"; shorter titles show whole.
                holder.setText(R.id.tv_title, titleParts.length >= 4 ? titleParts[3] : info.getTitle());
                long kb = info.getSize() / 1024;
                // Under 1024 KB the size shows in KB, otherwise in whole MB, both truncated:
                // 512000 bytes gives 500KB, 3145728 gives 3MB.
                holder.setText(R.id.tv_schedule, kb < 1024 ? kb + "KB" : kb / 1024 + "MB");
                holder.setOnClickListener(R.id.linear_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.underway) {
                            child.setCheck(!child.isCheck());
                            // Refreshes the nested list so the flipped check state is drawn.
                            notifyDataSetChanged();
                        } else {
                            Intent intent = new Intent(mContext, DownloadVideoActivity.class);
                            intent.putExtra("mVid", info.getVid());
                            intent.putExtra("title", info.getTitle());
                            intent.putExtra("mSavePath", info.getSavePath());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除一个已下载的视频: 文件、下载记录与数据库中的记录
     */
    @Override
    protected void delete(AliyunDownloadMediaInfo info) {
        super.delete(info);
        // The database row is removed only after the parent's delete has run.
        QuestionDB.getInstance(mContext).deleteVideo(info.getVid());
    }
}
