/*
 * Binds course cards with a rounded cover, name, price, type, buyer count and up to four short
 * tags cut from a comma-separated description. splitDescription cuts and truncates the text, then
 * setTextDescription maps the pieces onto the four tag views in order. Tapping a card opens
 * CourseInfoActivity for its productId and then calls AppManger.killActivity with the same
 * activity class.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.utils.AppManger;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseInfoAdapter extends CommonAdapter<HotCurriculumBean> {

    public CourseInfoAdapter(Context context, int layoutId, List<HotCurriculumBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HotCurriculumBean bean, int position) {

        LinearLayout linear_onClick = holder.getView(R.id.linear_onClick);
        // Rebuilt on each bind from the four tag views in slot order, textView1 to textView4;
        // setTextDescription writes piece i into slot i.
        List<TextView> textViewList = new ArrayList<>();

        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_buyNumber = holder.getView(R.id.tv_buyNumbe);

        textViewList.add(holder.getView(R.id.textView1));
        textViewList.add(holder.getView(R.id.textView2));
        textViewList.add(holder.getView(R.id.textView3));
        textViewList.add(holder.getView(R.id.textView4));

        // The cover path goes through HttpConfig.getImgUrl and is drawn with corner radius 8, with
        // the course placeholder as fallback.
        GlideUtils.getInstance().showImageViewRoundedCorners(mContext,HttpConfig.getImgUrl(bean.getHeadImg()),iv_icon,8,R.drawable.ic_course_placeholder_figure);
        tv_title.setText(TextUtil.getText(bean.getProductName()));
        setTextDescription(splitDescription(TextUtil.getText(bean.getDescription())), textViewList);
        tv_price.setText("¥"+bean.getPrice());
        tv_type.setText(bean.getType());
        tv_buyNumber.setText(bean.getBuyNumber()+"");

        linear_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(mContext, CourseInfoActivity.class);
                intent.putExtra("productId",bean.getProductId());
                mContext.startActivity(intent);

                AppManger.getInstance().killActivity(CourseInfoActivity.class);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    //切割描述方法
    private String[] splitDescription(String description) {
        // String.split drops trailing empty pieces but keeps inner ones, and each piece longer
        // than 2 characters is cut to its first 2. Example: "abc,,de,fghi," gives "ab", "", "de",
        // "fg". An empty description yields one empty piece.
        String[] strings = description.split(",");
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].length() > 2) {
                    strings[i] = strings[i].substring(0, 2);
                }
            }
        }
        return strings;
    }

    //把切割好的描述赋值上去
    private void setTextDescription(String[] strings, List<TextView> textViewList) {
        for (TextView textView : textViewList) {//复用的行先隐藏上一课程的标签
            textView.setVisibility(View.GONE);
        }

        if (strings != null && strings.length > 0) {
            // Only the first four pieces are used, and an empty piece keeps its slot hidden
            // instead of shifting later pieces forward. Example: "ab", "", "de", "fg", "hi" shows
            // slots 1, 3 and 4 and drops "hi".
            int max = strings.length > 4 ? 4 : strings.length;
            for (int i = 0; i < max; i++) {
                if (!TextUtils.isEmpty(strings[i])) {
                    textViewList.get(i).setText(strings[i]);
                    textViewList.get(i).setVisibility(View.VISIBLE);
                }
            }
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
