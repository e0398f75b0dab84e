/*
 * Fills each row of the list of replies to the current user with the avatar, the replier's name,
 * the date, the reply text, the user's own post and the course it came from. Texts are set first
 * with fixed Chinese prefixes, then read back and wrapped in SpannableStrings so that only those
 * prefixes are coloured.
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
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.MineMyReplyBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 我的主页，回复我的适配器
 */

public class ReplyToMyAdapter extends CommonAdapter<MineMyReplyBean> {

    public ReplyToMyAdapter(Context context, int layoutId, List<MineMyReplyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MineMyReplyBean bean, int position) {

        CircleImageView profile_image = holder.getView(R.id.profile_image);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_curriculumname = holder.getView(R.id.tv_curriculumname);
        TextView tv_relDate = holder.getView(R.id.tv_relDate);
        TextView tv_memberName = holder.getView(R.id.tv_memberName);
        TextView tv_replyContent = holder.getView(R.id.tv_replyContent);

        // The prefix added here is three characters long, which is what the 0-to-3 span below
        // relies on.
        tv_curriculumname.setText("来源:" + TextUtil.getText(bean.getCurriculumname()));
        tv_relDate.setText(TextUtil.getText(bean.getRelDate()));//时间
        tv_memberName.setText(TextUtil.getText(bean.getMemberName()));//名字
        tv_replyContent.setText(TextUtil.getText(bean.getReplyContent()));//内容
        // The two-character prefix "我:" matches the 0-to-2 span below; changing either prefix
        // without changing its span range would colour too little or too much.
        tv_title.setText("我:" + TextUtil.getText(bean.getForumContent()));

        //头像
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(bean.getMemberHeadImg()),
                profile_image,R.drawable.ic_head);
        //标题颜色修改
        SpannableString telSpan = new SpannableString(tv_title.getText().toString());
        // The span is built from the text just set, so this must stay after the setText calls
        // above; SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start take the colour, but not
        // text inserted at the span's end.
        telSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)),
                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_title.setText(telSpan);
        SpannableString telSpan1 = new SpannableString(tv_curriculumname.getText().toString());
        // A fixed colour parsed from an ARGB hex string is applied to the "来源:" prefix only.
        telSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6f7c8c")),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_curriculumname.setText(telSpan1);

    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // AutoUtils scales the row's dimensions once, when its holder is created, not on every
        // bind.
        AutoUtils.autoSize(itemView);
    }
}
