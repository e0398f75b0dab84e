/*
 * Fills each row of a test library list from an IndexColumn with its name and mark. The row's
 * accent strip and shadow cycle through three color schemes by position. Tapping the row reads the
 * column's free flag to choose the next screen. The column's name and id are passed in a Bundle to
 * either a chapter list or a test paper screen.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ChapterActivity;
import com.norbetro.yundingwangxiao.activity.TestPaperActivity;
import com.norbetro.yundingwangxiao.modle.IndexColumn;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.view.ShadowLayout;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TestLibraryAdapter extends CommonAdapter<IndexColumn> {

    public TestLibraryAdapter(Context context, int layoutId, List<IndexColumn> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final IndexColumn bean, final int position) {
        View viewLeft = holder.getView(R.id.view_left);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMark = holder.getView(R.id.tv_mark);
        tvTitle.setText(bean.getName());
        tvMark.setText(bean.getMark());
        ShadowLayout shadowLayout = holder.getView(R.id.shadowLayout);
        // Colors repeat every three rows, starting with green. Position 0 gives (0+1)%3 = 1, which
        // is green. Position 1 gives 2, which is blue. Position 2 gives 0, which is red. Position
        // 3 gives 1, which is green again. Every row sets both the shadow and the strip, so
        // recycled holders never keep a previous row's scheme.
        switch ((position + 1) % 3) {
            case 0:
                shadowLayout.setShadowColor(0x1afc5ed3);
                viewLeft.setBackgroundResource(R.drawable.shape_gradient_red);
                break;
            case 1:
                shadowLayout.setShadowColor(0x1a4cffb2);
                viewLeft.setBackgroundResource(R.drawable.shape_gradient_green);
                break;
            case 2:
                shadowLayout.setShadowColor(0x1a6f65fd);
                viewLeft.setBackgroundResource(R.drawable.shape_gradient_blue);
                break;
        }
        // The listener is set again on each bind and captures the final bean, so a reused holder
        // opens the column it currently shows.
        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent intent = null;
                // Flag "0" opens ChapterActivity. Flags "1" and "2" both open TestPaperActivity.
                // Both screens receive the same "name" and "id" keys. Any other flag value matches
                // no case and leaves intent null.
                switch (TextUtil.getText(bean.getFreeFlag())) {
                    case "0":
                        intent = new Intent(mContext, ChapterActivity.class);
                        bundle.putString("name", TextUtil.getText(bean.getName()));
                        bundle.putString("id", TextUtil.getText(bean.getId()));
                        break;
                    case "1":
                    case "2":
                        intent = new Intent(mContext, TestPaperActivity.class);
                        bundle.putString("name", TextUtil.getText(bean.getName()));
                        bundle.putString("id", TextUtil.getText(bean.getId()));
                        break;
                }
                // For an unmatched flag nothing is started, so the tap is silently ignored.
                if (intent != null) {
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

}
