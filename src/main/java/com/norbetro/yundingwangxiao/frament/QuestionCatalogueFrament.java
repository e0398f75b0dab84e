/*
 * Lists ChapterBean chapters through QuestionCatalogueAdapter with a divider between rows.
 * newInstance stores the chapters in a plain field, and initData builds the adapter from it.
 * notifyData later replaces the adapter's data.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.QuestionCatalogueAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.RecycleViewDivider;

import java.util.List;

public class QuestionCatalogueFrament extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    QuestionCatalogueAdapter mQuestionCatalogueAdapter;
    private List<ChapterBean> chapterData;

    public QuestionCatalogueFrament() {

    }

    public QuestionCatalogueFrament newInstance(List<ChapterBean> chapterData) {
        QuestionCatalogueFrament mQuestionCatalogueFrament = new QuestionCatalogueFrament();
        // Kept in a field rather than the arguments, so it must be set on this instance before
        // initData reads it.
        mQuestionCatalogueFrament.chapterData = chapterData;
        return mQuestionCatalogueFrament;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_catalogue;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a divider 1dp thick, converted to pixels, in the recycleView_line color.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 1),
                ContextCompat.getColor(mContext, R.color.recycleView_line)));
        mQuestionCatalogueAdapter = new QuestionCatalogueAdapter(mContext, R.layout.item_question_catalogue, chapterData);
        recyclerView.setAdapter(mQuestionCatalogueAdapter);
    }

    /**
     * Needs initData to have run first, because the adapter is created there.
     */
    public void notifyData(List<ChapterBean> chapterData) {
        mQuestionCatalogueAdapter.setDatas(chapterData);
    }
}
