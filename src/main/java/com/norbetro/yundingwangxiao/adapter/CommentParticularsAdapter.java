/*
 * Binds each forum comment row with member name, comment text, release date and a circular head
 * image. Every field is written on each call, so a recycled row keeps nothing from the comment it
 * showed before.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentParticularsAdapter extends CommonAdapter<MineMyForumBean> {

    public CommentParticularsAdapter(Context context, int layoutId, List<MineMyForumBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MineMyForumBean bean, int position) {
        CircleImageView profile_image = holder.getView(R.id.profile_image);
        TextView tv_memberName = holder.getView(R.id.tv_memberName);
        TextView tv_forumContent = holder.getView(R.id.tv_forumContent);
        TextView tv_relDate = holder.getView(R.id.tv_relDate);

        tv_memberName.setText(TextUtil.getText(bean.getMemberName()));
        tv_forumContent.setText(TextUtil.getText(bean.getForumContent()));
        tv_relDate.setText(TextUtil.getText(bean.getRelDate()));

        // The head-image path is passed as given, without HttpConfig.getImgUrl as the course
        // adapters use; ic_head is the placeholder.
        GlideUtils.getInstance().showImageView(mContext,TextUtil.getText(bean.getMemberHeadImg()),profile_image,R.drawable.ic_head);



    }

    /**
     * Runs AutoUtils.autoSize in the holder-creation hook instead of convert, after the parent's
     * own setup.
     */
    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

}
