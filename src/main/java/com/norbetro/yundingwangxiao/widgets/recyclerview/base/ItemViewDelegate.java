/*
 * One item kind: its layout, which items it claims and how it binds them.
 */
package com.norbetro.yundingwangxiao.widgets.recyclerview.base;

/**
 * 多类型条目的一种条目
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
