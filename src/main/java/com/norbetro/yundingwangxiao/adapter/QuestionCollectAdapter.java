/*
 * Each row holds a vertical RecyclerView driven by a QuestionMistakesChildAdapter whose items are
 * inflated from item_question_collect_child. The items for that nested list come from this
 * adapter's getDatas override, which builds a new list on every call. onViewHolderCreated applies
 * AutoUtils scaling once per inflated row.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionCollectAdapter extends CommonAdapter<String> {
    public QuestionCollectAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String entity, int position) {
        // A new child adapter and LinearLayoutManager are created on every bind. Whatever a
        // recycled holder's nested list showed before is replaced.
        QuestionMistakesChildAdapter adapter = new QuestionMistakesChildAdapter(mContext, R.layout.item_question_collect_child, getDatas());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public List<String> getDatas() {
        List<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("1");
        strings.add("1");
        return strings;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // The scaling runs only at creation, so rebinding a row does not rescale it.
        AutoUtils.autoSize(itemView);
    }
}
