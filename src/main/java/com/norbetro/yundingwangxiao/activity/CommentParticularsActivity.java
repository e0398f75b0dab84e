/*
 * Shows one discussion post passed as the "bean" Parcelable extra: the author's avatar and name,
 * the text, the date and the source course, with the replies listed below. All data comes from the
 * intent; no request is made here, so the screen shows the post as it was when it was opened.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.CommentParticularsAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;

import butterknife.BindView;

/**
 * 讨论详情: 讨论和它的全部回复
 */
public class CommentParticularsActivity extends BaseActivity {
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.tv_memberName)
    TextView tv_memberName;
    @BindView(R.id.tv_forumContent)
    TextView tv_forumContent;
    @BindView(R.id.tv_relDate)
    TextView tv_relDate;
    @BindView(R.id.tv_curriculumname)
    TextView tv_curriculumname;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_particulars;
    }

    @Override
    public void initData() {
        // The extra must be present, because every line below dereferences it.
        MineMyForumBean bean = getIntent().getParcelableExtra("bean");
        // The stored avatar path is turned into a full URL by HttpConfig.getImgUrl, and ic_head is
        // handed to the loader as the default image.
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(bean.getMemberHeadImg()), profile_image, R.drawable.ic_head);
        tv_memberName.setText(TextUtil.getText(bean.getMemberName()));
        tv_forumContent.setText(TextUtil.getText(bean.getForumContent()));
        tv_relDate.setText(TextUtil.getText(bean.getRelDate()));
        // The "来源:" prefix labels the course the post came from.
        tv_curriculumname.setText("来源:" + TextUtil.getText(bean.getCurriculumname()));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The replies are taken straight from the bean's reply list and are not reloaded.
        recyclerView.setAdapter(new CommentParticularsAdapter(mContext, R.layout.item_comment_particulars, bean.getReplyList()));
    }
}
