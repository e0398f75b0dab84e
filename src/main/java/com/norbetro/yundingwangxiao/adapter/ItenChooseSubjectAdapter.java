/*
 * Shows second-level category choices as rows that slide in one after another, and commits the
 * user's pick. convert binds each row, highlights the name matching the stored "nameSecond" value,
 * and starts a staggered entry animation whose delay comes from the shared ofset counter. It also
 * records each row view in viewAnimation, which itemRightAnimation later slides off to the right.
 * When the last of those slides ends, the hosting ChooseSubjectActivity is told to switch back.
 * notifyData resets the stagger before a full refresh.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.MainActivity;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;
import com.norbetro.yundingwangxiao.modle.CategoryBean;
import com.norbetro.yundingwangxiao.modle.ChooseSubjectBean;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItenChooseSubjectAdapter extends CommonAdapter<CategoryBean.ChildrensBean> {
    /**
     * item 进入动画偏移量
     */
    public int ofset = 50;
    /**
     * 移动动画
     */
    TranslateAnimation translateAnimation;

     /**
      * The adapter must be created with a ChooseSubjectActivity context, or this cast throws
      * ClassCastException. On click, its activityType and name are read; after the exit animation,
      * its setBackChooseSubjectAdapter is called.
      */
     ChooseSubjectActivity activity = (ChooseSubjectActivity) mContext;

    /**
     * item view 集合
     */
    List<View> viewAnimation = new ArrayList<>();

    public ItenChooseSubjectAdapter(Context context, int layoutId, List<CategoryBean.ChildrensBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, final CategoryBean.ChildrensBean bean, int position) {
        TextView tvName = holder.getView(R.id.tv_content);
        tvName.setText(TextUtil.getText(bean.getName()));
        // "nameSecond" is the key the click handler's else branch writes, so the row picked last
        // time is shown in the primary color.
        if (TextUtils.equals(bean.getName(), UserInfoManger.getSPInfo("nameSecond"))){//当前名称与选择名称 进行对比  如果一致则高亮显示
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else{
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }
        LinearLayout linearButton = holder.getView(R.id.linear_button);
        // Built fresh on every bind. x stays 0 while y moves up from one screen width below the
        // row to its place, over 350 ms, after the current ofset delay.
        translateAnimation = new TranslateAnimation(0, 0, DensityUtils.getScreenWidth(mContext), 0);
        translateAnimation.setStartOffset(ofset);
        translateAnimation.setDuration(350);
        linearButton.startAnimation(translateAnimation);
        // Each following row waits 50 ms longer than the one before.
        ofset += 50;
        // Removing before adding moves a rebound view to the end of the list instead of storing it
        // twice.
        viewAnimation.remove(linearButton);//复用的行只留一份
        viewAnimation.add(linearButton);
        linearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Type 1 sends the choice back through EventBus as event code 8. The
                // ChooseSubjectBean carries the whole current list as JSON plus the chosen id and
                // name, and this screen then closes.
                if (activity.activityType == 1){//如果二级直接返回一级
                    ChooseSubjectBean chooseSubjectBean = new ChooseSubjectBean();
                    chooseSubjectBean.setType(1);
                    chooseSubjectBean.setCategorySecond(JSON.toJSONString(getDatas()));
                    chooseSubjectBean.setFatherIdSecond(TextUtil.getText(bean.getId()));
                    chooseSubjectBean.setNameSecond(TextUtil.getText(bean.getName()));
                    chooseSubjectBean.setFirstName(activity.name);
                    EventBus.getDefault().post(new EvenBusBean(8, chooseSubjectBean));
                    activity.finish();
                }else{
                    //设置 选择名称和id
                    UserInfoManger.setSpInfo("categorySecond", JSON.toJSONString(getDatas()));
                    UserInfoManger.setSpInfo("fatherIdSecond", TextUtil.getText(bean.getId()));
                    UserInfoManger.setSpInfo("nameSecond",TextUtil.getText(bean.getName()));
                    UserInfoManger.setSpInfo("firstName",activity.name);
                    // Other types store the choice under the same keys that convert reads back,
                    // then open MainActivity instead of finishing.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 第一次刷新数据所做的样式处理
     */
    public void notifyData() {
        // Restarts the stagger, so the first row of the refreshed list again starts after 50 ms
        // instead of continuing from the last bind's delay.
        ofset = 50;
        notifyDataSetChanged();

    }

    /**
     * 点击具体item 右侧动画
     */
    public void itemRightAnimation() {
        // This local shadows the field and starts at 0, so the exit stagger does not depend on the
        // entry counter: rows start at 0, 50 and 100 ms.
        int ofset = 0;
        TranslateAnimation translateAnimation;
        for (int i = 0; i < viewAnimation.size(); i++) {

            // Moves each view right by one screen width over 350 ms. setFillAfter keeps it at the
            // end position, so the rows stay off-screen afterwards.
            translateAnimation = new TranslateAnimation(0, DensityUtils.getScreenWidth(mContext), 0, 0);
            translateAnimation.setDuration(350);
            translateAnimation.setStartOffset(ofset);
            translateAnimation.setFillAfter(true);
            viewAnimation.get(i).startAnimation(translateAnimation);

            ofset += 50;

            // Only the last view's animation gets the listener, because it has the largest delay.
            // With three rows it ends at 100 + 350 = 450 ms, and the activity then switches back.
            // With an empty list nothing animates and no callback runs.
            if (i == viewAnimation.size() - 1) {
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        activity.setBackChooseSubjectAdapter();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }

    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // The row is scaled once, when it is inflated, not on each bind.
        AutoUtils.autoSize(itemView);

    }
}
