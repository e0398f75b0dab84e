/*
 * Shows a list through ObligationAdapter, filled from a fixed local list. requestData does
 * nothing, so no network request is made.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.ObligationAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ObligationFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ObligationAdapter mObligationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_obligation;
    }

    /**
     * Intentionally empty: the list never loads remote data.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        mObligationAdapter = new ObligationAdapter(mContext, R.layout.item_obligation, getDatas());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mObligationAdapter);
    }

    public static ObligationFragment newInstance() {
        return new ObligationFragment();
    }

    /**
     * Always returns two "1" entries, so the adapter gets exactly two rows.
     */
    private List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        datas.add("1");
        datas.add("1");
        return datas;
    }
}
