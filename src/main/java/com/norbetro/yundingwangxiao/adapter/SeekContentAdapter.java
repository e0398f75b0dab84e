/*
 * Binds course search results: a cover image with rounded corners, the title, price, type, buyer
 * count and up to four short tags, and a tap opens CourseInfoActivity with the course's productId.
 * The tags come from the description. splitDescription cuts it at commas and trims each piece to
 * two characters. setTextDescription then hides all four tag views and shows one view for each
 * non-empty piece, in order.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程适配器
 */

public class SeekContentAdapter extends CommonAdapter<HotCurriculumBean> {

    //每个标签只显示前面2个文字
    private static final int MAX = 2;
    //最多显示多少个标签
    private static final int maxEvb = 4;

    public SeekContentAdapter(Context context, int layoutId, List<HotCurriculumBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HotCurriculumBean bean, int position) {
        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);
        // Holds the four tag views in order from textView1 to textView4; setTextDescription
        // indexes into this list by tag position, so it must hold at least maxEvb views.
        List<TextView> textViews = new ArrayList<>();
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_buyNumber = holder.getView(R.id.tv_buyNumbe);
        textViews.add(holder.getView(R.id.textView1));//介绍1
        textViews.add(holder.getView(R.id.textView2));//介绍2
        textViews.add(holder.getView(R.id.textView3));//介绍3
        textViews.add(holder.getView(R.id.textView4));//介绍4

        GlideUtils.getInstance().showImageViewRoundedCorners(mContext,
                HttpConfig.getImgUrl(bean.getHeadImg()),iv_icon, 8,
                R.drawable.ic_course_placeholder_figure);
        tv_title.setText(TextUtil.getText(bean.getProductName()));

        /**
         * 初始化介绍标签
         */
        String[] strs = splitDescription(TextUtil.getText(bean.getDescription()));
        // Runs on every bind, so a recycled row's old tags are always reset before the new ones
        // are shown.
        setTextDescription(strs, textViews);

        tv_price.setText("¥"+bean.getPrice());//价格
        tv_type.setText(bean.getType());
        // Concatenating with an empty string passes the buyer count to setText as text.
        tv_buyNumber.setText( bean.getBuyNumber()+"");
        //item点击事件
        linearOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseInfoActivity.class);
                intent.putExtra("productId",bean.getProductId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 数据截取，用逗号来分割，若没有逗号，则就默认一个。
     *
     * @return 字符串
     */
    private String[] splitDescription(String description) {
        //按照逗号截取
        String[] strs = description.split(",");
        // Example: "数学基础,英语口语,物理" splits into three pieces and becomes 数学, 英语, 物理. A description
        // without commas stays one piece, and an empty one gives a single empty piece that shows
        // no tag.
        if (strs != null && strs.length > 0) {
            //每个控件
            for (int i = 0; i < strs.length; i++) {
                //只显示前面2个文字
                if (strs[i].length() > MAX) {
                    strs[i] = strs[i].substring(0, MAX);
                }
            }
        }
        return strs;
    }

    /**
     * 根据显示最多标签的长度 确认显示标签的个数
     *
     * @param strs 分割后的标签
     */
    private void setTextDescription(String[] strs, List<TextView> textViews) {
        for (TextView textView : textViews) {//复用的行先隐藏上一课程的标签
            textView.setVisibility(View.GONE);
        }
        if (strs != null && strs.length > 0) {
            //获取显示标签的长度
            int length = strs.length >= maxEvb ? maxEvb : strs.length;
            //循环显示标签
            for (int i = 0; i < length; i++) {
                String title = strs[i];
                // Empty pieces, such as the middle of "a,,b", leave their view hidden but still
                // use up a slot, so b shows in the third view; only the first four pieces are
                // considered.
                if (!TextUtils.isEmpty(title)) {
                    textViews.get(i).setText(title);
                    textViews.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

}
