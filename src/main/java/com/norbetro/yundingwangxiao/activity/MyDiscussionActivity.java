/*
 * Two fixed pages in a ViewPager: my comments first, replies to me second. Tapping a tab label
 * moves the pager, and every page change, by swipe or tap, goes through showTab to recolor the
 * labels.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.frament.MyCommentsFragment;
import com.norbetro.yundingwangxiao.frament.ReplyToMyFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的讨论: 我的评论 / 回复我的 两页
 */
public class MyDiscussionActivity extends BaseActivity {
    @BindView(R.id.tv_comments)
    TextView tv_comments;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_discussion;
    }

    @Override
    public void initData() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the comments page and anything else is the reply page, which
                // matches the count of 2.
                return position == 0 ? MyCommentsFragment.newInstance() : ReplyToMyFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // onPageSelected is not called for the page shown when the adapter is first set, so page 0
        // is colored by hand.
        showTab(0);
    }

    private void showTab(int position) {
        // Exactly one label is blue: position 0 highlights comments and position 1 highlights
        // reply.
        tv_comments.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.text_blue : R.color.text_color));
        tv_reply.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.text_blue : R.color.text_color));
    }

    @OnClick({R.id.tv_comments, R.id.tv_reply})
    public void onClick(View v) {
        // Any view other than tv_comments selects page 1, since only the two labels are bound to
        // this handler.
        viewPager.setCurrentItem(v == tv_comments ? 0 : 1);
    }
}
