/*
 * Lets several ItemViewDelegates share one RecyclerView list: a position's view type is the index
 * of the first delegate that claims its item, and that index then picks the layout to inflate and
 * the delegate that binds it. Delegates are tried in the order they were added. The data list
 * passed in is kept rather than copied, so the caller and the adapter share it.
 */
package com.norbetro.yundingwangxiao.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ItemViewDelegate;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多种条目类型的RecyclerView适配器
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list is replaced by an empty ArrayList, so counts and appends still work.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < mDelegates.size(); i++) {
            // First match wins; with delegates [text, image], an item both accept gets type 0.
            if (mDelegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        // Every item must be claimed by some delegate.
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
        // Subclass hook, run once per new holder before its click listeners are set.
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(holder);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    private void setListener(final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener and the position are read at tap time, so both stay current;
                    // the position can be RecyclerView.NO_POSITION while an update is pending.
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener it returns false, leaving the long press unconsumed.
                return mOnItemClickListener != null && mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reuses the delegate index stored as the holder's view type.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        // Appends and notifies only the new last position; the list must accept additions, and the
        // caller's list changes too.
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void loadMore(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
