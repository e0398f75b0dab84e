/*
 * Shows the user's courses in two tabs, bought and redeemed, and opens on the tab named by the
 * one-based FRAGMENT_INDEX extra.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TabFragmentAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;

/**
 * 我的课程: 购买、兑换两页, FRAGMENT_INDEX 1 购买 (默认), 2 兑换
 */
public class MineCourseActivity extends BaseActivity {
    private static final String[] TITLES = {"购买", "兑换"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_course;
    }

    @Override
    public void initData() {
        final Fragment[] fragments = {new MineCourseBuyFragment(), new MineCourseConvertFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, TITLES));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Turns the one-based extra into a pager index: with no extra, 1 - 1 = 0 (bought); an
        // extra of 2 gives index 1 (redeemed).
        viewPager.setCurrentItem(getIntent().getIntExtra("FRAGMENT_INDEX", 1) - 1);
    }
}
