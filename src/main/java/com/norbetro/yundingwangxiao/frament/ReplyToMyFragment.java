/*
 * Loads the user's reply list a page at a time and appends each page into one list shown by
 * ReplyToMyAdapter. requestData and every load-more gesture call getMineMyReply, which posts the
 * login id and current page. handlerRespSuccess parses the JSON array, appends it and advances the
 * page. Both success and failure stop the load-more spinner. pageno and mineMyReplyData are the
 * shared paging state.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.ReplyToMyAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.MineMyReplyBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LoadDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReplyToMyFragment extends BaseFragment implements OnLoadMoreListener{
    private static final int MINE_MY_REPLY_LIST_REQUST = 1;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ReplyToMyAdapter mReplyToMyAdapter;
    private List<MineMyReplyBean> mineMyReplyData;
    /**
     * Zero-based page to request next. It grows only after a non-empty page, so an empty or failed
     * reply makes the next load-more ask for the same page again.
     */
    private int pageno =0;
    @Override
    public void requestData() {
        getMineMyReply();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reply_to_my;
    }

    public static ReplyToMyFragment newInstance() {
        return new ReplyToMyFragment();
    }
    @Override
    public void initData() {
        isInitRequestData=true;
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mineMyReplyData = new ArrayList<>();
        mReplyToMyAdapter = new ReplyToMyAdapter(mContext,R.layout.item_reply_to_my,mineMyReplyData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mReplyToMyAdapter);
    }
    /*
    * 获取我的评论
    * */
    public void getMineMyReply(){
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        // Request parameters are strings, so the page number is concatenated with an empty string.
        params.put("pageno", pageno+"");
        post("https://app.example/api/mine/my-reply-list", params, "正在加载", MINE_MY_REPLY_LIST_REQUST, false);
    }
    @Override
    protected void handlerRespSuccess(int requestCode, String response) {
        super.handlerRespSuccess(requestCode, response);
        if(requestCode == MINE_MY_REPLY_LIST_REQUST){

            // An empty page adds nothing and keeps pageno. The adapter always receives the whole
            // accumulated list, not just the new page.
            List<MineMyReplyBean> list =  JSON.parseArray(response,MineMyReplyBean.class);
            if(list!=null&&list.size()>0){
                mineMyReplyData.addAll(list);
                mReplyToMyAdapter.setDatas(mineMyReplyData);
                pageno++;
            }
            // The empty state shows only when nothing has ever loaded, so an empty later page
            // keeps earlier items on screen.
            if(mineMyReplyData.size()==0){
                content.setStatus(LoadDataLayout.EMPTY);
            }
            // The spinner is stopped on every response for this request code, including an empty
            // page, so load-more can be tried again.
            if (swipeToLoadLayout.isShown()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        getMineMyReply();
    }
}
