/*
 * Shows a course order and pays it by one of three ways, numbered 1 to 3. initData fills the
 * screen from intent extras and offers only the ways that PAY_CHANNEL names; choose keeps payWay
 * and the radio icons in step. On pay with an empty order number, a create-order request goes out
 * first, and its reply stores the new order id and sends the pay request straight away; when a
 * number is already set, the pay request goes out directly. The pay reply closes the screen only
 * when orderState is 1.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 订单支付: 课程信息, 支付方式 (支付宝 / 微信 / 兑换码); 新购买 (ORDER_NUMBER 为空) 先创建订单再支付
 */
public class MineOrderPayActivity extends BaseActivity {
    /**
     * Request codes that handlerRespSuccess uses to tell the create reply from the pay reply.
     */
    private static final int CREATE_ORDER_REQUEST = 1;
    private static final int PAY_REQUEST = 2;

    @BindView(R.id.iv_courseCover)
    ImageView iv_courseCover;
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    @BindView(R.id.tv_description1)
    TextView tv_description1;
    @BindView(R.id.tv_description2)
    TextView tv_description2;
    @BindView(R.id.tv_description3)
    TextView tv_description3;
    @BindView(R.id.tv_description4)
    TextView tv_description4;
    @BindView(R.id.tv_coursePrice)
    TextView tv_coursePrice;
    @BindView(R.id.tv_courseTypeName)
    TextView tv_courseTypeName;
    @BindView(R.id.iv_aLiPay)
    ImageView iv_aLiPay;
    @BindView(R.id.iv_weChatPay)
    ImageView iv_weChatPay;
    @BindView(R.id.iv_codePay)
    ImageView iv_codePay;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.v_code)
    View v_code;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_payWay)
    LinearLayout ll_payWay;
    @BindView(R.id.ll_aLiPay)
    LinearLayout ll_aLiPay;
    @BindView(R.id.v_aLiPay)
    View v_aLiPay;
    @BindView(R.id.ll_weChatPay)
    LinearLayout ll_weChatPay;
    @BindView(R.id.v_weChatPay)
    View v_weChatPay;
    @BindView(R.id.ll_codePay)
    LinearLayout ll_codePay;

    /*订单号, 新购买时由创建订单得到*/
    private String orderNumber;
    /*选中的支付方式: 1 支付宝, 2 微信, 3 兑换码*/
    private String payWay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order_pay;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra becomes "", so the empty check at pay time treats the order as a new
        // purchase.
        orderNumber = TextUtil.getText(intent.getStringExtra("ORDER_NUMBER"));
        GlideUtils.getInstance().showRoundImg(this, HttpConfig.getImgUrl(intent.getStringExtra("COURSE_COVER")), iv_courseCover, R.drawable.ic_course_placeholder_figure);
        tv_courseName.setText(TextUtil.getText(intent.getStringExtra("COURSE_NAME")));
        // Comma-separated tags for up to four chips: for "a,b", chips 1 and 2 show a and b and
        // chips 3 and 4 are hidden; an empty or missing extra splits into one empty string, which
        // hides all four.
        String[] des = TextUtil.getText(intent.getStringExtra("COURSE_DESCRIPTION")).split(",");
        TextView[] chips = {tv_description1, tv_description2, tv_description3, tv_description4};
        for (int i = 0; i < chips.length; i++) {
            chips[i].setVisibility(i < des.length && des[i].length() > 0 ? View.VISIBLE : View.GONE);
            chips[i].setText(i < des.length ? des[i] : "");
        }
        tv_coursePrice.setText("￥" + TextUtil.getText(intent.getStringExtra("COURSE_PRICE")));
        tv_courseTypeName.setText(TextUtil.getText(intent.getStringExtra("COURSE_TYPE_NAME")));
        tv_price.setText("￥" + TextUtil.getText(intent.getStringExtra("ORDER_PRICE")));
        String channel = TextUtil.getText(intent.getStringExtra("PAY_CHANNEL"));
        // Row views for ways 1, 2 and 3, in that order; the code row has only its layout here,
        // because v_code follows the input field in choose.
        View[][] ways = {{ll_aLiPay, v_aLiPay}, {ll_weChatPay, v_weChatPay}, {ll_codePay}};
        // Walks from way 3 down to way 1, so the last choose call, and with it the default, is the
        // lowest offered way. Channel "23" selects 3 and then 2, ending on 2; an empty channel
        // offers all three and ends on 1. If the channel names none of 1 to 3, all rows hide and
        // payWay stays null.
        for (int i = ways.length - 1; i >= 0; i--) {
            // contains matches a digit anywhere in the string, so "13" offers ways 1 and 3.
            boolean offered = channel.isEmpty() || channel.contains(String.valueOf(i + 1));
            for (View view : ways[i]) {
                view.setVisibility(offered ? View.VISIBLE : View.GONE);
            }
            if (offered) {
                choose(String.valueOf(i + 1));
            }
        }
    }

    /**
     * Sets payWay and checks exactly one radio; the code input and its line show only for way 3.
     */
    private void choose(String way) {
        payWay = way;
        iv_aLiPay.setImageResource("1".equals(way) ? R.drawable.ic_radio_checked : R.drawable.ic_radio_nomal);
        iv_weChatPay.setImageResource("2".equals(way) ? R.drawable.ic_radio_checked : R.drawable.ic_radio_nomal);
        iv_codePay.setImageResource("3".equals(way) ? R.drawable.ic_radio_checked : R.drawable.ic_radio_nomal);
        et_code.setVisibility("3".equals(way) ? View.VISIBLE : View.GONE);
        // Copies the field's visibility so the line under it never shows on its own.
        v_code.setVisibility(et_code.getVisibility());
    }

    @OnClick({R.id.ll_aLiPay, R.id.ll_weChatPay, R.id.ll_codePay, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_aLiPay:
                choose("1");
                break;
            case R.id.ll_weChatPay:
                choose("2");
                break;
            case R.id.ll_codePay:
                choose("3");
                break;
            case R.id.tv_pay:
                // orderNumber is empty only for a new purchase with no order yet; after a create
                // reply it holds the id, so tapping again pays that order instead of creating
                // another.
                if (TextUtils.isEmpty(orderNumber)) {
                    createOrder();
                } else {
                    pay();
                }
                break;
        }
    }

    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("productId", TextUtil.getText(getIntent().getStringExtra("COURSE_ID")));
        // Upgrade orders also send the course being replaced.
        if (getIntent().getBooleanExtra("UPGRADE", false)) {
            map.put("upgrade", "1");
            map.put("oldProductId", TextUtil.getText(getIntent().getStringExtra("COURSE_OLD_ID")));
        }
        post("https://www.app.example/yd-interface/order/create-order", map, "正在创建订单...", CREATE_ORDER_REQUEST);
    }

    private void pay() {
        Map<String, String> map = new HashMap<>();
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("orderId", orderNumber);
        map.put("payWay", payWay);
        // Sent for every way; for ways 1 and 2 it carries whatever the hidden field holds.
        map.put("code", et_code.getText().toString());
        post("https://www.app.example/yd-interface/order/order-pay", map, "正在支付...", PAY_REQUEST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // The body is parsed the same way for both requests; only the keys that are read differ.
        JSONObject order = JSON.parseObject(data);
        if (requestCode == CREATE_ORDER_REQUEST) {
            // Saved before paying, so if payment is not completed the next tap pays this same
            // order.
            orderNumber = order.getString("orderId");
            pay();
        } else if (order.getIntValue("orderState") == 1) {
            ToastUtils.showToast(this, "支付成功");
            finish();
        } else {
            ToastUtils.showToast(this, "支付未完成, 订单待付款");
        }
    }
}
