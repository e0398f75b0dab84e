/*
 * Binds each VideoNotesBean into a note row showing the author's avatar, nickname, note text and
 * release date. It follows the same pattern as MyNotesAdapter but has no video-name field. Text
 * values pass through TextUtil.getText, and the avatar URL is built by HttpConfig.getImgUrl and
 * loaded by GlideUtils with ic_head as the default drawable.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.VideoNotesBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NoteAdapter extends CommonAdapter<VideoNotesBean>{

    public NoteAdapter(Context context, int layoutId, List<VideoNotesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VideoNotesBean entity, int position) {
        // All four ids must exist in the layout given to the constructor, because they are looked
        // up on every bind.
        CircleImageView circleImageView = holder.getView(R.id.profile_image);
        TextView tv_memberName = holder.getView(R.id.tv_memberName);
        TextView tv_notesContent = holder.getView(R.id.tv_notesContent);
        TextView tv_relDate = holder.getView(R.id.tv_relDate);

        //设置头像
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(entity.getMemberHeadImg()), circleImageView, R.drawable.ic_head);

        // The text is set on every bind, so a recycled row always shows this entry's values.
        tv_memberName.setText(TextUtil.getText(entity.getMemberName()));
        tv_notesContent.setText(TextUtil.getText(entity.getNotesContent()));
        tv_relDate.setText(TextUtil.getText(entity.getRelDate()));
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Runs once per inflated row, so the AutoUtils scaling is not repeated when rows are
        // rebound.
        AutoUtils.autoSize(itemView);
    }
}
