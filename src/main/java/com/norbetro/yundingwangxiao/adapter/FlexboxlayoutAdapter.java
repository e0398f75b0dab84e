/*
 * Binds a list of plain strings to rows, putting each string into the row's tv_title text view.
 * Each newly created row is passed once to AutoUtils.autoSize, so its sizes are scaled at creation
 * and not again on rebinding.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FlexboxlayoutAdapter extends CommonAdapter<String> {


    public FlexboxlayoutAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);

    }
}
