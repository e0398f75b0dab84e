/*
 * Shows a list of download entries with a select-all checkbox and a delete bar. The list passed to
 * newInstance is kept by reference and handed to the adapter; setData replaces its contents later.
 * The delete bar is shown or hidden through setLinearButtom, and tapping delete removes the
 * adapter's selected items, then tells the registered listener so it can refresh.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.DownloadPerformAdpter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.DownloadBean;

import java.util.List;

/**
 * 下载Fragment
 */
@NBSInstrumented
public class DownloadPerformFragment extends BaseFragment {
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
     * Public so callers can reach the adapter directly; it is null until initData runs.
     */
    public DownloadPerformAdpter downloadPerformAdpter;
    public List<DownloadBean> downloadingMedias;
    /**
     * Set through setOnRefreshPerformListener; it must be set before delete is tapped, since
     * onClick calls it unconditionally.
     */
    onRefreshPerformListener listener;

    /**
     * Only View.GONE and View.VISIBLE change the bar; any other value leaves it as it is, but the
     * adapter is refreshed in every case.
     */
    public void setLinearButtom(int linearButtom) {
        if (linearButtom == View.GONE) {
            linear_buttom.setVisibility(View.GONE);
        } else if (linearButtom == View.VISIBLE) {
            linear_buttom.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    /**
     * The null check lets callers use this before initData has built the adapter.
     */
    public void notifyDataSetChanged() {
        if (downloadPerformAdpter != null) {
            downloadPerformAdpter.notifyDataSetChanged();
        }
    }

    /**
     * The list goes into a field rather than the arguments bundle, and the same object is later
     * handed to the adapter.
     */
    public static DownloadPerformFragment newInstance(List<DownloadBean> downloadingMedias) {
        DownloadPerformFragment downloadPerformFragment = new DownloadPerformFragment();
        downloadPerformFragment.downloadingMedias = downloadingMedias;
        return downloadPerformFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_download_perform;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        downloadPerformAdpter = new DownloadPerformAdpter(mContext, R.layout.item_download_underway, downloadingMedias);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(downloadPerformAdpter);

        // The select-all box pushes its state to every row through the adapter.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                downloadPerformAdpter.setCheckBoxState(isChecked);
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
                // Order matters: the adapter removes the selected items first, the listener
                // refreshes next, and unchecking the box last fires the change listener with
                // false, which clears the adapter's selection.
                downloadPerformAdpter.deleteAliyunDownloadMediaInfo();
                listener.onDeleteRefreshPerform();
                checkbox.setChecked(false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnRefreshPerformListener(onRefreshPerformListener listener) {
        this.listener = listener;
    }

    public interface onRefreshPerformListener {
        void onDeleteRefreshPerform();
    }

    /**
     * Refills the field list in place, but the adapter is given downloadBeans itself, and the
     * visibility is decided from downloadBeans.
     */
    public void setData(List<DownloadBean> downloadBeans) {
        downloadingMedias.clear();
        downloadingMedias.addAll(downloadBeans);
        downloadPerformAdpter.setDatas(downloadBeans);
        if ((downloadBeans == null || downloadBeans.size() == 0)) {
            recyclerView.setVisibility(View.GONE);
            linear_no_data.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linear_no_data.setVisibility(View.GONE);
        }
    }
}
