/*
 * Fills each order row from a MineOrderBean. The comma-separated description feeds up to four
 * labels, the cover is loaded through GlideUtils, and the order status picks the status text,
 * colour, price lines and two action buttons. Price rows and the button bar are made visible or
 * hidden from the status before the switch runs, so each status branch only fills what stays
 * shown. Button taps go out through the OnChildClickListener with the row position; when no
 * listener is set, taps do nothing.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.MineOrderBean;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的订单子项适配器
 */

public class MineOrderAdapter extends CommonAdapter<MineOrderBean> {

    /**
     * Status codes compared with orderStatus; a value such as 2 matches no constant and falls to
     * the default branch, which sets no status text.
     */
    private final byte ORDER_STATUS_WAIT_PAY = 0;//待支付
    private final byte ORDER_STATUS_PAID = 1;//已付款
    private final byte ORDER_STATUS_REFUNDED = 3;//已退款
    private final byte ORDER_STATUS_EXPIRED = 4;//已过期

    public MineOrderAdapter(Context context, List<MineOrderBean> datas) {
        super(context, R.layout.mine_order_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MineOrderBean bean, final int position) {
        // Example: "A,B" gives two parts, filling description1 and description2 while 3 and 4 are
        // hidden below. Trailing empty parts are dropped, text with no comma gives one part, and
        // parts beyond the fourth are not shown.
        String[] des = bean.courseDescription.split(",");
        if (des.length > 0) {
            holder.setText(R.id.tv_description1, des[0]);
        }
        if (des.length > 1) {
            holder.setText(R.id.tv_description2, des[1]);
        }
        if (des.length > 2) {
            holder.setText(R.id.tv_description3, des[2]);
        }
        if (des.length > 3) {
            holder.setText(R.id.tv_description4, des[3]);
        }
        // The cover path goes through HttpConfig.getImgUrl before GlideUtils loads it into
        // iv_courseCover as a round image, with ic_course_placeholder_figure passed along.
        GlideUtils.getInstance().showRoundImg(mContext, HttpConfig.getImgUrl(bean.courseCover), holder.getView(R.id.iv_courseCover), R.drawable.ic_course_placeholder_figure);
        //设置订单编号 课程名称 课程价格 类别
        holder.setVisible(R.id.fl_allPrice, bean.orderStatus != 4)
                .setVisible(R.id.fl_favorablePrice, bean.orderStatus != 4)
                .setVisible(R.id.fl_orderPrice, bean.orderStatus != 4)
                .setVisible(R.id.fl_payMoney, bean.orderStatus != 4)
                .setVisible(R.id.fl_b, bean.orderStatus != 3)
                .setVisible(R.id.tv_description1, des.length > 0)
                .setVisible(R.id.tv_description2, des.length > 1)
                .setVisible(R.id.tv_description3, des.length > 2)
                .setVisible(R.id.tv_description4, des.length > 3)
                .setText(R.id.tv_orderNumber, "订单号: " + bean.orderSn)
                .setText(R.id.tv_courseName, bean.courseName)
                .setText(R.id.tv_coursePrice, "￥" + bean.coursePrice)
                .setText(R.id.tv_courseTypeName, bean.courseTypeName);
        //订单状态：0=待付款，1=已付款，3=已退款，4=已过期
        switch (bean.orderStatus) {
            // Only this branch makes tv_bLeft visible, labelled as cancel, with pay on the orange
            // right button.
            case ORDER_STATUS_WAIT_PAY://待付款
                holder.setText(R.id.tv_orderStatus, "待付款")
                        .setTextColor(R.id.tv_orderStatus, Color.parseColor("#FF9275"))
                        .setText(R.id.tv_allPrice, "￥" + bean.allPrice)
                        .setText(R.id.tv_favorablePrice, "-￥" + bean.favorablePrice)
                        .setText(R.id.tv_orderPrice, "￥" + bean.orderPrice)
                        .setText(R.id.tv_payMoney, "￥" + bean.payMoney)
                        .setVisible(R.id.tv_bLeft, true)
                        .setText(R.id.tv_bLeft, "取消订单")
                        .setText(R.id.tv_bRight, "立即支付")
                        .setBackgroundRes(R.id.tv_bRight, R.drawable.mine_order_orange_bg);
                break;
            // Paid hides the left button, leaving only the study action on the right.
            case ORDER_STATUS_PAID://已付款
                holder.setText(R.id.tv_orderStatus, "已付款")
                        .setTextColor(R.id.tv_orderStatus, Color.parseColor("#3C498F"))
                        .setText(R.id.tv_allPrice, "￥" + bean.allPrice)
                        .setText(R.id.tv_favorablePrice, "-￥" + bean.favorablePrice)
                        .setText(R.id.tv_orderPrice, "￥" + bean.orderPrice)
                        .setText(R.id.tv_payMoney, "￥" + bean.payMoney)
                        .setVisible(R.id.tv_bLeft, false)
                        .setText(R.id.tv_bRight, "去学习")
                        .setBackgroundRes(R.id.tv_bRight, R.drawable.mine_order_orange_bg);
                break;
            // Buttons are left untouched because fl_b is hidden for status 3 above.
            case ORDER_STATUS_REFUNDED://已退款
                holder.setText(R.id.tv_orderStatus, "已退款")
                        .setTextColor(R.id.tv_orderStatus, Color.parseColor("#C3C3C3"))
                        .setText(R.id.tv_allPrice, "￥" + bean.allPrice)
                        .setText(R.id.tv_favorablePrice, "-￥" + bean.favorablePrice)
                        .setText(R.id.tv_orderPrice, "￥" + bean.orderPrice)
                        .setText(R.id.tv_payMoney, "￥" + bean.payMoney);
                break;
            // Prices are not filled because their rows are hidden for status 4 above; the right
            // button switches to the blue background for buying again.
            case ORDER_STATUS_EXPIRED://已过期
                holder.setText(R.id.tv_orderStatus, "已过期")
                        .setTextColor(R.id.tv_orderStatus, Color.parseColor("#C3C3C3"))
                        .setVisible(R.id.tv_bLeft, false)
                        .setText(R.id.tv_bRight, "重新购买")
                        .setBackgroundRes(R.id.tv_bRight, R.drawable.mine_order_blue_bg);
                break;
            default:
                break;
        }
        // Listeners are set again on every bind, so a recycled row always reports the position of
        // the order it currently shows.
        holder.getView(R.id.tv_bLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The left tap is passed on only for an unpaid order, matching the only branch
                    // that shows this button.
                    if (bean.orderStatus == ORDER_STATUS_WAIT_PAY) {
                        //取消订单
                        mListener.left(position);
                    }
                }
            }
        });
        holder.getView(R.id.tv_bRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right tap is passed on for every status, so the listener has to work out the
                // action from the order at that position.
                if (mListener != null) mListener.right(position);
            }
        });
    }

    /**
     * Callback for the row's two buttons; each receives the adapter position captured when the row
     * was bound.
     */
    public interface OnChildClickListener {
        void left(int position);

        void right(int position);
    }

    /**
     * Null until setOnChildClickListener is called; both click handlers check it before calling.
     */
    private OnChildClickListener mListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mListener = onChildClickListener;
    }
}
