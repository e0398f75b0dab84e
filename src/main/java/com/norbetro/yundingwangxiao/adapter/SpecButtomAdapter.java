/*
 * Binds each course spec entry into a list row. The row's title shows the spec text. It is drawn
 * in the app's primary color when the entry's select flag is "1", and in a fixed color otherwise.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.CurriculumDetailBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SpecButtomAdapter extends CommonAdapter<CurriculumDetailBean.SpecListBean> {

    public SpecButtomAdapter(Context context, int layoutId, List<CurriculumDetailBean.SpecListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumDetailBean.SpecListBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(TextUtil.getText(item.getSpec()));
        // Holders are reused, so both branches must set a color. Without the else, a recycled row
        // would keep the primary color after its entry stops being selected.
        if (TextUtil.getText(item.getSelectFlag()).equals("1")){
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else {
            tvTitle.setTextColor(0xff6f7c8c);
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // AutoUtils rescales the row's dimensions for the screen when a holder is created, not on
        // every bind.
        AutoUtils.autoSize(itemView);
    }

}
