/*
 * Renders each reply preview row as one string, "name:content", with the name and its colon
 * colored text_blue. DiscussionAdapter uses it for its preview of up to two replies.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DiscussionChildAdapter extends CommonAdapter<MineMyForumBean> {

    public DiscussionChildAdapter(Context context, int layoutId, List<MineMyForumBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MineMyForumBean bean, int position) {
        StringBuffer stringBuffer = new StringBuffer();
        TextView tv_title = holder.getView(R.id.tv_title);
        String memberName = TextUtil.getText(bean.getMemberName()) + ":";
        String forumContent = TextUtil.getText(bean.getForumContent());
        stringBuffer.append(memberName).append(forumContent);
        SpannableString spanableInfo = new SpannableString(stringBuffer.toString());
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue));
        // The span covers exactly memberName including the colon, whose length is taken before
        // concatenation. Example: name "user" and content "hi" give "user:hi", with characters 0
        // to 5 blue and "hi" unstyled. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start
        // join the span, but not text inserted at its end.
        spanableInfo.setSpan(span, 0, memberName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_title.setText(spanableInfo);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
