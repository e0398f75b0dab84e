/*
 * Binds plain strings as message rows. The first two characters of the title are colored
 * text_blue, and the first three characters of the source line get a fixed color literal; the
 * source text comes from the layout rather than from the data.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DiscussionMessageAdapter extends CommonAdapter<String> {

    public DiscussionMessageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
        holder.setText(R.id.tv_title, bean);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_source = holder.getView(R.id.tv_source);
        // The span is built from the text just set, so each string must be at least two characters
        // long; a shorter one makes setSpan throw IndexOutOfBoundsException.
        SpannableString spanableInfo = new SpannableString(tv_title.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue));
        spanableInfo.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_title.setText(spanableInfo);
        // tv_source is never given text here, so its layout text must have at least three
        // characters for this span; the span is rebuilt on every bind of a recycled row.
        SpannableString spanableInfo2 = new SpannableString(tv_source.getText().toString());
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ff6f7c8c"));
        spanableInfo2.setSpan(span2, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_source.setText(spanableInfo2);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
