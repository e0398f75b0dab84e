/*
 * Lists the chapters of one column for the current subject, taking the column id and title from
 * extras. The same requestData runs on first load, on pull-to-refresh and on every return to the
 * page after the first reply, and each reply replaces the whole list. A failed request stops the
 * refresh spinner before the base class handles it.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.ChapterAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

/**
 * 章节练习: 栏目 id 的章节列表, 下拉刷新, 回到本页时重新加载以显示进度
 */
public class ChapterActivity extends BaseActivity implements OnRefreshListener {
    private static final int CHAPTER_LIST_REQUST = 1;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter is given this list, and each reply clears and refills the same instance.
     */
    protected ArrayList<ChapterBean> chapterData = new ArrayList<>();
    protected CommonAdapter<ChapterBean> adapter;
    /**
     * Stays false until the first reply, so the onResume that follows creation does not add a
     * second request on top of the initial one.
     */
    private boolean loaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        adapter = new ChapterAdapter(this, R.layout.item_chapter, chapterData);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("columnId", getIntent().getStringExtra("id"));
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/question/chapter-list", params, "正在加载...", CHAPTER_LIST_REQUST);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loaded) {
            requestData();
        }
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        loaded = true;
        // Stops the spinner for loads from pull-to-refresh and from onResume alike.
        swipeToLoadLayout.setRefreshing(false);
        chapterData.clear();
        chapterData.addAll(JSON.parseArray(data, ChapterBean.class));
        adapter.setDatas(chapterData);
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        swipeToLoadLayout.setRefreshing(false);
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
    }
}
