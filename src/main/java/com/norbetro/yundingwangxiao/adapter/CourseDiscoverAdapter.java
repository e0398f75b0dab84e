/*
 * Lists articles with title, abstract, read count and a rounded banner, and opens
 * ArticleDetailActivity on tap. setArticleDetailOnClick fills the launch bundle according to the
 * article's linkFlag.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ArticleDetailActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.ArticleBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseDiscoverAdapter extends CommonAdapter<ArticleBean> {

    public CourseDiscoverAdapter(Context context, int layoutId, List<ArticleBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ArticleBean bean, int position) {

        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_contentAbstract = holder.getView(R.id.tv_contentAbstract);
        TextView tv_clickNum = holder.getView(R.id.tv_clickNum);
        ImageView iv_icon = holder.getView(R.id.iv_icon);

        tv_title.setText(TextUtil.getText(bean.getTitle()));
        tv_contentAbstract.setText(TextUtil.getText(bean.getContentAbstract()));
        // The click count is followed by a fixed suffix, so a count of 120 shows as 120 and then
        // the suffix text.
        tv_clickNum.setText(bean.getClickNum()+"人已读");
        // The banner path is resolved through HttpConfig.getImgUrl and drawn with corner radius 8,
        // falling back to the course placeholder.
        GlideUtils.getInstance().showImageViewRoundedCorners(mContext, HttpConfig.getImgUrl(bean.getBannerPath()),iv_icon,8,R.drawable.ic_course_placeholder_figure);

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setArticleDetailOnClick(bean);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    //跳转到文章详情界面对应的方法
    public void setArticleDetailOnClick(ArticleBean bean){
        // Builds the intent and bundle for one article; the bundle is attached and the activity
        // started whatever the flag.
        Intent intent = new Intent(mContext,ArticleDetailActivity.class);
        Bundle bundle=new Bundle();

        // Flag "0" sends the title, linkPath as "url", and the id; flag "1" sends only the title
        // and id. Any other flag leaves the bundle empty.
        if(TextUtil.getText(bean.getLinkFlag()).equals("0")){
            bundle.putString("title",TextUtil.getText(bean.getTitle()));
            bundle.putString("url",TextUtil.getText(bean.getLinkPath()));
            bundle.putString("id",TextUtil.getText(bean.getId()));
        }else if(TextUtil.getText(bean.getLinkFlag()).equals("1")){
            bundle.putString("title",TextUtil.getText(bean.getTitle()));
            bundle.putString("id",TextUtil.getText(bean.getId()));
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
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
