/*
 * Shows a course's sections as expandable groups, each holding a nested list of lessons. For each
 * section, convert builds a MyCoursesInfoChildAdapter over the section's MyCurriculumDetailBean
 * list, passing the raw title along as the lesson's course name. It then writes a header from
 * getTitleSpile. The first section starts expanded and the others collapsed. Tapping a header
 * flips the nested list's visibility and arrow. That state lives only in the views and is reset to
 * this default each time a row is rebound.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.MyCurriculumDetailBean;
import com.norbetro.yundingwangxiao.modle.SowingSingleSecondBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyCoursesInfoAdapter extends CommonAdapter<SowingSingleSecondBean> {


    public MyCoursesInfoAdapter(Context context, int layoutId, List<SowingSingleSecondBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final SowingSingleSecondBean bean, final int position) {
        final LinearLayout linearOnclick = holder.getView(R.id.linear_onClick);
        final RelativeLayout linearFlexible = holder.getView(R.id.linear_flexible);
        TextView tvName = holder.getView(R.id.tv_name);
        final ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        final RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        List<MyCurriculumDetailBean> myCurriculumDetailBeens = bean.getMyCurriculumDetailBeen();
        if (myCurriculumDetailBeens != null && myCurriculumDetailBeens.size() > 0) {
            // A new child adapter and layout manager are created on every bind, so the nested list
            // always matches this section's lessons.
            MyCoursesInfoChildAdapter myCoursesInfoAdapter = new MyCoursesInfoChildAdapter(mContext,
                    R.layout.item_my_courses_info_child, myCurriculumDetailBeens, TextUtil.getText(bean.getTitle()));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(myCoursesInfoAdapter);
            // The lesson count is passed as text so getTitleSpile can put it in front of the total
            // taken from the title.
            tvName.setText(getTitleSpile(TextUtil.getText(bean.getTitle()), myCurriculumDetailBeens.size() + ""));
        } else {
            recyclerView.setAdapter(null);//复用的行不再显示上一节的视频
            tvName.setText(getTitleSpile(TextUtil.getText(bean.getTitle()), null));
        }
        // Only position 0 opens expanded; every other section starts collapsed with the down
        // arrow.
        if (position == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            iv_arrow.setImageResource(R.drawable.ic_arrows_up);
        } else {
            recyclerView.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.drawable.ic_arrows_down);
        }

        linearFlexible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The visibility of the nested list itself is the open or closed state, so the
                // arrow is set to match it.
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.ic_arrows_up);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.ic_arrows_down);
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

    /**
     * 标题拼接
     */
    private String getTitleSpile(String title, String count) {
        // The title is split on a literal "&" (escaped for the regex). The first part is the name
        // and the second part is the total lesson count.
        String[] tags = title.split("\\&");
        if (tags != null && tags.length >= 2) {
            if (count == null) {
                // With no lessons loaded, "Ch1&10" gives "Ch1(共0/10讲)".
                return tags[0] + "(共0/" + tags[1] + "讲)";
            } else {
                // With three lessons, "Ch1&10" gives "Ch1(共3/10讲)".
                return tags[0] + "(共" + count + "/" + tags[1] + "讲)";
            }

        }else if (tags != null && tags.length == 1) {
            // With no "&", the lesson count is placed in the total slot: "Ch1" with count 3 gives
            // "Ch1(共0/3讲)", and with no count it gives "Ch1(共0/0讲)".
            if (count == null) {
                return tags[0] + "(共0/0讲)";
            } else {
                return tags[0] + "(共0/" + count + "讲)";
            }

        }else {
            // Reached only when the split yields no parts, such as a title made only of "&", and
            // then the title is shown unchanged.
            return title;
        }
    }
}
