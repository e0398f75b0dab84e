/*
 * Binds each MineMyNotesBean into a note row showing the author's avatar, nickname, publish date,
 * note text and the name of the video the note belongs to. CommonAdapter calls convert for every
 * bound position, and onViewHolderCreated scales each newly inflated row once with AutoUtils.
 * Every text value passes through TextUtil.getText before it is set. The avatar path is expanded
 * to a full URL by HttpConfig.getImgUrl and handed to GlideUtils with ic_head as the default
 * drawable.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.MineMyNotesBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyNotesAdapter extends CommonAdapter<MineMyNotesBean> {

    public MyNotesAdapter(Context context, int layoutId, List<MineMyNotesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MineMyNotesBean entity, int position) {
        // Views are looked up on every bind because holders are recycled across positions, so all
        // five ids must exist in the layout passed to the constructor.
        CircleImageView ivHead = holder.getView(R.id.profile_image);                 //头像
        TextView tvName = holder.getView(R.id.tv_memberName);                        //昵称
        TextView tvPublishTime = holder.getView(R.id.tv_relDate);                    //发布时间
        TextView tvContent = holder.getView(R.id.tv_notesContent);                   //笔记内容
        TextView tvVideoName = holder.getView(R.id.tv_curriculumName);               //视频名称

        tvName.setText(TextUtil.getText(entity.getMemberName()));
        tvPublishTime.setText(TextUtil.getText(entity.getRelDate()));
        tvContent.setText(TextUtil.getText(entity.getNotesContent()));
        tvVideoName.setText(TextUtil.getText(entity.getCurriculumName()));

        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(entity.getMemberHeadImg()), ivHead, R.drawable.ic_head);

    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // This runs once per inflated row, not per bind, so AutoUtils scaling is applied to each
        // row's view tree a single time.
        AutoUtils.autoSize(itemView);
    }
}
