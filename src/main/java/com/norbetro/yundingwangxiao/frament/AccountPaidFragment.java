/*
 * Shows a vertical list of paid-account items. initData binds the adapter to the RecyclerView with
 * a fixed two-entry list from getDatas, and requestData fetches nothing.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.AccountPaidAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AccountPaidFragment extends BaseFragment{
    AccountPaidAdapter mAccountPaidAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    public void requestData() {


    }

    @Override
    public void initData() {

        // recyclerView is filled by the @BindView binding and must be set before this runs.
        mAccountPaidAdapter = new AccountPaidAdapter(mContext, R.layout.item_account_paid,getDatas());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAccountPaidAdapter);


    }
    public static AccountPaidFragment newInstance() {
        AccountPaidFragment accountPaidFragment = new AccountPaidFragment();
        return accountPaidFragment;
    }

    /**
     * Each string becomes one row, so the list shows exactly two rows.
     */
    private List<String> getDatas(){
        List<String> typeDatas = new ArrayList<>();
       typeDatas.add("1");
        typeDatas.add("1");
        return typeDatas;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_account_paid;
    }


}
