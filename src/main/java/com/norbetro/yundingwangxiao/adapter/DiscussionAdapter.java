/*
 * Binds top-level discussion posts on the video screen, showing avatar, name, text, date, like
 * count and like state. Each post also gets a preview of up to two replies rendered by
 * DiscussionChildAdapter. The reply handler writes the target post id and row position into the
 * DiscussionFragment before switching it to reply mode. The like handler flips the bean's flag and
 * the shown count locally, then asks the fragment to send the request. The view-all handler stops
 * the host VideoDisplayActivity's player and opens CommentParticularsActivity with the post as a
 * Parcelable.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CommentParticularsActivity;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.frament.DiscussionFragment;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.view.likeview.RxShineButton;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscussionAdapter extends CommonAdapter<MineMyForumBean> {
    /**
     * Receives reply targets and like requests; its parentForumId, position and curriculumname
     * fields are read or written by this adapter's click handlers.
     */
    private DiscussionFragment fragment;
    private VideoDisplayActivity activity;

    public DiscussionAdapter(Context context, int layoutId, List<MineMyForumBean> datas, DiscussionFragment fragment) {
        super(context, layoutId, datas);
        this.fragment = fragment;
        // The context passed in must be a VideoDisplayActivity; any other context makes this cast
        // throw ClassCastException when the adapter is constructed.
        activity = (VideoDisplayActivity) mContext;
    }

    @Override
    protected void convert(ViewHolder holder, final MineMyForumBean bean, final int position) {
        LinearLayout linear_content = holder.getView(R.id.linear_content);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        CircleImageView profile_image = holder.getView(R.id.profile_image);
        RxShineButton po_image1 = holder.getView(R.id.po_image1);
        final TextView tv_likeNumber = holder.getView(R.id.tv_likeNumber);
        TextView tv_memberName = holder.getView(R.id.tv_memberName);
        TextView tv_forumContent = holder.getView(R.id.tv_forumContent);
        TextView tv_relDate = holder.getView(R.id.tv_relDate);
        TextView tv_reply = holder.getView(R.id.tv_reply);
        TextView tv_all_comments = holder.getView(R.id.tv_all_comments);

        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(bean.getMemberHeadImg()), profile_image, R.drawable.ic_head);
        tv_likeNumber.setText(bean.getLikeNumber() + "");
        tv_memberName.setText(TextUtil.getText(bean.getMemberName()));
        tv_forumContent.setText(TextUtil.getText(bean.getForumContent()));
        tv_relDate.setText(TextUtil.getText(bean.getRelDate()));

        // Set both ways on every bind so a recycled button does not keep another post's like
        // state.
        if (TextUtil.getText(bean.getLikeUpFlag()).equals("1")) {
            po_image1.setChecked(true);
        } else {
            po_image1.setChecked(false);
        }

        if (bean.getReplyList() != null && bean.getReplyList().size() > 0) {// 存在回复内容
            linear_content.setVisibility(View.VISIBLE);
            // Example: 5 replies show the first 2 plus a link reading 查看全部3条评论>>, while 2 replies
            // show both and hide the link.
            if (bean.getReplyList().size() > 2) {// 回复列表大于等于3条
                List<MineMyForumBean> beanList = new ArrayList<>();
                beanList.add(bean.getReplyList().get(0));
                beanList.add(bean.getReplyList().get(1));
                DiscussionChildAdapter adapter = new DiscussionChildAdapter(mContext, R.layout.item_discussion_child, beanList);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                tv_all_comments.setVisibility(View.VISIBLE);
                tv_all_comments.setText("查看全部" + (bean.getReplyList().size() - 2) + "条评论>>");
            } else {// 回复列表小于3条
                DiscussionChildAdapter adapter = new DiscussionChildAdapter(mContext, R.layout.item_discussion_child, bean.getReplyList());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                tv_all_comments.setVisibility(View.GONE);
            }
        } else {// 不存在回复内容
            // Both the container and the link are hidden so a recycled row shows no replies left
            // over from another post.
            linear_content.setVisibility(View.GONE);
            tv_all_comments.setVisibility(View.GONE);
        }
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Records which post and row the next reply belongs to, then switches the fragment
                // into reply mode (type 1) with a prompt naming the author.
                fragment.parentForumId = TextUtil.getText(bean.getForumId());
                fragment.position = position;
                fragment.setDiscussionType(1, "回复:" + bean.getMemberName());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        po_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // 进行点赞的操作
                String likeUp = tv_likeNumber.getText().toString();
                if (TextUtil.getText(bean.getLikeUpFlag()).equals("0")) {
                    // 点赞
                    bean.setLikeUpFlag("1");
                    tv_likeNumber.setText((Integer.valueOf(likeUp) + 1) + "");
                } else {
                    // 取消点赞
                    bean.setLikeUpFlag("0");
                    if (Integer.valueOf(likeUp) > 0) {
                        tv_likeNumber.setText((Integer.valueOf(likeUp) - 1) + "");
                    }
                }
                // The request goes out after the local flip, in either direction, carrying the
                // post's forum id.
                fragment.getVideoLikeup(TextUtil.getText(bean.getForumId()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_all_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Playback is stopped before the new screen opens. The post travels under the
                // extra key "bean" with the fragment's curriculum name attached, so its type must
                // be Parcelable.
                activity.playerViewStop();
                bean.setCurriculumname(fragment.curriculumname);
                Intent intent = new Intent(mContext, CommentParticularsActivity.class);
                Bundle extrasBean = new Bundle();
                extrasBean.putParcelable("bean", bean);
                intent.putExtras(extrasBean);
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
