/*
 * Shows a course upgrade offer built from intent extras; on pay, it copies those extras into a
 * MineOrderPayActivity intent under that screen's own keys. The pay intent carries an empty order
 * number and the UPGRADE flag, so the pay screen first creates an upgrade order and sends the
 * current course id as the old product.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;

import butterknife.BindView;

/**
 * 课程升级详情: 原价、升级价、详情图; 立即支付与升级对话框的"升级"相同
 */
public class MineCourseUpgradeDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.wv_courseUpgradeDetails)
    WebView wvCourseUpgradeDetails;
    @BindView(R.id.linear_immediate_payment)
    LinearLayout linear_immediate_payment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_course_upgrade_details;
    }

    @Override
    public void initData() {
        // Declared final because the click listener below reads the same extras later.
        final Intent intent = getIntent();
        // Both prices arrive as serialized Float extras, not as strings.
        final Float originalPrice = (Float) intent.getSerializableExtra("ORIGINAL_PRICE");
        final Float price = (Float) intent.getSerializableExtra("PRICE");
        tvOriginalPrice.setText(String.format("原价: ¥%.2f", originalPrice));
        tvMoney.setText(String.format("¥%.2f", price));
        // DETAILS_PATH goes through HttpConfig.getImgUrl to get the address that is loaded.
        wvCourseUpgradeDetails.loadUrl(HttpConfig.getImgUrl(intent.getStringExtra("DETAILS_PATH")));
        linear_immediate_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent payIntent = new Intent(mContext, MineOrderPayActivity.class);
                payIntent.putExtra("COURSE_COVER", intent.getStringExtra("U_IMG"));
                payIntent.putExtra("COURSE_NAME", intent.getStringExtra("U_PRODUCT_NAME"));
                payIntent.putExtra("COURSE_DESCRIPTION", intent.getStringExtra("U_TAG"));
                payIntent.putExtra("COURSE_TYPE_NAME", intent.getStringExtra("U_PRODUCT_TYPE"));
                // Formats to two decimals, so 199.5 becomes "199.50"; the pay screen shows these
                // strings after a currency sign.
                payIntent.putExtra("COURSE_PRICE", String.format("%.2f", originalPrice));
                payIntent.putExtra("ORDER_PRICE", String.format("%.2f", price));
                payIntent.putExtra("COURSE_ID", intent.getStringExtra("U_PRODUCT_ID"));
                // An empty order number makes MineOrderPayActivity create an order before paying.
                payIntent.putExtra("ORDER_NUMBER", "");
                payIntent.putExtra("PAY_CHANNEL", intent.getStringExtra("U_PAY_TYPE"));
                payIntent.putExtra("UPGRADE", true);
                // Read by the pay screen only when UPGRADE is true, where it is sent as
                // oldProductId.
                payIntent.putExtra("COURSE_OLD_ID", intent.getStringExtra("NOW_ID"));
                startActivity(payIntent);
            }
        });
    }
}
