/*
 * Feeds an endlessly scrolling banner carousel: the item count is reported as Integer.MAX_VALUE
 * and each position wraps onto the banner list by modulo. CardAdapterHelper is told about every
 * created and bound card. Each card loads its banner as a rounded image and opens
 * ArticleDetailActivity when tapped, passing the title, the id and, for link flag "0", the link
 * URL.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ArticleDetailActivity;
import com.norbetro.yundingwangxiao.application.MyApplication;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.IndexHeadAdvBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.widgets.card.CardAdapterHelper;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Context mContext;
    private List<IndexHeadAdvBean> mIndexHeadAdvData;

    /**
     * Shared by all cards, so creation and binding go through one helper instance.
     */
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();



    public CardAdapter(Context mContext, List<IndexHeadAdvBean> mIndexHeadAdvBeen) {
        this.mContext = mContext;
        this.mIndexHeadAdvData = mIndexHeadAdvBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_card, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The banner list needs at least one entry; an empty list makes the modulo below throw
        // ArithmeticException.
        int listSize = mIndexHeadAdvData.size();
        // Wraps the huge position onto a real banner: with 3 banners, position 7 maps to index 1.
        final IndexHeadAdvBean bean=mIndexHeadAdvData.get(position % listSize);
        // The helper gets the raw position and the reported count, not the wrapped index.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        GlideUtils.getInstance().showImageViewRoundedCorners(MyApplication.getInstance(), HttpConfig.getImgUrl(bean.getBannerPath()), holder.mImageView, 8,R.drawable.ic_card_placeholder_figure);

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler body for the click instrumentation
                // agent.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent=new Intent(mContext,ArticleDetailActivity.class);
                Bundle bundle=new Bundle();
                // Link flag "0" passes the link URL along with the title and id, and "1" passes
                // only the title and id. Any other value starts the activity with an empty bundle.
                if (TextUtil.getText(bean.getLinkFlag()).equals("0")){
                    bundle.putString("title",TextUtil.getText(bean.getTitle()));
                    bundle.putString("url",TextUtil.getText(bean.getLinkPath()));
                    bundle.putString("id",TextUtil.getText(bean.getId()));
                }else if (TextUtil.getText(bean.getLinkFlag()).equals("1")){
                    bundle.putString("title",TextUtil.getText(bean.getTitle()));
                    bundle.putString("id",TextUtil.getText(bean.getId()));
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Effectively unbounded, so the real data size only matters in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageView);
        }
    }

}
