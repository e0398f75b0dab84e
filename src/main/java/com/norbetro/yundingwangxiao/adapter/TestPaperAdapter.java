/*
 * Lists test papers with their names and question counts. Papers whose free flag is "1" are greyed
 * out with a locked icon. Tapping a paper either opens QuestionDetailActivity with the whole bean
 * or, for a flag of "1", shows a confirm dialog. Confirming that dialog opens CourseInfoActivity
 * for the paper's product id. The only state shared across rows is the dialog field.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.TestPaperBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TestPaperAdapter extends CommonAdapter<TestPaperBean> {
    /**
     * Holds the most recently built dialog. The click listener in dialigSureCancle cancels through
     * this field, not a local variable, so it acts on whichever dialog the field points to when
     * the button is pressed.
     */
    private CustomDialog dialog = null;

    public TestPaperAdapter(Context context, int layoutId, List<TestPaperBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final TestPaperBean bean, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvQuantity = holder.getView(R.id.tv_questionQuantity);
        LinearLayout linearLayout = holder.getView(R.id.linear_onClick);
        ImageView icon = holder.getView(R.id.ic_icon);
        tvTitle.setText(bean.getName());
        tvQuantity.setText("本卷共 " + bean.getQuestionQuantity() + "题");
        // Both branches set the text colors and the icon, because a recycled holder would
        // otherwise keep another paper's locked or unlocked look.
        if (TextUtil.getText(bean.getFreeFlag()).equals("1")) {//1是没开通
            tvTitle.setTextColor(0xffc3c3c3);
            tvQuantity.setTextColor(0xffc3c3c3);
            icon.setImageResource(R.drawable.ic_test_paper_no_dredge);
        } else {
            tvTitle.setTextColor(0xff282828);
            tvQuantity.setTextColor(0xff6f7c8c);
            icon.setImageResource(R.drawable.ic_test_paper_dredge);
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked again at click time from the captured bean, so the tap
                // follows the same rule the row was drawn with.
                if (TextUtil.getText(bean.getFreeFlag()).equals("1")) {
                    dialigSureCancle(TextUtil.getText(bean.getProductId()));
                } else {
                    Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getName());
                    bundle.putParcelable("object", bean);
                    intent.putExtras(bundle);
                    // "source" is set to 2 as a separate extra, outside the Bundle that carries
                    // "title" and the Parcelable "object".
                    intent.putExtra("source", 2);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * 没有相关课程的提示dialog
     */
    private void dialigSureCancle(final String productId) {
        // One listener serves both buttons and tells them apart by view id. Sure opens the course
        // info screen and then cancels. Cancel only cancels.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure: {
                        Intent intent = new Intent(mContext, CourseInfoActivity.class);
                        intent.putExtra("productId", productId);
                        mContext.startActivity(intent);
                        // Cancelling only after startActivity means the dialog stays up until the
                        // new screen has been requested.
                        dialog.cancel();
                    }
                    break;
                    case R.id.tv_cancel: {
                        dialog.cancel();
                    }
                    break;
                }
            }
        };

        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false)
                .addViewOnclick(R.id.tv_sure, listener)
                .addViewOnclick(R.id.tv_cancel, listener)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(false)
                .build();
        // The title and content views are found in the built dialog's layout and filled before
        // show(), so the text is already set when the dialog appears.
        TextView tvContent = (TextView) dialog.findView(R.id.tv_content);
        TextView tvTitle = (TextView) dialog.findView(R.id.tv_title);
        tvTitle.setText("提示");
        tvContent.setText("亲，您还没有购买相关试题哦!点击确认按钮进行购买");
        dialog.show();
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        AutoUtils.autoSize(itemView);
    }

}
