/*
 * Lists question banks grouped under a manager name, and each row embeds its own vertical
 * RecyclerView of detail entries driven by a new MyQuestionChildAdapter. convert sets the manager
 * name and then sets the divider and the nested list. The divider below a row is hidden only at
 * the last position of getDatas. A group whose detail list is null or empty gets its nested
 * adapter removed.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.MyQuestionBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyQuestionAdapter extends CommonAdapter<MyQuestionBean> {
    public MyQuestionAdapter(Context context, int layoutId, List<MyQuestionBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyQuestionBean entity, int position) {

        TextView tv_managerName = holder.getView(R.id.tv_managerName);
        View view_line = holder.getView(R.id.view_line);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        tv_managerName.setText(TextUtil.getText(entity.getManagerName()));

        // Both a null list and an empty list take the else branch, so the null check must stay
        // first to avoid calling size on null.
        if(entity.getQuestionDetailList() != null && entity.getQuestionDetailList().size() > 0) {
            // With 4 groups, position 3 hides the divider and positions 0 to 2 show it.
            if(position == getDatas().size() - 1){
                view_line.setVisibility(View.GONE);
            }else {
                view_line.setVisibility(View.VISIBLE);
            }
            // A fresh child adapter and layout manager are built on each bind, so a recycled
            // holder's nested list is replaced with this group's entries.
            MyQuestionChildAdapter adapter = new MyQuestionChildAdapter(mContext, R.layout.item_my_question_child, entity.getQuestionDetailList());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {//复用的行不再显示上一条的题库, 分隔线同样只有最后一条不显示
            view_line.setVisibility(position == getDatas().size() - 1 ? View.GONE : View.VISIBLE);
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
