/*
 * Lists one chapter's questions as numbered lines and opens QuestionDetailActivity on tap. The
 * launch carries the whole question list, the chapter name, and a title and source chosen by the
 * host activity type.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CollectActivity;
import com.norbetro.yundingwangxiao.activity.MistakesActivity;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.utils.HtmlUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectChildAdapter extends CommonAdapter<QuestionDetailBean.QuestionListBean>{

    /**
     * Chapter name from the parent row, forwarded unchanged as the "name" extra.
     */
    private String name;

    public CollectChildAdapter(Context context, int layoutId, List<QuestionDetailBean.QuestionListBean> datas,String name) {
        super(context, layoutId, datas);
        this.name=name;
    }

    @Override
    protected void convert(ViewHolder holder, QuestionDetailBean.QuestionListBean bean, final int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        // Numbering starts at 1, so position 0 shows "1、" and then the stem. The stem goes through
        // HtmlUtils, toString keeps only its plain text, and trim drops outer whitespace.
        tv_title.setText((position+1)+"、"+HtmlUtils.fromHtml(mContext,TextUtil.getText(bean.getStem()),tv_title).toString().trim());

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(mContext,QuestionDetailActivity.class);
                Bundle bundle=new Bundle();
                // The whole list is sent, not just the tapped question. The cast needs mDatas to
                // be an ArrayList at run time, or it throws ClassCastException.
                bundle.putParcelableArrayList("object", (ArrayList<? extends Parcelable>) mDatas);

                // A CollectActivity host sends source 4 and a MistakesActivity host sends source
                // 3, each with its own title; any other host sends neither extra.
                if(mContext instanceof CollectActivity){
                    bundle.putString("title","收藏夹");
                    intent.putExtra("source",4);
                }else if(mContext instanceof MistakesActivity){
                    bundle.putString("title","错题集");
                    intent.putExtra("source",3);
                }

                bundle.putString("name",name);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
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
