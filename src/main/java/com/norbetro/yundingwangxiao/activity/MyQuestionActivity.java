/*
 * Lists the user's question banks. After the views are set up, the base class calls requestData
 * once. That request fetches the list for the stored category and login id, and the success
 * callback replaces the adapter's rows with the parsed array. The adapter starts with an empty
 * list, so the screen draws before the response arrives.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.MyQuestionAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.MyQuestionBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * 我的题库: 当前科目里我买了的题库, 按课程分组; 点一项到章节练习或试卷列表
 */
public class MyQuestionActivity extends BaseActivity {
    private static final int MY_QUESTION_REQUST = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyQuestionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData() {
        // Set inside initData because the base class reads it right after initData returns and
        // then issues the first request.
        isInitRequestData = true;
        ((TextView) findViewById(R.id.tv_title)).setText("我的题库");
        adapter = new MyQuestionAdapter(this, R.layout.item_my_question, new ArrayList<MyQuestionBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", UserInfoManger.getSPInfo("categoryId"));
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/question/my-question", params, "正在加载...", MY_QUESTION_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // The whole response is parsed as a JSON array and swapped in. Only one request code is
        // ever sent from here, so requestCode is not checked.
        adapter.setDatas(JSON.parseArray(data, MyQuestionBean.class));
    }
}
