/*
 * Shared base for the chapter lists of saved or wrong questions; a subclass passes in the title
 * and both endpoints through the constructor. The chapter list loads on start. getQuestionFail
 * loads one chapter's questions and records its position, and the reply is stored into that
 * chapter, which is then expanded. Only one position is held at a time, so a second call before
 * the first reply redirects where the earlier reply is stored.
 */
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

/**
 * 收藏与错题的章节列表: 当前科目里有这类题的章节; 点章节时加载它的题并展开
 */
public abstract class ChapterQuestionsActivity extends BaseActivity {
    private static final int CHAPTER_LIST_REQUST = 1;
    private static final int QUESTION_LIST_REQUST = 2;

    private final String title;
    private final String chapterListUrl;
    private final String questionListUrl;
    private List<QuestionCollectBean> chapterData = new ArrayList<>();
    private CollectAdapter adapter;
    /**
     * Index of the chapter waiting for its questions: written by getQuestionFail and read when the
     * question reply arrives.
     */
    private int position;

    protected ChapterQuestionsActivity(String title, String chapterListUrl, String questionListUrl) {
        this.title = title;
        this.chapterListUrl = chapterListUrl;
        this.questionListUrl = questionListUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        adapter = new CollectAdapter(this, R.layout.item_collect, chapterData);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get(chapterListUrl, params, "正在加载...", CHAPTER_LIST_REQUST);
    }

    public void getQuestionFail(String chapterId, int position) {
        this.position = position;
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get(questionListUrl, params, "正在加载...", QUESTION_LIST_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == CHAPTER_LIST_REQUST) {
            // The field is replaced by the parsed list and handed to the adapter, so a later
            // get(position) reads the same list the adapter shows.
            chapterData = JSON.parseArray(data, QuestionCollectBean.class);
            adapter.setDatas(chapterData);
        } else {
            // The questions are stored as an ArrayList copy in the chapter at the last requested
            // position, and that chapter is then expanded.
            chapterData.get(position).setQuestionListData(new ArrayList<>(JSON.parseArray(data, QuestionDetailBean.QuestionListBean.class)));
            adapter.setCollectUnfold(position, true);
        }
    }
}
