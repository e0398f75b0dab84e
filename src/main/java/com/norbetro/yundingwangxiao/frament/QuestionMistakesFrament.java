/*
 * Shows a list of questions in one RecyclerView using QuestionMistakesAdapter. newInstance puts a
 * copy of the list into the arguments, and initData reads it back and shows the empty state when
 * it has no items. notifyData later swaps in a new list and switches between the empty and success
 * states.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.QuestionMistakesAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.view.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionMistakesFrament extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    QuestionMistakesAdapter mQuestionMistakesAdapter;
    private List<QuestionDetailBean.QuestionListBean> questionList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_mistakes;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        // Expects the "questionList" argument; this key must match the one newInstance writes.
        questionList = getArguments().getParcelableArrayList("questionList");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQuestionMistakesAdapter = new QuestionMistakesAdapter(mContext, R.layout.item_question_mistakes_child, questionList);
        recyclerView.setAdapter(mQuestionMistakesAdapter);
        if (questionList.size() == 0) {
            content.setStatus(LoadDataLayout.EMPTY);
        }
    }

    public QuestionMistakesFrament newInstance(  List<QuestionDetailBean.QuestionListBean> questionList) {
        QuestionMistakesFrament f = new QuestionMistakesFrament();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        // putParcelableArrayList takes an ArrayList, hence the copy. Later changes to the caller's
        // list do not reach the bundle.
        bundle.putParcelableArrayList("questionList", new ArrayList<>(questionList));
        f.setArguments(bundle);
        return f;
    }
    public void notifyData( List<QuestionDetailBean.QuestionListBean> list){
        // Unlike initData, this also sets SUCCESS when the new list has items.
        mQuestionMistakesAdapter.setDatas(list);
        if(list.size()==0){
            content.setStatus(LoadDataLayout.EMPTY);
        }else {
            content.setStatus(LoadDataLayout.SUCCESS);
        }
    }
}
