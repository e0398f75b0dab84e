/*
 * Lists the test papers of one column; the column's id and display name arrive as intent extras.
 * The first load runs from the base class after initData, and pull-to-refresh repeats the same
 * request. Both paths end in the success or failure handler, and each handler stops the refresh
 * spinner.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TestPaperAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.TestPaperBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

/**
 * 试卷列表: 栏目 id 的试卷, 下拉刷新
 */
public class TestPaperActivity extends BaseActivity implements OnRefreshListener {
    private static final int PAPER_LIST_REQUST = 1;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter is built on this same list, so later responses clear and refill it in place
     * instead of replacing it.
     */
    private List<TestPaperBean> paperData = new ArrayList<>();
    private TestPaperAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        adapter = new TestPaperAdapter(this, R.layout.item_test_paper, paperData);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        // The id extra is read on every call, so a refresh asks for the same column.
        params.put("columnId", getIntent().getStringExtra("id"));
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/question/paper-list", params, "正在加载...", PAPER_LIST_REQUST);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        swipeToLoadLayout.setRefreshing(false);
        // Clearing first means a refresh replaces the earlier rows instead of appending to them.
        paperData.clear();
        paperData.addAll(JSON.parseArray(data, TestPaperBean.class));
        adapter.setDatas(paperData);
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        // The spinner is stopped before the base handler shows its failure toast, so a failed
        // refresh does not leave the layout stuck refreshing.
        swipeToLoadLayout.setRefreshing(false);
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
    }
}
