/*
 * Paged list of the user's notes. pageno starts at 1, and each load-more gesture posts the current
 * page. A non-empty reply is appended to the list and advances pageno. An empty or null reply
 * leaves both unchanged, so the next load-more asks for the same page again. Both success and
 * failure stop the load-more indicator.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.MyNotesAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.MineMyNotesBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

/**
 * 我的笔记: 分页列表, 滑到底部加载更多
 */
public class MyNotesActivity extends BaseActivity implements OnLoadMoreListener {
    /**
     * Request code for the notes-list post; the success handler does not check it because it is
     * the only request sent.
     */
    private static final int MINE_MY_NOTES_LIST_REQUST = 1;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Grows only by appending pages; nothing here clears it.
     */
    private final List<MineMyNotesBean> notesData = new ArrayList<>();
    private MyNotesAdapter mMyNotesAdapter;
    /**
     * The 1-based page requested next; after pages 1 and 2 have loaded it is 3.
     */
    private int pageno = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_notes;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mMyNotesAdapter = new MyNotesAdapter(this, R.layout.item_my_notes, notesData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mMyNotesAdapter);
    }

    @Override
    public void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("pageno", pageno + "");
        post("https://www.app.example/yd-interface/mine/my-notes-list", map, "正在加载...", MINE_MY_NOTES_LIST_REQUST);
    }

    @Override
    public void onLoadMore() {
        // Loads the page held in pageno, the one after the last non-empty reply.
        requestData();
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        List<MineMyNotesBean> list = JSON.parseArray(data, MineMyNotesBean.class);
        // A null or empty page is treated as no more data, so pageno does not move past the end.
        if (list != null && list.size() > 0) {
            notesData.addAll(list);
            // Hands the adapter the same growing list object after each append.
            mMyNotesAdapter.setDatas(notesData);
            pageno++;
        }
        // Runs whether or not the page had items, so the loading footer always closes.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        // The base failure handling runs first, then the loading footer is closed so a failed
        // request doesn't leave it spinning.
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
