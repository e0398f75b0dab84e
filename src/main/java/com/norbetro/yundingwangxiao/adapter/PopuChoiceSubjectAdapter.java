/*
 * Lists exam subject names for a selection popup. The name equal to the stored "categoryName"
 * value is drawn in colorPrimary, and every other name uses a fixed ARGB color. Tapping a name
 * calls refreshData on the owning TestLibraryFragment with the name and its position. The fragment
 * reference is kept only when the constructor receives a TestLibraryFragment.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.frament.TestLibraryFragment;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 选择考试科目
 */
public class PopuChoiceSubjectAdapter extends CommonAdapter<String> {

    /**
     * This stays null when the constructor gets any other Fragment type, and clicks then do
     * nothing.
     */
    TestLibraryFragment fragment;

    public PopuChoiceSubjectAdapter(Context context, int layoutId, List<String> datas, Fragment fragment) {
        super(context, layoutId, datas);
        if(fragment instanceof TestLibraryFragment){
            this.fragment = (TestLibraryFragment) fragment;
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final String entity, final int position) {
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(entity);
        // entity must be non-null here. A null stored value just makes equals return false, so no
        // row is highlighted.
        if(entity.equals(UserInfoManger.getSPInfo("categoryName"))){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else{
            // Both branches set a color, so a recycled row never keeps the highlight of the
            // position it showed before.
            textView.setTextColor(0xff6f7c8c);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // instanceof is false for null, so this guard also covers the case where no
                // TestLibraryFragment was supplied.
                if(fragment instanceof TestLibraryFragment){
                    fragment.refreshData(entity, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }
}
