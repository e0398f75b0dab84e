/*
 * Shows a centered, dismissable dialog that offers to upgrade from the current product in a
 * VideoDetailBean to its upgrade product. onCreate inflates the layout and builds a display name
 * from the text after "-" in each product name. It also shows the upgrade note and both prices,
 * with the original price struck through. onClick routes the three buttons: details and upgrade
 * each copy bean fields into an Intent, start an activity and dismiss, while cancel only
 * dismisses. The bean given to the constructor is read in both methods, so it and its name strings
 * must be non-null.
 */
package com.norbetro.yundingwangxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.VideoDetailBean;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseUpgradeDetailsActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderPayActivity;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * "我的" -- "课程升级" 对话框
 */
@NBSInstrumented
public class MineCourseUpgradeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference and read only when onCreate and onClick run, so it supplies all shown text
     * and every extra.
     */
    private VideoDetailBean mBean;

    public MineCourseUpgradeDialog(@NonNull Context context, VideoDetailBean bean) {
        super(context, R.style.WhenRainDialog);
        this.mContext = context;
        this.mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_course_upgrade_dialog, null);
        // Scales the inflated views' sizes for the screen before they are attached as content.
        AutoUtils.autoSize(view);
        setContentView(view);
        // The second part is used only when the name splits into exactly two parts: "A-B" gives
        // "B", while "A" or "A-B-C" gives "". Trimming happens before the split, so "A - B" gives
        // " B" with its leading space.
        String[] subUpPro = mBean.getUpProductName().trim().split("-");
        String upProduct = "";
        if (subUpPro.length == 2) {
            upProduct = subUpPro[1];
        }
        String[] subPro = mBean.getProductName().trim().split("-");
        String product = "";
        if (subPro.length == 2) {
            product = subPro[1];
        }

        // 确定升级
        view.findViewById(R.id.tv_upgrade).setOnClickListener(this);
        // 升级详情
        view.findViewById(R.id.tv_details).setOnClickListener(this);
        // 取消
        view.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        // 课程名称
        TextView tv_courseName = view.findViewById(R.id.tv_courseName);
        // 课程内容
        TextView tv_courseContent = view.findViewById(R.id.tv_courseContent);
        // 原价
        TextView tv_originalPrice = view.findViewById(R.id.tv_originalPrice);
        // 折扣价
        TextView tv_coursePrice = view.findViewById(R.id.tv_coursePrice);

        // If neither name has exactly one "-", the title is just " - ".
        tv_courseName.setText(product + " - " + upProduct);
        tv_courseContent.setText(mBean.getUpMark());
        // Two-decimal format in the default locale, so 199.5 shows as "原价: ¥199.50".
        tv_originalPrice.setText(String.format("原价: ¥%.2f", mBean.getCurrProductPrice()));
        tv_coursePrice.setText(String.format("折扣价: ¥%.2f", mBean.getEeduProductPrice()));
        // 添加中划线
        tv_originalPrice.setPaintFlags(tv_originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Touching outside the window cancels the dialog, as the cancel button does.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.dialog_show_hide);
    }

    @Override
    public void onClick(View view) {
        // Enter and exit calls bracket every click, including ids that match no case.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_details:
                // 跳转到详情
                Intent intent = new Intent(mContext, MineCourseUpgradeDetailsActivity.class);
                intent.putExtra("DETAILS_PATH", mBean.getUpDetailImg());
                // Here both prices go out as the bean's raw values, while the payment path sends
                // them as formatted strings.
                intent.putExtra("ORIGINAL_PRICE", mBean.getCurrProductPrice());
                intent.putExtra("PRICE", mBean.getEeduProductPrice());
                intent.putExtra("U_TAG", mBean.getUpProductTag());
                intent.putExtra("U_IMG", mBean.getUpProductImage());
                intent.putExtra("U_PAY_TYPE", mBean.getUpPayType());
                intent.putExtra("U_PRODUCT_ID", mBean.getUpProductId());
                intent.putExtra("U_PRODUCT_NAME", mBean.getUpProductName());
                intent.putExtra("U_PRODUCT_TYPE", mBean.getUpProducttype());
                intent.putExtra("NOW_ID", mBean.getProductId());
                mContext.startActivity(intent);
                // Dismissing after starting the activity keeps the dialog from staying open behind
                // the new screen.
                dismiss();
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_upgrade:
                // 课程升级支付
                Intent payIntent = new Intent(mContext, MineOrderPayActivity.class);
                payIntent.putExtra("COURSE_COVER", mBean.getUpProductImage());
                payIntent.putExtra("COURSE_NAME", mBean.getUpProductName());
                payIntent.putExtra("COURSE_DESCRIPTION", mBean.getUpProductTag());
                payIntent.putExtra("COURSE_TYPE_NAME", mBean.getUpProducttype());
                // COURSE_PRICE carries the current price and ORDER_PRICE the discounted one, both
                // formatted as "%.2f" strings, so 99.0 becomes "99.00".
                payIntent.putExtra("COURSE_PRICE", String.format("%.2f", mBean.getCurrProductPrice()));
                payIntent.putExtra("ORDER_PRICE", String.format("%.2f", mBean.getEeduProductPrice()));
                payIntent.putExtra("COURSE_ID", mBean.getUpProductId());
                payIntent.putExtra("ORDER_NUMBER", "");
                payIntent.putExtra("PAY_CHANNEL", mBean.getUpPayType());
                // UPGRADE set to true, together with COURSE_OLD_ID holding the current product id,
                // tells the payment screen this is an upgrade rather than a plain purchase.
                payIntent.putExtra("UPGRADE", true);
                payIntent.putExtra("COURSE_OLD_ID", mBean.getProductId());
                mContext.startActivity(payIntent);
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
