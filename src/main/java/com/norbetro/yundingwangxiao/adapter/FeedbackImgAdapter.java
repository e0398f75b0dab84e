/*
 * Shows each string in the list as an image, loaded by GlideUtils into the row's ImageView with
 * corner radius 5 and a placeholder drawable.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FeedbackImgAdapter extends CommonAdapter<String> {

    public FeedbackImgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String t, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // The string is passed straight to GlideUtils as the image source, and the placeholder
        // shows until it loads.
        GlideUtils.getInstance().showImageViewRoundedCorners(mContext, t, iv_icon, 5, R.drawable.ic_feedback_placeholder);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Scales the inflated row to the screen through AutoUtils.
        AutoUtils.autoSize(itemView);
    }
}
