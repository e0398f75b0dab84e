/*
 * Two-step subject picker. The category list from the server fills the first-level list.
 * setItemView swaps that panel for a second one listing the children of one category.
 * setBackChooseSubjectAdapter and the back key reverse the swap, and back only leaves the activity
 * while the first-level panel is showing. activityType is read from the intent and kept in a
 * public field, as is the name of the chosen first-level subject.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.ChooseSubjectAdapter;
import com.norbetro.yundingwangxiao.adapter.ItenChooseSubjectAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.modle.CategoryBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 选择科目: 先选一级, 再选二级; activityType 为 1 时是切换科目
 */
public class ChooseSubjectActivity extends BaseActivity {
    /**
     * Request code passed to post and checked in handlerRespSuccess, so only the category-list
     * reply refills categoryData.
     */
    private static final int CATEGORY_LIST_REQUST = 1;

    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    @BindView(R.id.linear_layout1)
    LinearLayout linear_layout1;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.item_recyclerView)
    RecyclerView item_recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    public int activityType;
    /*选中的一级科目名称*/
    public String name;
    /**
     * The one list object held by chooseSubjectAdapter; it is cleared and refilled in place rather
     * than replaced, so the adapter never needs a new list.
     */
    private List<CategoryBean> categoryData = new ArrayList<>();
    private ChooseSubjectAdapter chooseSubjectAdapter;
    /**
     * Null until the first setItemView call, which builds a new one each time for the chosen
     * category.
     */
    private ItenChooseSubjectAdapter itenChooseSubjectAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_subject;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        // Falls back to 0 when the caller passes no "activityType" extra.
        activityType = getIntent().getIntExtra("activityType", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        item_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseSubjectAdapter = new ChooseSubjectAdapter(this, R.layout.item_choose_subject, categoryData);
        recyclerView.setAdapter(chooseSubjectAdapter);
    }

    @Override
    public void requestData() {
        post("https://www.school.example/yd-interface/category/category-list-v2", null, "正在加载...", CATEGORY_LIST_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == CATEGORY_LIST_REQUST) {
            // Clearing first means a repeated request replaces the categories instead of appending
            // a second copy.
            categoryData.clear();
            categoryData.addAll(JSON.parseArray(data, CategoryBean.class));
            chooseSubjectAdapter.notifyData();
        }
    }

    /**
     * 显示一级科目 position 的二级科目
     */
    public void setItemView(int position, String name) {
        // Kept before the panels switch, so name always holds the first-level subject whose
        // children are on screen.
        this.name = name;
        // position indexes categoryData, so it must come from the current list; an index past the
        // end throws.
        CategoryBean category = categoryData.get(position);
        tv_name.setText(TextUtil.getText(category.getName()));
        tv_remark.setText(TextUtil.getText(category.getRemark()));
        // Hides the first-level panel and shows the second-level one; setBackChooseSubjectAdapter
        // does the exact reverse.
        linear_layout.setVisibility(View.GONE);
        linear_layout1.setVisibility(View.VISIBLE);
        // A fresh adapter per call, built on the chosen category's child list, so going back and
        // picking another category shows only that category's children.
        itenChooseSubjectAdapter = new ItenChooseSubjectAdapter(this, R.layout.item_iten_choose_subject, category.getChildrens());
        item_recyclerView.setAdapter(itenChooseSubjectAdapter);
        itenChooseSubjectAdapter.notifyData();
    }

    /**
     * 从二级返回一级
     */
    public void setBackChooseSubjectAdapter() {
        linear_layout1.setVisibility(View.GONE);
        linear_layout.setVisibility(View.VISIBLE);
        // Refreshes the first-level list on return; the second-level adapter is left in place
        // until the next setItemView replaces it.
        chooseSubjectAdapter.notifyData();
    }

    @Override
    public void onBackPressed() {
        // While the second-level panel is visible, back runs the item animation on the
        // second-level adapter instead of leaving the activity.
        if (linear_layout1.getVisibility() == View.VISIBLE) {
            itenChooseSubjectAdapter.itemRightAnimation();
        } else {
            super.onBackPressed();
        }
    }
}
