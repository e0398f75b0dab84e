/*
 * Shows subject categories in rows that slide up one after another as they are bound, and
 * highlights the subject whose name matches the saved "firstName" value. Every bound row view is
 * recorded in viewAnimation. A tap slides all recorded rows off to the left and hides them; when
 * the last recorded row finishes, it calls back into the hosting ChooseSubjectActivity with the
 * tapped position and name. notifyData shows the rows again and rebinds them with a fresh stagger.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.CategoryBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubjectAdapter extends CommonAdapter<CategoryBean> {
    public ChooseSubjectAdapter(Context context, int layoutId, List<CategoryBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Replaced on every bind; only the most recent slide-in animation is held here.
     */
    TranslateAnimation translateAnimation;
    /**
     * Stagger in milliseconds that grows by 50 per bound row, so the first rows start at 0, 50 and
     * 100 ms; binding never decreases it, and only notifyData resets it.
     */
    int ofset = 0;
    /**
     * Cast once in the field initializer, which runs after the superclass constructor; the adapter
     * must be created with a ChooseSubjectActivity as context or this throws ClassCastException.
     */
    ChooseSubjectActivity activity = (ChooseSubjectActivity) mContext;
    List<View> viewAnimation = new ArrayList<View>();

    @Override
    protected void convert(final ViewHolder holder, final CategoryBean bean, final int position) {

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        ImageView ivIcon = holder.getView(R.id.iv_icon);


        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(TextUtil.getText(bean.getIcon())), ivIcon, R.drawable.ic_item_choose_subject_right_placeholder);
        LinearLayout linearOnClick = holder.getView(R.id.linear_onClick);

        tvName.setText(TextUtil.getText(bean.getName()));
        tvRemark.setText(TextUtil.getText(bean.getRemark()));


        // TextUtils.equals treats two nulls as equal and otherwise compares by content.
        if (TextUtils.equals(bean.getName(), UserInfoManger.getSPInfo("firstName"))) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        }

        translateAnimation = new TranslateAnimation(0, 0,
                350, 0);
        translateAnimation.setStartOffset(ofset);

        translateAnimation.setDuration(350);
        linearOnClick.startAnimation(translateAnimation);
        ofset += 50;
        // Re-adding moves the view to the end, so the list order follows the most recent binding,
        // not adapter position.
        viewAnimation.remove(linearOnClick);//复用的行只留一份
        viewAnimation.add(linearOnClick);

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the tapped row's position and name, but the animation runs over all
                // recorded rows, not just this one.
                itemStartAnimation(viewAnimation, DensityUtils.getScreenWidth(mContext), position, TextUtil.getText(bean.getName()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void notifyData() {
        for (int i = 0; i < viewAnimation.size(); i++) {
            viewAnimation.get(i).setVisibility(View.VISIBLE);
        }
        // Rebinding after a reset starts the stagger at 100 ms rather than 0.
        ofset = 100;
        notifyDataSetChanged();
    }

    public void itemStartAnimation(final List<View> views, final int screenWidth, final int position, final String name) {
        int ofs = 0;
        // Start offsets alternate: i=0 gets 0 and i=1 gets 50, then the step back at i=1 gives i=2
        // 0, i=3 50, i=4 100, and so on.
        for (int i = 0; i < views.size(); i++) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -screenWidth,
                    0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setStartOffset(ofs);

            views.get(i).startAnimation(translateAnimation);

            if (i == 1) {
                ofs -= 50;
            } else {
                ofs += 50;
            }


            final int finalI = i;

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Views are hidden at the end because a TranslateAnimation only moves drawing,
                    // and the row would otherwise reappear in place. Only the view last in the
                    // list reports the selection, and with three views that one starts at 0 ms,
                    // before the second.
                    if (finalI == views.size() - 1) {
                        views.get(finalI).setVisibility(View.INVISIBLE);
                        activity.setItemView(position, name);
                    } else {
                        views.get(finalI).setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
