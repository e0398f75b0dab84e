/*
 * Shows one course's chapters as pager pages, with the title from the "name" extra and the course
 * id from "sourceId". The detail reply's broadcast map is turned into a chapter list by
 * CourseInfoSowingSingleFragment.getSowingSingleList. Each chapter becomes one
 * MyCoursesInfoFragment holding its second-level items, with the chapter title as its tab label.
 * The tabs are built only after the reply arrives, so the pager is empty until then.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TabFragmentAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.frament.CourseInfoSowingSingleFragment;
import com.norbetro.yundingwangxiao.frament.MyCoursesInfoFragment;
import com.norbetro.yundingwangxiao.modle.CurriculumDetailBean;
import com.norbetro.yundingwangxiao.modle.SowingSingleBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程信息: 课程的章 (每章一页), 页内是节和视频
 */
public class MyCoursesInfoActivity extends BaseActivity {
    /**
     * Request code for the course-detail post; it is the only request this screen sends.
     */
    private static final int CURRICULUM_DETAIL_REQUST = 1;

    /**
     * Course id read from the intent and sent as productId.
     */
    public String sourceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_courses_info;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        sourceId = getIntent().getStringExtra("sourceId");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.getText(getIntent().getStringExtra("name")));
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", sourceId);
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        post("https://www.course-service.example/yd-interface/curriculum/curriculum-detail", params, "正在加载...", CURRICULUM_DETAIL_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // Turns the reply's broadcast map into the ordered chapter list that drives the pages.
        List<SowingSingleBean> chapters = CourseInfoSowingSingleFragment.getSowingSingleList(
                JSON.parseObject(data, CurriculumDetailBean.class).getBroadcastMap());
        // The fragments and titles arrays share one index, so fragments[i] shows chapter i under
        // the label titles[i]; no chapters means no pages.
        Fragment[] fragments = new Fragment[chapters.size()];
        String[] titles = new String[chapters.size()];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = MyCoursesInfoFragment.newInstance(chapters.get(i).getSowingSingleSecondBeen());
            titles[i] = chapters.get(i).getTitle();
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Any earlier pager adapter is replaced, so a repeated reply rebuilds every page.
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
