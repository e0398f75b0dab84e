/*
 * Lists a course's teachers with a circular head image and name. The name takes the primary color
 * when the teacher's isChick flag is set and the normal text color otherwise.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.CurriculumDetailBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseInfoLecturerAdapter extends CommonAdapter<CurriculumDetailBean.TeacherListBean> {

    public CourseInfoLecturerAdapter(Context context, int layoutId, List<CurriculumDetailBean.TeacherListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CurriculumDetailBean.TeacherListBean bean, int position) {
        CircleImageView profile_image = holder.getView(R.id.profile_image);
        TextView tv_name = holder.getView(R.id.tv_name);

        // The head path is resolved through HttpConfig.getImgUrl, with ic_head as placeholder.
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(bean.getHeadImg()),profile_image,R.drawable.ic_head);

        tv_name.setText(TextUtil.getText(bean.getName()));
        // Both branches set a color, so a recycled row cannot keep the highlight of a teacher it
        // showed before. Moving the highlight needs the flags updated and the rows rebound.
        if(bean.isChick()){
            tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else {
            tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }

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
