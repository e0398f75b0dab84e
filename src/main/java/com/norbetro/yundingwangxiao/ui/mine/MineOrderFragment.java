/*
 * Shows the signed-in user's course orders in a pull-to-refresh, paged list and lets the user pay
 * for, open or cancel an order. A flag from the fragment arguments chooses between the unpaid list
 * (request type 1) and the paid list (type 2). onResume, onRefresh and onLoadMore set pageIndex
 * and call getOrderApi. handlerRespSuccess then parses the response into the adapter, and
 * closeRefresh ends whichever refresh or load-more spinner was running. Cancelling goes through a
 * confirmation dialog: the row's orderId is stored in orderNumber, cancelOrder posts it as type 3,
 * and success reloads page 1.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.MineOrderBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class MineOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The status codes are constant variables, so the switch in right() can use them as case
     * labels against the int orderStatus; no constant exists for status 2.
     */
    private final byte ORDER_STATUS_WAIT_PAY = 0;
    private final byte ORDER_STATUS_PAID = 1;
    private final byte ORDER_STATUS_REFUNDED = 3;
    private final byte ORDER_STATUS_EXPIRED = 4;

    @BindView(R.id.srl_order)
    SmartRefreshLayout srl_order;

    @BindView(R.id.rv_order)
    RecyclerView rv_order;

    /**
     * One-based page number sent as "pageno"; it is reset to 1 on refresh, resume and cancel, and
     * goes up by one for each load-more.
     */
    private byte pageIndex = 1;

    /**
     * Guard flags against starting a second refresh or load-more while one is pending;
     * closeRefresh clears them on every response, success or failure.
     */
    private boolean refreshIng = false;
    private boolean loadMoreIng = false;

    /**
     * True only until the first onResume has loaded page 1, so coming back to the fragment later
     * keeps the current list.
     */
    private boolean needRefresh = true;
    private boolean requestWaitPay = true;

    private CustomDialog dialog = null;
    /**
     * The orderId of the row whose cancel button was last pressed, read by cancelOrder when the
     * dialog is confirmed.
     */
    private String orderNumber;

    private MineOrderAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_order_fragment;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // Arguments are read on every resume; when the key is absent the unpaid list is requested.
        requestWaitPay = bundle.getBoolean("REQUEST_WAIT_PAY", true);

        if (needRefresh) {
            pageIndex = 1;
            getOrderApi();
            needRefresh = false;
        }
    }

    /**
     * Posts the current page for the selected list; the last int is the request type that
     * handlerRespSuccess switches on (1 unpaid, 2 paid).
     */
    private void getOrderApi() {
        Map<String, String> map = new HashMap<>(2);
        map.put("pageno", "" + pageIndex);
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        if (requestWaitPay) {
            post("https://www.app.example/yd-interface/mine/my-unpay-order-list",
                    map, "请稍候...", 1, false);
        } else {
            post("https://www.app.example/yd-interface/mine/my-pay-order-list",
                    map, "请稍候...", 2, false);
        }
    }

    /**
     * Cancels the order held in orderNumber, so left() must have run first; request type 3
     * triggers the reload in handlerRespSuccess.
     */
    private void cancelOrder() {
        Map<String, String> map = new HashMap<>(2);
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("orderId", orderNumber);
        post("https://www.app.example/yd-interface/order/order-cancel", map, "", 3);
    }

    @Override
    public void initData() {
        // The dialog must exist before any row is clicked, because left() writes into its content
        // view.
        initDialog();
        srl_order.setRefreshHeader(new ClassicsHeader(getContext()));
        srl_order.setRefreshFooter(new ClassicsFooter(getContext()));
        srl_order.setOnRefreshListener(this);
        srl_order.setOnLoadMoreListener(this);
        rv_order.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts empty and is filled only by handlerRespSuccess.
        mAdapter = new MineOrderAdapter(mContext, new ArrayList<MineOrderBean>());
        rv_order.setAdapter(mAdapter);

        mAdapter.setOnChildClickListener(new MineOrderAdapter.OnChildClickListener() {
            // Cancel button: the dialog shows the readable orderSn, while the orderId is what
            // cancelOrder sends.
            @Override
            public void left(int position) {
                MineOrderBean bean = mAdapter.getItem(position);
                ((TextView) dialog.findView(R.id.tv_content)).
                        setText("是否取消订单: " + bean.orderSn);
                orderNumber = bean.orderNumber;
                dialog.show();
            }

            @Override
            public void right(int position) {
                MineOrderBean bean = mAdapter.getItem(position);
                switch (bean.orderStatus) {
                    case ORDER_STATUS_WAIT_PAY:
                        Intent intent = new Intent(mContext, MineOrderPayActivity.class);
                        intent.putExtra("COURSE_COVER", bean.courseCover);
                        intent.putExtra("COURSE_NAME", bean.courseName);
                        intent.putExtra("COURSE_DESCRIPTION", bean.courseDescription);
                        intent.putExtra("COURSE_TYPE_NAME", bean.courseTypeName);
                        intent.putExtra("COURSE_PRICE", bean.coursePrice);
                        intent.putExtra("ORDER_PRICE", bean.orderPrice);
                        intent.putExtra("COURSE_ID", bean.courseId);
                        intent.putExtra("ORDER_NUMBER", bean.orderNumber);
                        intent.putExtra("PAY_CHANNEL", bean.payChannel);
                        startActivity(intent);
                        break;
                    case ORDER_STATUS_PAID:
                        Intent intent1 = new Intent(mContext, MyCoursesInfoActivity.class);
                        intent1.putExtra("sourceId", TextUtil.getText(bean.courseId));
                        intent1.putExtra("name", TextUtil.getText(bean.courseName));
                        mContext.startActivity(intent1);
                        break;
                    case ORDER_STATUS_REFUNDED:
                        break;
                    case ORDER_STATUS_EXPIRED:
                        Toast.makeText(mContext, "正在赶来, 敬请期待!!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!loadMoreIng) {
            // The page is advanced before the request; if it fails, handlerRespFailed steps it
            // back.
            pageIndex++;
            loadMoreIng = true;
            getOrderApi();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!refreshIng) {
            pageIndex = 1;
            refreshIng = true;
            getOrderApi();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handlerRespSuccess(int methodType, String resp) {
        super.handlerRespSuccess(methodType, resp);

        // The spinners are closed and the flags cleared before parsing, so a parse error still
        // ends the load.
        closeRefresh();
        if (1 == methodType || 2 == methodType) {
            try {
                // Expects the response body to be a JSON array of order objects. A missing key
                // makes getInt or getString throw, which drops the whole page and shows the error
                // toast.
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(resp);
                List<MineOrderBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    MineOrderBean bean = new MineOrderBean();
                    bean.orderStatus = json.getInt("orderState");
                    bean.orderNumber = json.getString("orderId");
                    bean.orderSn = json.getString("orderSn");
                    bean.courseId = json.getString("productId");
                    bean.courseName = json.getString("productName");
                    bean.coursePrice = json.getString("price");
                    bean.courseCover = json.getString("headImg");
                    // The list gives one course price and one order price; allPrice copies the
                    // first and payMoney the second.
                    bean.allPrice = bean.coursePrice;
                    bean.favorablePrice = json.getString("preferentialPrice");
                    bean.orderPrice = json.getString("orderPrice");
                    bean.payMoney = bean.orderPrice;
                    bean.courseTypeName = json.getString("type");
                    bean.courseDescription = json.getString("description");
                    // only the unpaid order list carries a pay channel
                    if (1 == methodType) {
                        bean.payChannel = json.getString("payChannel");
                    }
                    list.add(bean);
                }
                // Page 1 always replaces the list, even when it is empty, which clears stale rows.
                // A later page is appended only when it has rows, so an empty page 3 leaves the
                // rows of pages 1–2 as they were.
                if (list.size() > 0 || pageIndex == 1) {// 第一页为空时清空列表
                    if (pageIndex == 1) {
                        mAdapter.setDatas(list);
                    } else {
                        mAdapter.getDatas().addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                Toast.makeText(mContext, "errorMessage: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (3 == methodType) {
            Toast.makeText(mContext, "订单删除成功!", Toast.LENGTH_SHORT).show();
            // After a cancel, page 1 of the same list type is fetched again so the cancelled order
            // disappears.
            pageIndex = 1;
            getOrderApi();
        }
    }

    @Override
    protected void handlerRespFailed(int methodType, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(methodType, call, e, isNetWorkError);
        // This must run before closeRefresh clears the flag. For example, a failed load of page 3
        // sets pageIndex back to 2, so the next load-more asks for page 3 again.
        if (loadMoreIng) {
            pageIndex--;// 下次加载更多再取这一页
        }
        closeRefresh();
    }

    /**
     * Finishes only the spinner whose flag is set, so a refresh response does not end a load-more
     * animation or the reverse.
     */
    private void closeRefresh() {
        if (refreshIng) {
            srl_order.finishRefresh();
            refreshIng = false;
        }
        if (loadMoreIng) {
            srl_order.finishLoadMore();
            loadMoreIng = false;
        }
    }

    private void initDialog() {
        // Shared by both dialog buttons: only the confirm button cancels the order, and either
        // button dismisses the dialog.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int vId = v.getId();
                if (vId == R.id.tv_sure) {
                    cancelOrder();
                }
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false)
                .addViewOnclick(R.id.tv_sure, click)
                .addViewOnclick(R.id.tv_cancel, click)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(true)
                .build();
        TextView tv_sure = (TextView) dialog.findView(R.id.tv_sure);
        TextView tv_content = (TextView) dialog.findView(R.id.tv_content);
        TextView tv_title = (TextView) dialog.findView(R.id.tv_title);
        TextView tv_cancel = (TextView) dialog.findView(R.id.tv_cancel);
        tv_title.setText("取消订单");
        // This placeholder text is replaced by left() with the order's number each time the dialog
        // is opened.
        tv_content.setText("do you want cancel this order?");
        tv_sure.setText("是");
        tv_cancel.setText("否");
    }
}
