/*
 * Binds strings to message rows and tints fixed-length prefixes. The item text goes into tv_title,
 * and its first two characters are colored text_blue. The first three characters of tv_source's
 * existing text, which this adapter never sets, are colored grey.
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

public class LikeMessageAdapter extends CommonAdapter<String> {


    public LikeMessageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_title, item);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvSource = holder.getView(R.id.tv_source);
        // The span is built from the text just set, so the tint covers characters 0 and 1 of the
        // item. An item shorter than two characters makes setSpan throw IndexOutOfBoundsException.
        SpannableString spannableStringTitle = new SpannableString(tvTitle.getText().toString());
        spannableStringTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableStringTitle);
        // tv_source keeps the text it already has, so that text must be at least three characters
        // long for the 0 to 3 span.
        SpannableString spannableString = new SpannableString(tvSource.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6f7c8c")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSource.setText(spannableString);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Scales each row once at creation.
        AutoUtils.autoSize(itemView);
    }
}
