/*
 * Turns MultiItemTypeAdapter into a list with one row layout. The constructor registers a single
 * delegate that accepts every item and forwards binding to the subclass's convert, so a subclass
 * supplies only a layout id and convert.
 */
package com.norbetro.yundingwangxiao.widgets.recyclerview;

import android.content.Context;

import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ItemViewDelegate;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单一条目类型的RecyclerView适配器
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item means this is the only view type the list ever uses.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
