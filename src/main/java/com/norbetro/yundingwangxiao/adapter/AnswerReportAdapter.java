/*
 * Fills answer-report rows with an icon resource, a title and a grade, and scales each row once
 * with AutoUtils when its holder is made.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.AnswerReportBean;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AnswerReportAdapter extends CommonAdapter<AnswerReportBean> {
    public AnswerReportAdapter(Context context, int layoutId, List<AnswerReportBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AnswerReportBean bean, int position) {

        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvGrade = holder.getView(R.id.tv_grade);
        View view = holder.getView(R.id.view_no);

        // getIcon is used as a drawable resource id, not a URL, so it is set directly without an
        // image loader.
        ivIcon.setImageResource(bean.getIcon());
        tvTitle.setText(bean.getTitle());

        // A grade of 0 swaps the number for the placeholder view. Both branches set both
        // visibilities because holders are reused, so a row that showed 85 and is rebound with 0
        // must hide the grade text again.
        if (bean.getGrade() == 0) {
            view.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText(bean.getGrade() + "");
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
