/*
 * Builds a three-section drawer of subject chips inside MainActivity. The String data list is only
 * a placeholder: each delegate claims one fixed position (0, 1 or 2) and draws its chips from
 * other sources. Section 0 lists second-level categories taken from the activity's
 * chooseSubjectBean or from saved preferences. Sections 1 and 2 list the default and selectable
 * categories of the CategoryThirdlyBean. Tapping a section-0 chip stores the choice and calls
 * activity.getCategoryThirdly, while tapping a section-2 chip toggles that item's selection in
 * place. All sections lay chips out in a FlexboxLayout, with widths derived from a measured sample
 * label so three short chips fit in a row.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.MainActivity;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.CategoryBean;
import com.norbetro.yundingwangxiao.modle.CategoryThirdlyBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ItemViewDelegate;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayoutAdapter extends MultiItemTypeAdapter<String> {

    MainActivity activity;

    /**
     * Current third-level data read by sections 1 and 2; notifyDataSet replaces it.
     */
    public CategoryThirdlyBean bean;

    public DrawerLayoutAdapter(Context context, List<String> datas, CategoryThirdlyBean bean) {
        super(context, datas);
        // The context must be a MainActivity or this cast throws.
        this.activity = (MainActivity) mContext;
        this.bean = bean;

        // Delegates are matched by position, so the data list must hold exactly three entries for
        // every section to appear.
        addItemViewDelegate(new SubjectDelegate());
        addItemViewDelegate(new CompulsorySubjectDelegate());
        addItemViewDelegate(new ChooseSubjectsDelegate());
    }

    /**
     * Swaps in the new bean and resets the data to three dummy entries. Only their count matters,
     * because no delegate reads the strings.
     */
    public void notifyDataSet(CategoryThirdlyBean bean) {
        this.bean = bean;
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        setDatas(list);
    }

    private class SubjectDelegate implements ItemViewDelegate<String> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_delegate_subject;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return position == 0;
        }

        @Override
        public void convert(ViewHolder holder, String t, int position) {
            FlexboxLayout flexboxLayout = holder.getView(R.id.flexbox_layout);
            List<CategoryBean.ChildrensBean> categorySecond = null;
            String json = "";
            // The source is the chooseSubjectBean when the activity reports it usable, otherwise
            // the "categorySecond" preference. flexboxLayoutAddView reads the selected id from the
            // same store, so the list and its selection stay consistent.
            if (activity.isChooseSubjectUsable()) {
                json = activity.chooseSubjectBean.getCategorySecond();
            } else {
                json = UserInfoManger.getSPInfo("categorySecond");
            }
            // Empty JSON skips rendering entirely; a parse or layout exception is printed and
            // swallowed.
            if (!TextUtils.isEmpty(json)) {
                try {
                    categorySecond = JSON.parseArray(json, CategoryBean.ChildrensBean.class);
                    flexboxLayoutAddView(flexboxLayout, categorySecond);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class CompulsorySubjectDelegate implements ItemViewDelegate<String> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_delegate_compulsory_subject;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return position == 1;
        }

        @Override
        public void convert(ViewHolder holder, String t, int position) {
            FlexboxLayout flexboxLayout = holder.getView(R.id.flexbox_layout);
            // bean must be non-null here; a null or empty list is handled inside by clearing the
            // chips.
            flexboxLayoutAddCompulsoryView(flexboxLayout, bean.getDefaultCategoryList());
        }
    }

    private class ChooseSubjectsDelegate implements ItemViewDelegate<String> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_delegate_choose_subjects;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return position == 2;
        }

        @Override
        public void convert(ViewHolder holder, String t, int position) {
            FlexboxLayout flexboxLayout = holder.getView(R.id.flexbox_layout);
            flexboxLayoutAddChooseView(flexboxLayout, bean.getCategoryList());
        }
    }

    /**
     * Margin is one tenth of the width left after three sample chips, using 95% of the screen.
     * Example: screen 1080, sample 300 gives tvWidth 1026, surplus 126 and margin 12. A short chip
     * is then 324 wide plus a 12 left margin (336), so three fit (1008 ≤ 1026). A long chip is 660
     * plus 12, which equals the space of two short chips.
     */
    private void flexboxLayoutAddView(final FlexboxLayout flexboxLayout, final List<CategoryBean.ChildrensBean> categorySecond) {
        // Clears chips left from a recycled holder before adding the new ones.
        flexboxLayout.removeAllViews();
        int tvWidth = (int) ((DensityUtils.getScreenWidth(mContext)) * 0.95);
        int surplusWidth = tvWidth - getTexViewSize() * 3;
        final int childrenMargin = surplusWidth / 10;
        String fatherIdSecond = "";
        if (activity.isChooseSubjectUsable()) {
            fatherIdSecond = activity.chooseSubjectBean.getFatherIdSecond();
        } else {
            fatherIdSecond = UserInfoManger.getSPInfo("fatherIdSecond");
        }
        final String finalFatherIdSecond = fatherIdSecond;
        for (int i = 0; i < categorySecond.size(); i++) {
            final TextView textView = new TextView(mContext);
            // The chip whose id equals the stored selected id is drawn white on the selector
            // background; all others are gray on the plain shape.
            if (TextUtils.equals(finalFatherIdSecond, categorySecond.get(i).getId())) {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout_selector));
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout));
                textView.setTextColor(0xFF6F7C8C);
            }
            textView.setText(categorySecond.get(i).getName());
            textView.setPadding(0, 12, 0, 12);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The id compared is the one captured at bind time, so tapping the selected
                    // chip does nothing. Otherwise the id and name are written to the same store
                    // they were read from, and getCategoryThirdly reloads the data.
                    if (!TextUtils.equals(finalFatherIdSecond, categorySecond.get(finalI).getId())) {
                        if (activity.isChooseSubjectUsable()) {
                            activity.chooseSubjectBean.setFatherIdSecond(categorySecond.get(finalI).getId());
                            activity.chooseSubjectBean.setNameSecond(categorySecond.get(finalI).getName());
                        } else {
                            UserInfoManger.setSpInfo("fatherIdSecond", categorySecond.get(finalI).getId());
                            UserInfoManger.setSpInfo("nameSecond", categorySecond.get(finalI).getName());
                        }
                        activity.getCategoryThirdly();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Layout params exist only after addView, which is why margins and width are set
            // afterwards. The instanceof check skips sizing if the parent supplies another params
            // type.
            flexboxLayout.addView(textView);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(childrenMargin, 20, 0, 20);
                // Names whose TextUtil.getText length is at most 5 take one slot; longer names
                // take two slots' width (2 samples + 5 margins).
                if (TextUtil.getText(categorySecond.get(i).getName()).length() <= 5) {
                    ((FlexboxLayout.LayoutParams) layoutParams).setWidth(getTexViewSize() + childrenMargin + childrenMargin);
                } else {
                    ((FlexboxLayout.LayoutParams) layoutParams).setWidth(getTexViewSize() * 2 + childrenMargin + childrenMargin + childrenMargin + childrenMargin + childrenMargin);
                }
            }
        }
    }

    /**
     * Default categories are all drawn as selected and get no click listener. A null or empty list
     * leaves the section cleared.
     */
    private void flexboxLayoutAddCompulsoryView(final FlexboxLayout flexboxLayout, final List<CategoryThirdlyBean.DefaultCategoryListBean> defaultCategoryList) {
        flexboxLayout.removeAllViews();
        if (defaultCategoryList == null || defaultCategoryList.size() == 0) {
            return;
        }
        int tvWidth = (int) ((DensityUtils.getScreenWidth(mContext)) * 0.95);
        int surplusWidth = tvWidth - getTexViewSize() * 3;
        final int childrenMargin = surplusWidth / 10;
        for (int i = 0; i < defaultCategoryList.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout_selector));
            textView.setTextColor(Color.WHITE);
            textView.setText(defaultCategoryList.get(i).getName());
            textView.setTextSize(14);
            textView.setPadding(0, 12, 0, 12);
            textView.setGravity(Gravity.CENTER);
            flexboxLayout.addView(textView);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(childrenMargin, 20, 0, 20);
                if (TextUtil.getText(defaultCategoryList.get(i).getName()).length() <= 5) {
                    ((FlexboxLayout.LayoutParams) layoutParams).setWidth(getTexViewSize() + childrenMargin + childrenMargin);
                } else {
                    ((FlexboxLayout.LayoutParams) layoutParams).setWidth(getTexViewSize() * 2 + childrenMargin + childrenMargin + childrenMargin + childrenMargin + childrenMargin);
                }
            }
        }
    }

    /**
     * Draws the selectable categories. The string selectFlag is the persistent state: "0" and "1"
     * set the check flag, and any other value keeps the existing check flag.
     */
    private void flexboxLayoutAddChooseView(final FlexboxLayout flexboxLayout, final List<CategoryThirdlyBean.CategoryListBean> categoryList) {
        flexboxLayout.removeAllViews();
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        int tvWidth = (int) ((DensityUtils.getScreenWidth(mContext)) * 0.95);
        int surplusWidth = tvWidth - getTexViewSize() * 3;
        final int childrenMargin = surplusWidth / 10;
        for (int i = 0; i < categoryList.size(); i++) {
            final TextView textView = new TextView(mContext);
            if (categoryList.get(i).getSelectFlag().equals("0")) {
                categoryList.get(i).setCheck(false);
            } else if (categoryList.get(i).getSelectFlag().equals("1")) {
                categoryList.get(i).setCheck(true);
            }
            if (categoryList.get(i).isCheck()) {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout_selector));
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout));
                textView.setTextColor(0xFF6F7C8C);
            }
            textView.setText(categoryList.get(i).getName());
            textView.setTextSize(14);
            textView.setPadding(0, 12, 0, 12);
            textView.setGravity(Gravity.CENTER);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Toggles the check flag, writes it back as selectFlag so a rebind keeps it,
                    // and repaints only this chip without notifying the adapter.
                    if (categoryList.get(finalI).isCheck()) {
                        categoryList.get(finalI).setCheck(false);
                    } else {
                        categoryList.get(finalI).setCheck(true);
                    }
                    categoryList.get(finalI).setSelectFlag(categoryList.get(finalI).isCheck() ? "1" : "0");//再次绑定时保留用户的选择
                    if (categoryList.get(finalI).isCheck()) {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout_selector));
                        textView.setTextColor(Color.WHITE);
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout));
                        textView.setTextColor(0xFF6F7C8C);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            flexboxLayout.addView(textView);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(childrenMargin, 20, 0, 20);
                if (TextUtil.getText(categoryList.get(i).getName()).length() <= 5) {
                    ((FlexboxLayout.LayoutParams) layoutParams).setWidth(getTexViewSize() + childrenMargin + childrenMargin);
                } else {
                    ((FlexboxLayout.LayoutParams) layoutParams).setWidth(getTexViewSize() * 2 + childrenMargin + childrenMargin + childrenMargin + childrenMargin + childrenMargin);
                }
            }
        }
    }

    /**
     * Measures a throwaway TextView styled like the chips and holding a five-character sample.
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the text's natural width plus
     * padding. A new view is created and measured on every call, including once or more per chip.
     */
    private int getTexViewSize() {
        TextView tvSubjectThird = new TextView(mContext);
        tvSubjectThird.setTextSize(14);
        tvSubjectThird.setPadding(0, 12, 0, 12);
        tvSubjectThird.setGravity(Gravity.CENTER);
        tvSubjectThird.setText("初级经济师");
        tvSubjectThird.measure(0, 0);
        return tvSubjectThird.getMeasuredWidth();
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Scales each inflated section view to the screen through AutoUtils.
        AutoUtils.autoSize(itemView);
    }
}
