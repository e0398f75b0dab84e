/*
 * Binds recommended courses to rows with title, prices, purchase count and spec. Tapping buy opens
 * MineOrderPayActivity prefilled with the course's data, then reports the course id to an
 * OnBuyListener. The listener field is read at tap time and also gates the whole buy action.
 */
package com.norbetro.yundingwangxiao.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.LiveQueryCourseModel;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderPayActivity;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveRelatedCourseAdapter extends CommonAdapter<LiveQueryCourseModel> {

    private OnBuyListener listener;

    public LiveRelatedCourseAdapter(Context context, List<LiveQueryCourseModel> data) {
        super(context, R.layout.live_related_course_recycle_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, final LiveQueryCourseModel liveRelatedModel, int position) {
        // Both prices are formatted to two decimals, e.g. 199.5 gives "199.50"; only the original
        // price gets the "¥" prefix. buyNumber goes in unchanged and spec is followed by " · ".
        holder.setText(R.id.tv_relatedCourseTitle, liveRelatedModel.seoTitle)
                .setText(R.id.tv_relatedCourseOriginalPrice,  String.format("¥%.2f", liveRelatedModel.price))
                .setText(R.id.tv_relatedCourseCount, liveRelatedModel.buyNumber)
                .setText(R.id.tv_relatedCourseCurrentPrice, String.format("%.2f", liveRelatedModel.discountPrice))
                .setText(R.id.tv_spec, liveRelatedModel.spec + " · ");

        holder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener set the tap does nothing; with one, the payment screen starts
                // first and buy is called after.
                if (listener != null) {
                    // Cover and order number go out blank; both prices go as the same two-decimal
                    // strings shown in the row.
                    Intent intent = new Intent(mContext, MineOrderPayActivity.class);
                    intent.putExtra("COURSE_COVER", "");
                    intent.putExtra("COURSE_NAME", liveRelatedModel.seoTitle);
                    intent.putExtra("COURSE_DESCRIPTION", liveRelatedModel.tag);
                    intent.putExtra("COURSE_TYPE_NAME", liveRelatedModel.spec);
                    intent.putExtra("COURSE_PRICE", String.format("%.2f", liveRelatedModel.price));
                    intent.putExtra("ORDER_PRICE", String.format("%.2f", liveRelatedModel.discountPrice));
                    intent.putExtra("COURSE_ID", liveRelatedModel.id);
                    intent.putExtra("ORDER_NUMBER", "");
                    intent.putExtra("PAY_CHANNEL", liveRelatedModel.payChannel);
                    mContext.startActivity(intent);
                    listener.buy(liveRelatedModel.id);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Scales the item layout once at holder creation instead of on every bind.
        AutoUtils.autoSize(itemView);
    }

    public void setOnBuyListener(OnBuyListener listener) {
        this.listener = listener;
    }

    public interface OnBuyListener {
        void buy(String courseId);
    }

}
