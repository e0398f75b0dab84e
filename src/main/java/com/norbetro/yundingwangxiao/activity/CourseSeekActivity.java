/*
 * Course search screen. On start it loads hot keywords and turns each one into a clickable tag in
 * the flexbox. It also shows the saved search history, which is kept as one comma-joined
 * preference string. A search, from the search button or from a tag, moves the keyword to the
 * front of the history, saves it, swaps the list from history to results and requests page 1. Each
 * non-empty page appends its results and advances pageno, and pulling up loads the next page for
 * the same keyword. keyword and pageno are shared by setContentVisibility, getSeekList and the
 * response handler.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.SeekAdapter;
import com.norbetro.yundingwangxiao.adapter.SeekContentAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * 搜索课程: 热门搜索, 搜索历史, 关键字搜索结果(上拉加载更多)
 */
public class CourseSeekActivity extends BaseActivity implements OnLoadMoreListener {
    /**
     * Request codes matched in handlerRespSuccess to route the keyword response and the search
     * response.
     */
    private static final int CURRICULUM_SEEK_REQUST = 1;
    private static final int HOT_KEYWORD_REQUST = 2;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.et_seek)
    public EditText et_seek;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.linear_hot)
    LinearLayout linear_hot;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.linear_delete)
    LinearLayout linear_delete;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_hot_recommend)
    TextView tv_hot_recommend;
    @BindView(R.id.tv_hit)
    TextView tv_hit;

    /**
     * Next page to request. It is reset to 1 on each new search and raised only when a page
     * returns results, so an empty page is asked for again on the next load-more.
     */
    private int pageno = 1;
    /**
     * Keyword of the current search; load-more reuses it rather than the live text of et_seek.
     */
    private String keyword = "";
    /**
     * History with the newest entry first. A keyword that contains a comma comes back as several
     * entries after the saved string is split.
     */
    private List<String> historyData = new ArrayList<>();
    private List<HotCurriculumBean> seekData = new ArrayList<>();
    private SeekAdapter mSeekAdapter;
    private SeekContentAdapter mSeekContentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_seek;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        String history = UserInfoManger.getSPInfo("seekHistory");
        if (!TextUtil.isEmpty(history)) {
            // For example "java,math" becomes the entries "java" and "math".
            historyData.addAll(Arrays.asList(history.split(",")));
        }
        mSeekAdapter = new SeekAdapter(this, R.layout.item_seek, historyData);
        mSeekContentAdapter = new SeekContentAdapter(this, R.layout.item_course_recommend, seekData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mSeekAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off while history is listed and is turned on once a search starts.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        post("https://www.school-host.example/yd-interface/curriculum/hot-keyword", params, "正在加载...", HOT_KEYWORD_REQUST);
    }

    @OnClick({R.id.linear_delete, R.id.tv_search, R.id.linear_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_delete://清空搜索历史
                UserInfoManger.setSpInfo("seekHistory", "");
                historyData.clear();
                mSeekAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_search:
                setContentVisibility();
                break;
            case R.id.linear_back:
                finish();
                break;
        }
    }

    /**
     * 搜索输入框的关键字, 显示搜索结果
     */
    public void setContentVisibility() {
        keyword = et_seek.getText().toString().trim();
        // A blank or whitespace-only input only shows a toast and changes nothing.
        if (TextUtil.isEmpty(keyword)) {
            ToastUtils.showToast(this, "请输入搜索内容");
            return;
        }
        // Removing before inserting keeps each keyword once: history [b, a] followed by a search
        // for "a" gives [a, b].
        historyData.remove(keyword);
        historyData.add(0, keyword);
        UserInfoManger.setSpInfo("seekHistory", TextUtils.join(",", historyData));
        linear_hot.setVisibility(View.GONE);
        tv_hit.setVisibility(View.GONE);
        // Old results are cleared so that page 1 of the new keyword does not mix with them.
        seekData.clear();
        // Swapping the adapter replaces the history list with results in the same RecyclerView.
        recyclerView.setAdapter(mSeekContentAdapter);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        pageno = 1;
        getSeekList();
    }

    private void getSeekList() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        params.put("keyword", keyword);
        params.put("pageno", pageno + "");
        post("https://www.school-host.example/yd-interface/curriculum/curriculum-seek", params, "正在搜索...", CURRICULUM_SEEK_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        switch (requestCode) {
            case HOT_KEYWORD_REQUST:
                // Each keyword becomes a padded, centred tag; the padding values are pixels.
                for (final String hot : JSON.parseArray(data, String.class)) {
                    TextView textView = new TextView(this);
                    textView.setBackgroundResource(R.drawable.shape_flexboxlayout);
                    textView.setText(hot);
                    textView.setPadding(24, 12, 24, 12);
                    textView.setGravity(Gravity.CENTER);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on a tag fills the input and runs the same search path as the
                            // search button.
                            et_seek.setText(hot);
                            setContentVisibility();
                        }
                    });
                    flexbox_layout.addView(textView);
                }
                break;
            case CURRICULUM_SEEK_REQUST:
                List<HotCurriculumBean> hotCurriculumList = JSON.parseArray(data, HotCurriculumBean.class);
                // An empty page leaves both seekData and pageno unchanged.
                if (hotCurriculumList.size() > 0) {
                    seekData.addAll(hotCurriculumList);
                    pageno++;
                }
                mSeekContentAdapter.notifyDataSetChanged();
                // Ends the load-more indicator on success; handlerRespFailed does the same on
                // failure so the footer does not keep spinning.
                swipeToLoadLayout.setLoadingMore(false);
                // The "not found" hint appears only when the whole result list is empty; the next
                // search hides it again.
                if (seekData.size() == 0) {
                    tv_hit.setText("没有找到相关课程");
                    tv_hit.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        getSeekList();
    }
}
