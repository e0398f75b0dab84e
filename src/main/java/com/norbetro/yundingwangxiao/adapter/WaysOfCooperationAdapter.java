/*
 * Shows numbered cooperation entries from AboutAppBean items. Each row gets its title, its content
 * and a number taken from its list position.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.AboutAppBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WaysOfCooperationAdapter extends CommonAdapter<AboutAppBean> {

    public WaysOfCooperationAdapter(Context context, int layoutId, List<AboutAppBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AboutAppBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvContent = holder.getView(R.id.tv_content);
        tvTitle.setText(item.getTitle());
        // Numbering is 1-based, so position 0 shows "1". Adding "" turns the int into text.
        // Passing a bare int to setText would be read as a string resource id.
        tvNum.setText((position+1)+"");
        tvContent.setText(item.getContent());
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

}
