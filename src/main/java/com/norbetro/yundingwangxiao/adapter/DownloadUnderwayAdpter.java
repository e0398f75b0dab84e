/*
 * Shows in-progress downloads grouped by course. Each row holds a title and a nested list whose
 * child adapter gets a reference back to this adapter. Check flags live on the child beans, so
 * select-all and delete-selected walk every group here and then redraw everything.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.DownloadBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.Iterator;
import java.util.List;

/**
 * 下载中: 每门课程一组, 组内是其下载中的视频
 */
public class DownloadUnderwayAdpter extends CommonAdapter<DownloadBean> {
    private AliyunDownloadManager downloadManager;

    public DownloadUnderwayAdpter(Context context, int layoutId, List<DownloadBean> datas) {
        super(context, layoutId, datas);
        downloadManager = AliyunDownloadManager.getInstance(mContext.getApplicationContext());
    }

    @Override
    protected void convert(ViewHolder holder, DownloadBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // shows the previous group's videos.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new DownloadUnderwayChildAdpter(mContext, R.layout.item_download_underway_child, bean.getDownloadChildData(), this));
    }

    /**
     * 全选 / 全不选
     */
    public void setCheckBoxState(boolean check) {
        for (DownloadBean bean : mDatas) {
            for (DownloadBean.DownloadChildBean child : bean.getDownloadChildData()) {
                child.setCheck(check);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选中的视频
     */
    public void deleteAliyunDownloadMediaInfo() {
        // Explicit iterators let children and empty groups be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<DownloadBean> groups = mDatas.iterator(); groups.hasNext(); ) {
            List<DownloadBean.DownloadChildBean> children = groups.next().getDownloadChildData();
            for (Iterator<DownloadBean.DownloadChildBean> it = children.iterator(); it.hasNext(); ) {
                DownloadBean.DownloadChildBean child = it.next();
                if (child.isCheck()) {
                    // Each checked child is removed from the download manager first and then from
                    // its group.
                    delete(child.getmAliyunDownloadMediaInfo());
                    it.remove();
                }
            }
            // A course whose videos were all deleted is dropped, so no empty heading remains.
            if (children.isEmpty()) {
                groups.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除一个视频: 下载记录与文件
     */
    protected void delete(AliyunDownloadMediaInfo info) {
        downloadManager.removeDownloadMedia(info);
    }

    /**
     * notifyAdapter and notifyData each only call notifyDataSetChanged, so either one rebinds
     * every group and, through the rebuilt child adapters, every video.
     */
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }
}
