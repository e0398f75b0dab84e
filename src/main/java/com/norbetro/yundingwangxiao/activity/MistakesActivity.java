package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.CollectAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.QuestionCollectBean;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 错题: 当前科目里有我答错的题的章节; 点章节时加载它的题并展开
 */
public class MistakesActivity extends BaseActivity {
    private static final int CHAPTER_LIST_REQUST = 1;
    private static final int QUESTION_LIST_REQUST = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<QuestionCollectBean> chapterData = new ArrayList<>();
    private CollectAdapter adapter;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        ((TextView) findViewById(R.id.tv_title)).setText("错题");
        adapter = new CollectAdapter(this, R.layout.item_collect, chapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/question/fail-chapter", params, "正在加载...", CHAPTER_LIST_REQUST);
    }

    public void getQuestionFail(String chapterId, int position) {
        this.position = position;
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/question/fail-question", params, "正在加载...", QUESTION_LIST_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == CHAPTER_LIST_REQUST) {
            chapterData = JSON.parseArray(data, QuestionCollectBean.class);
            adapter.setDatas(chapterData);
        } else {
            chapterData.get(position).setQuestionListData(new ArrayList<>(JSON.parseArray(data, QuestionDetailBean.QuestionListBean.class)));
            adapter.setCollectUnfold(position, true);
        }
    }
}
