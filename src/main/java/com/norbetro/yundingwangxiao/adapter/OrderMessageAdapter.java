/*
 * Shows each String item as the text of the tv_title view in its row. Unlike the other adapters
 * here, it applies no AutoUtils scaling on creation.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderMessageAdapter extends CommonAdapter<String> {
    public OrderMessageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String entity, int position) {
        holder.setText(R.id.tv_title, entity);
    }
}
