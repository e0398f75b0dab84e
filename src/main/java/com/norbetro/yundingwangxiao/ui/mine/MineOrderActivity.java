/*
 * Splits the user's orders into an unpaid page and a paid page in one pager and keeps a custom
 * two-tab header in step with it. Swipes update the header through onPageSelected. Taps on a
 * header frame move the pager, which then fires the same listener.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的订单: 待付款 / 已付款 两页, 每页一个 MineOrderFragment
 */
public class MineOrderActivity extends BaseActivity {
    @BindView(R.id.tv_waitPay)
    TextView tv_waitPay;
    @BindView(R.id.v_waitPay)
    View v_waitPay;
    @BindView(R.id.tv_paid)
    TextView tv_paid;
    @BindView(R.id.v_paid)
    View v_paid;
    @BindView(R.id.vp_order)
    ViewPager vp_order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initData() {
        vp_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 gets REQUEST_WAIT_PAY true and page 1 gets false; the adapter calls this
                // only when it needs a new fragment for a position.
                Bundle bundle = new Bundle();
                bundle.putBoolean("REQUEST_WAIT_PAY", position == 0);
                MineOrderFragment fragment = new MineOrderFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        vp_order.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The listener does not fire for the first page shown, so the header is set once here by
        // hand.
        showTab(0);
    }

    /**
     * Colours the tab at position blue and shows its underline; the other tab turns gray and its
     * underline goes INVISIBLE, which keeps its space so the header does not shift.
     */
    private void showTab(int position) {
        int blue = ContextCompat.getColor(this, R.color.text_blue);
        int gray = ContextCompat.getColor(this, R.color.text_color);
        tv_waitPay.setTextColor(position == 0 ? blue : gray);
        tv_paid.setTextColor(position == 1 ? blue : gray);
        v_waitPay.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        v_paid.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.fl_waitPay, R.id.fl_paid})
    public void onClick(View v) {
        // Any id other than fl_waitPay maps to page 1, so only the two bound frames should reach
        // here.
        vp_order.setCurrentItem(v.getId() == R.id.fl_waitPay ? 0 : 1);
    }
}
