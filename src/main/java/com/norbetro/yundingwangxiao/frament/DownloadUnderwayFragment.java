/*
 * Shows entries that are still downloading, with select-all, a delete bar and progress updates.
 * The list passed to newInstance is shared with the adapter. updateInfo finds the adapter's child
 * media info that matches an incoming update by vid, quality and format, and copies the save path,
 * progress and status into it. notifyData then redraws the rows and recomputes the empty state.
 * Delete removes the selected items through the adapter, calls the listener, which must be set
 * first, and then unchecks select-all.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.DownloadUnderwayAdpter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.DownloadBean;

import java.util.List;

/**
 * 下载Fragment
 */
@NBSInstrumented
public class DownloadUnderwayFragment extends BaseFragment {
    @BindView(R.id.linear_buttom)
    LinearLayout linear_buttom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    /**
     * Null until initData runs; notifyDataSetChanged and notifyData check for this, but updateInfo
     * does not.
     */
    public DownloadUnderwayAdpter downloadUnderwayAdpter;
    public List<DownloadBean> downloadingMedias;
    /**
     * Called after a delete so the owner can refresh; it must be set before the delete button is
     * tapped.
     */
    private OnRefreshPerformListener listener;

    /**
     * The list is stored by reference in a field and given to the adapter in initData.
     */
    public static DownloadUnderwayFragment newInstance(List<DownloadBean> downloadingMedias) {
        DownloadUnderwayFragment downloadUnderwayFragment = new DownloadUnderwayFragment();
        downloadUnderwayFragment.downloadingMedias = downloadingMedias;
        return downloadUnderwayFragment;
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as DownloadPerformFragment, so both share the bound view ids.
        return R.layout.frament_download_perform;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        downloadUnderwayAdpter = new DownloadUnderwayAdpter(mContext, R.layout.item_download_underway, downloadingMedias);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(downloadUnderwayAdpter);
        // The select-all box passes its state to every row through the adapter.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                downloadUnderwayAdpter.setCheckBoxState(isChecked);
            }
        });

        // A null or empty list shows the no-data view instead of the list.
        if (downloadingMedias == null || downloadingMedias.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linear_no_data.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_no_data.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_delete})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_delete: //删除
                // The adapter deletes the selected items first, the listener refreshes next, and
                // unchecking last clears the adapter's selection through the change listener.
                downloadUnderwayAdpter.deleteAliyunDownloadMediaInfo();
                listener.onDeleteRefreshPerform();
                checkbox.setChecked(false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only GONE and VISIBLE change the bar; other values leave it unchanged, but the adapter is
     * still refreshed.
     */
    public void setLinearButtom(int item_edit_visible) {
        if (item_edit_visible == View.GONE) {
            linear_buttom.setVisibility(View.GONE);
        } else if (item_edit_visible == View.VISIBLE) {
            linear_buttom.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (downloadUnderwayAdpter != null) {
            downloadUnderwayAdpter.notifyDataSetChanged();
        }
    }

    /**
     * 更新进度
     *
     * @param mAliyunDownloadMediaInfo
     */
    public void updateInfo(AliyunDownloadMediaInfo mAliyunDownloadMediaInfo) {
        AliyunDownloadMediaInfo mediaInfo = null;
        for (int j = 0; j < downloadUnderwayAdpter.getDatas().size(); j++) {
            for (int i = 0; i < downloadUnderwayAdpter.getDatas().get(j).getDownloadChildData().size(); i++) {
                AliyunDownloadMediaInfo aliyunDownloadMediaInfo = downloadUnderwayAdpter.getDatas().get(j).getDownloadChildData().get(i).getmAliyunDownloadMediaInfo();
                if (aliyunDownloadMediaInfo.getVid().equals(mAliyunDownloadMediaInfo.getVid()) && aliyunDownloadMediaInfo.getQuality().equals(mAliyunDownloadMediaInfo.getQuality()) && aliyunDownloadMediaInfo.getFormat().equals(mAliyunDownloadMediaInfo.getFormat())) {
                    mediaInfo = aliyunDownloadMediaInfo;
                    break;
                }
            }
        }
        if (mediaInfo != null) {
            mediaInfo.setSavePath(mAliyunDownloadMediaInfo.getSavePath());
            mediaInfo.setProgress(mAliyunDownloadMediaInfo.getProgress());
            mediaInfo.setStatus(mAliyunDownloadMediaInfo.getStatus());
        }
    }

    /**
     * 刷新数据
     */
    public void notifyData() {
        // Redraws the rows through the adapter, then shows the no-data view if the shared list is
        // null or empty.
        if (downloadUnderwayAdpter != null) {
            downloadUnderwayAdpter.notifyData();
        }
        if (downloadingMedias == null || downloadingMedias.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linear_no_data.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the callback that onClick uses after a delete.
     */
    public void setOnRefreshPerformListener(OnRefreshPerformListener refreshPerformListener) {
        this.listener = refreshPerformListener;
    }

    public interface OnRefreshPerformListener {
        void onDeleteRefreshPerform();
    }
}
