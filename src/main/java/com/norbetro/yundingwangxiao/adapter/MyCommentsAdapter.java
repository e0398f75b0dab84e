/*
 * Lists the user's forum comments. convert fills each row with content, author, avatar, date and a
 * "来源:" source line, and shows only the first reply, if there is one, as "name:content" with the
 * name part tinted. The "来源:" prefix is tinted grey. Tapping the row passes the whole
 * MineMyForumBean as a Parcelable to CommentParticularsActivity, which reads it under the key
 * "bean".
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CommentParticularsActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class MyCommentsAdapter extends CommonAdapter<MineMyForumBean> {

    public MyCommentsAdapter(Context context, int layoutId, List<MineMyForumBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MineMyForumBean bean, int position) {
        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);
        CircleImageView profileImage = holder.getView(R.id.profile_image);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tv_memberName = holder.getView(R.id.tv_memberName);
        TextView tv_forumContent = holder.getView(R.id.tv_forumContent);
        TextView tv_curriculumname = holder.getView(R.id.tv_curriculumname);
        TextView tv_relDate = holder.getView(R.id.tv_relDate);
        tv_forumContent.setText(TextUtil.getText(bean.getForumContent()));
        tv_memberName.setText(TextUtil.getText(bean.getMemberName()));
        // The "来源:" prefix is exactly three characters, which the 0 to 3 grey span below depends
        // on.
        tv_curriculumname.setText("来源:" + TextUtil.getText(bean.getCurriculumname()));
        tv_relDate.setText(TextUtil.getText(bean.getRelDate()));
        // The avatar URL comes from HttpConfig.getImgUrl, and R.drawable.ic_head is passed to
        // GlideUtils as the fallback image.
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(bean.getMemberHeadImg()), profileImage, R.drawable.ic_head);
        // getReplyList() must not be null here, because its size is read without a check.
        if (bean.getReplyList().size() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(TextUtil.getText(bean.getReplyList().get(0).getMemberName()) + ":" + TextUtil.getText(bean.getReplyList().get(0).getForumContent()));
            SpannableString spannableStringTitle = new SpannableString(tvTitle.getText().toString());
            // The span ends one past the name so that the colon is tinted too. For a reply by "Li"
            // the text is "Li:..." and the span covers characters 0 to 3.
            spannableStringTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), 0,
                    TextUtil.getText(bean.getReplyList().get(0).getMemberName()).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableStringTitle);
        } else {
            //没有回复 隐藏显示部分
            tvTitle.setVisibility(View.GONE);
        }

        // The span is rebuilt from the text set above, so the grey covers only the "来源:" prefix
        // and not the course name.
        SpannableString spannableString = new SpannableString(tv_curriculumname.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6f7c8c")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_curriculumname.setText(spannableString);


        linearOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = new Intent(mContext, CommentParticularsActivity.class);
                Bundle bundle = new Bundle();
                // The receiving activity gets the bean under "bean", so MineMyForumBean must stay
                // Parcelable.
                bundle.putParcelable("bean", bean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
