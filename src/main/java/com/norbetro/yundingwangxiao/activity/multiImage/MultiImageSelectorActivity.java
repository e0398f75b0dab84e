/*
 * Lets the user pick up to a limit of images from the device's media store and returns their
 * paths. initData reads the limit and any preselected paths from the intent, loads every image
 * path newest first into images, and shows them in a three-column grid. Each cell shows a tick
 * when its path is in resultList. Tapping a cell adds or removes its path, and the commit button
 * returns resultList only when it holds at least one path, while back returns a cancel. A label
 * above the grid shows the date formatted from the first visible image's path.
 */
package com.norbetro.yundingwangxiao.activity.multiImage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.utils.TimeUtils;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: 列出设备上的图片(新的在前), 点选至多 max_select_count 张, 完成时返回 select_result; 时间线显示首个可见图片的日期
 */
public class MultiImageSelectorActivity extends BaseActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Selected paths in tap order; read by the adapter for ticks and by CommitClickListener as the
     * result.
     */
    ArrayList<String> resultList = new ArrayList<>();
    /**
     * Every image path, indexed by the same positions the adapter and scroll listener use.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    public void initData() {
        // Defaults to 9 when the caller sets no limit.
        final int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (getIntent().hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {
            // Preselected paths count toward the limit even if they are not in the image list.
            resultList.addAll(getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST));
        }
        // Projects only DATA, so column 0 below is the file path; DATE_ADDED descending puts
        // newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.commit).setOnClickListener(new CommitClickListener(this));
        final CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_multi_image, images) {
            @Override
            protected void convert(ViewHolder holder, String path, int position) {
                GlideUtils.getInstance().showImageView(mContext, path, holder.getView(R.id.iv_image), R.drawable.ic_feedback_placeholder);
                // Set on every bind, so a recycled cell never keeps a stale tick.
                holder.setVisible(R.id.iv_check, resultList.contains(path));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String path = images.get(position);
                // Deselecting works even at the limit; with max 9 and 9 selected, tapping a tenth
                // image only shows the toast.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                } else if (resultList.size() < max) {
                    resultList.add(path);
                } else {
                    ToastUtils.showToast(mContext, "最多选择" + max + "张图片");
                }
                // Redraws just this cell so its tick matches resultList.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        final TextView timeLine = (TextView) findViewById(R.id.tv_time_line);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition gives -1 when nothing is laid out, e.g. an empty
                // list, and the label is then left unchanged.
                if (first >= 0) {
                    timeLine.setText(TimeUtils.formatPhotoDate(images.get(first)));
                }
            }
        });
    }

    @NBSInstrumented
    static class BackClickListener implements View.OnClickListener {
        final MultiImageSelectorActivity activity;

        BackClickListener(MultiImageSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Ends the screen with RESULT_CANCELED and no data.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class CommitClickListener implements View.OnClickListener {
        final MultiImageSelectorActivity activity;

        CommitClickListener(MultiImageSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // With nothing selected the tap does nothing and the screen stays open.
            if (activity.resultList != null && activity.resultList.size() > 0) {
                // Add image path to intent
                Intent data = new Intent();
                // This key string is the same as EXTRA_RESULT.
                data.putStringArrayListExtra("select_result", activity.resultList);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
