/*
 * Binds curriculum spec options as text rows, coloring the one whose select flag is "1" with the
 * primary color and all others with a fixed color literal. The highlight reflects only what the
 * bean holds at bind time, so a selection change appears only after the row is bound again.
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

public class CurriculumSpecButtomAdapter extends CommonAdapter<CurriculumDetailBean.CurriculumSpecListBean> {

    public CurriculumSpecButtomAdapter(Context context, int layoutId, List<CurriculumDetailBean.CurriculumSpecListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumDetailBean.CurriculumSpecListBean bean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(TextUtil.getText(bean.getName()));
        // Both branches set a color so a recycled row never keeps the previous item's highlight;
        // any flag value other than "1" counts as unselected.
        if (TextUtil.getText(bean.getSelectFlag()).equals("1")) {
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tv_title.setTextColor(0xFF6F7C8C);
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
