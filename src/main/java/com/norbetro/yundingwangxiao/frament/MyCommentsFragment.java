/*
 * Shows the logged-in user's forum posts as a list that grows one page at a time. initData creates
 * the backing list and adapter; requestData and the swipe layout's load-more both send the same
 * request with the current page number. On success the page is appended and the page counter
 * advances. On success or failure, any load-more spinner is stopped.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.MyCommentsAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LoadDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCommentsFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//刷新

    private MyCommentsAdapter mMyCommentsAdapter;
    private List<MineMyForumBean> videoForumData;//论坛数据

    private static final int MINE_MY_FORUM_LIST_REQUST = 1;//我的论坛
    /**
     * Starts at 0 and advances only after a page returns at least one item, so an empty or failed
     * page is requested again with the same number next time.
     */
    private int pageno;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_comments;
    }

    @Override
    public void requestData() {
        getMineMyForumList();
    }

    public static MyCommentsFragment newInstance() {
        MyCommentsFragment fragment = new MyCommentsFragment();
        return fragment;
    }

    @Override
    public void initData() {

        isInitRequestData=true;

        // The adapter is built over this same list, which later pages are appended to in place.
        videoForumData=new ArrayList<>();

        swipeToLoadLayout.setOnLoadMoreListener(this);
        mMyCommentsAdapter = new MyCommentsAdapter(mContext, R.layout.item_my_comments, videoForumData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mMyCommentsAdapter);

    }

    @Override
    public void onLoadMore() {
        getMineMyForumList();
    }


    private void getMineMyForumList() {//我的论坛
        Map<String,String> map=new HashMap<>();
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        // Sent as a decimal string, for example "0" on the first request and "1" after one
        // non-empty page.
        map.put("pageno", pageno+"");
        // The request code routes the reply to handlerRespSuccess or handlerRespFailed below.
        post("https://api.example/interface/mine/my-forum-list",map,"正在加载...",MINE_MY_FORUM_LIST_REQUST,false);
    }


    @Override
    protected void handlerRespSuccess(int requestCode, String response) {
        super.handlerRespSuccess(requestCode, response);

        if(requestCode==MINE_MY_FORUM_LIST_REQUST) {
            // A null or empty result leaves both the list and pageno unchanged.
            List<MineMyForumBean>  mineMyForumBeanList= JSON.parseArray(response,MineMyForumBean.class);
            if(mineMyForumBeanList!=null && mineMyForumBeanList.size()>0){
                videoForumData.addAll(mineMyForumBeanList);
                mMyCommentsAdapter.setDatas(videoForumData);
                pageno++;
            }
            // EMPTY is shown only if nothing has ever loaded. If page 0 returns [], the status
            // becomes EMPTY, but an empty later page keeps the earlier items visible.
            if(videoForumData.size()==0){
                content.setStatus(LoadDataLayout.EMPTY);//空数据
            }
            // Ends the load-more animation, because the layout will not stop it by itself.
            if(swipeToLoadLayout.isShown()){//加载更多结束
                swipeToLoadLayout.setLoadingMore(false);
            }
        }

    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception exception, boolean isNetWorkError) {
        super.handlerRespFailed(requestCode, call, exception, isNetWorkError);
        if(swipeToLoadLayout.isShown()){//加载更多结束
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
