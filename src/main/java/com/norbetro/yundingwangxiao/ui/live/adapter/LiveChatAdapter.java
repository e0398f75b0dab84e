/*
 * Binds chat messages to rows of nickname followed by ": ", round avatar and content. A message
 * with code 202 is a gift: its chatContent token picks one of four gift icons and a short verb,
 * while any other message shows its text in a link-aware view and hides the icon. Web links in
 * that view open through an ACTION_VIEW intent; mail and phone links have empty handlers.
 */
package com.norbetro.yundingwangxiao.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.application.MyApplication;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.LiveChatModel;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.QMUILinkTextView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class LiveChatAdapter extends CommonAdapter<LiveChatModel> {

    public LiveChatAdapter(Context context, List<LiveChatModel> data) {
        super(context, R.layout.live_chat_cycle_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, LiveChatModel liveChatModel, int position) {

        TextView tvNickName = holder.getView(R.id.tv_nickName);
        QMUILinkTextView ltvChatContent = holder.getView(R.id.ltv_chatContent);
        ImageView ivPresentContent = holder.getView(R.id.iv_presentContent);

        String nickName = liveChatModel.nickName + ": ";

        tvNickName.setText(nickName);

        ImageView iv_headPortrait = holder.getView(R.id.iv_headPortrait);
        // The avatar loads through the application context rather than the adapter's own context.
        GlideUtils.getInstance().showImageViewRound(MyApplication.getInstance(), HttpConfig.getImgUrl(liveChatModel.headPortrait), iv_headPortrait, R.drawable.ic_head);

        // Shown first because recycled rows may carry a hidden icon from a text message; the
        // non-gift branch hides it again.
        ivPresentContent.setVisibility(View.VISIBLE);
        // 202: 礼物消息
        if (liveChatModel.code == 202) {
            // Tokens are compared exactly and case-sensitively; "[Heart]" uses the verb "给老师"
            // where the other three use "送出".
            if (TextUtils.equals(liveChatModel.chatContent, "[Lollipop]")) {
                ltvChatContent.setText("送出");
                ivPresentContent.setImageResource(R.mipmap.live_play_present_lollipop);
            } else if (TextUtils.equals(liveChatModel.chatContent, "[Balloon]")) {
                ltvChatContent.setText("送出");
                ivPresentContent.setImageResource(R.mipmap.live_play_present_balloon);
            } else if (TextUtils.equals(liveChatModel.chatContent, "[Six]")) {
                ltvChatContent.setText("送出");
                ivPresentContent.setImageResource(R.mipmap.live_play_present_six);
            } else if (TextUtils.equals(liveChatModel.chatContent, "[Heart]")) {
                ltvChatContent.setText("给老师");
                ivPresentContent.setImageResource(R.mipmap.live_play_present_heart);
            }
        } else {
            ltvChatContent.setText(liveChatModel.chatContent);
            ivPresentContent.setVisibility(View.GONE);
        }

        // A new link listener is set on every bind.
        ltvChatContent.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onWebUrlLinkClick(String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW with the parsed URL leaves the choice of app to the system, started
                // from the adapter's context.
                mContext.startActivity(intent);
            }

            @Override
            public void onMailLinkClick(String mailAddress) {
            }

            @Override
            public void onTelLinkClick(String phoneNumber) {
            }
        });

    }
}
