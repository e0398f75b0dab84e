/*
 * Binds the third-level detail items of the course outline as plain title rows. The first row of
 * the nested list shows a top view, and every row except the last shows a divider line.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.MyCurriculumDetailBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseSowingSingleThirdlyAdapter extends CommonAdapter<MyCurriculumDetailBean> {

    public CourseSowingSingleThirdlyAdapter(Context context, int layoutId, List<MyCurriculumDetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCurriculumDetailBean bean, int position) {
        TextView title = holder.getView(R.id.tv_title);
        View view_top = holder.getView(R.id.view_top);
        View view_line = holder.getView(R.id.view_line);
        title.setText(TextUtil.getText(bean.getName()));
        // Both views are set in every branch because rows are recycled; with a single item, that
        // row both shows the top view and hides the line.
        if (position == 0) {
            // 第一条数据显示顶部视图
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.GONE);
        }
        if (position == getDatas().size() - 1) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
