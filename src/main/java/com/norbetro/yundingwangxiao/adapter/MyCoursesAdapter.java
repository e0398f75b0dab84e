/*
 * Lists the user's purchased courses. Each row shows a cover, a title, the study progress colored
 * by whether it contains "未学习", an expiry line and up to four short tags. The tags come from the
 * comma-separated description: splitDescription cuts each tag to two characters, and
 * setTextDescription places them into the four tag views. Tapping a row opens
 * MyCoursesInfoActivity with the product id as "sourceId" and the product name as "name".
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.MineCurriculumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCoursesAdapter extends CommonAdapter<MineCurriculumBean> {


    public MyCoursesAdapter(Context context, int layoutId, List<MineCurriculumBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final MineCurriculumBean bean, int position) {
        // Order matters: textView1 to textView4 are filled by index, so tag i always goes into the
        // i-th view.
        List<TextView> textViews = new ArrayList<>();
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvStudySchedule = holder.getView(R.id.tv_study_schedule);
        TextView tvType = holder.getView(R.id.tv_type);
        textViews.add(holder.getView(R.id.textView1));
        textViews.add(holder.getView(R.id.textView2));
        textViews.add(holder.getView(R.id.textView3));
        textViews.add(holder.getView(R.id.textView4));
        // The cover is loaded with 8 passed as the corner value and ic_course_placeholder_figure
        // as the fallback.
        GlideUtils.getInstance().showImageViewRoundedCorners(mContext, HttpConfig.getImgUrl(bean.getHeadImg()), ivIcon,
                8, R.drawable.ic_course_placeholder_figure);
        tvTitle.setText(TextUtil.getText(bean.getProductName()));
        tvStudySchedule.setText(TextUtil.getText(bean.getLearnMark()));
        // Progress text containing "未学习" is drawn red (#F73333); any other progress text is drawn
        // text_blue.
        if (TextUtil.getText(bean.getLearnMark()).contains("未学习")) {
            tvStudySchedule.setTextColor(Color.parseColor("#F73333"));
        } else {
            tvStudySchedule.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
        }
        String expiredDate = TextUtil.getText(bean.getExpiredDate());
        // With no expiry date the line is left blank instead of showing "有效期至" alone.
        tvType.setText(TextUtils.isEmpty(expiredDate) ? "" : "有效期至" + expiredDate);
        //分割并设置多标签 描述
        setTextDescription(splitDescription(TextUtil.getText(bean.getDescription())), textViews);
        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);
        linearOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = new Intent(mContext, MyCoursesInfoActivity.class);
                // The detail screen reads the product id under "sourceId", which
                // MyCoursesInfoChildAdapter later forwards as "productId".
                intent.putExtra("sourceId", TextUtil.getText(bean.getProductId()));
                intent.putExtra("name", TextUtil.getText(bean.getProductName()));
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 描述分割
     */
    private String[] splitDescription(String description) {
        // Splits on commas and truncates each tag to its first two characters. For example,
        // "abcd,ef,g" becomes ["ab","ef","g"]. An empty description gives one empty tag, and ","
        // gives an empty array.
        String[] descriptionTags = description.split(",");
        if (descriptionTags != null && descriptionTags.length > 0) {
            //截取标签前两位
            for (int i = 0; i < descriptionTags.length; i++) {
                if (descriptionTags[i].length() > 2) {
                    descriptionTags[i] = descriptionTags[i].substring(0, 2);
                }
            }
        }
        return descriptionTags;
    }

    /**
     * 设置描述
     */
    private void setTextDescription(String[] description, List<TextView> textViews) {
        for (TextView textView : textViews) {//复用的行先隐藏上一课程的标签
            textView.setVisibility(View.GONE);
        }
        if (description != null && description.length > 0) {
            // At most four tags are shown, one per view; extra tags are dropped.
            int count = description.length > 4 ? 4 : description.length;
            for (int i = 0; i < count; i++) {
                // An empty tag, as from "a,,b", leaves its own slot hidden, so later tags keep
                // their positions.
                if (!TextUtils.isEmpty(description[i])) {
                    textViews.get(i).setText(description[i]);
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
