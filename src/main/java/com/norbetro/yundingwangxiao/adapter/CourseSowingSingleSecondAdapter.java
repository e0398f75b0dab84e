/*
 * Binds the second-level items of the course outline, each row hosting a nested RecyclerView of
 * third-level details through CourseSowingSingleThirdlyAdapter. A row with details gets a new
 * child adapter and a title showing the detail count. The first such row is forced open, while
 * other rows keep whatever visibility their view already has. The icon and the bottom spacer are
 * then derived from that visibility and from whether the row is last, and the header click toggles
 * the same views under the same rules.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.modle.SowingSingleSecondBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CourseSowingSingleSecondAdapter extends CommonAdapter<SowingSingleSecondBean> {

    public CourseSowingSingleSecondAdapter(Context context, int layoutId, List<SowingSingleSecondBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final SowingSingleSecondBean bean, final int position) {
        holder.getView(R.id.view_top);
        final ImageView iv_cion = holder.getView(R.id.iv_cion);
        final View view_bottom = holder.getView(R.id.view_bottom);
        TextView title = holder.getView(R.id.tv_title);
        final View view_line = holder.getView(R.id.view_line);

        final RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Only rows with at least one detail build a child list and respond to the header click.
        if (bean.getMyCurriculumDetailBeen() != null && bean.getMyCurriculumDetailBeen().size() > 0) {
            if (position == 0) {
                // 第二层默认展开个第一条数据
                recyclerView.setVisibility(View.VISIBLE);
                iv_cion.setImageResource(R.drawable.ic_sowing_single_minus);
            }
            // 如果存在视频列表添加视频列表的标题样式
            final CourseSowingSingleThirdlyAdapter adapter = new CourseSowingSingleThirdlyAdapter(mContext,
                    R.layout.item_course_sowing_single_thirdly, bean.getMyCurriculumDetailBeen());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            // The detail count is passed as a string; null is passed below for rows without
            // details so getTitleSpile can tell the two apart.
            title.setText(getTitleSpile(TextUtil.getText(bean.getTitle()), bean.getMyCurriculumDetailBeen().size() + ""));
        } else {
            title.setText(getTitleSpile(TextUtil.getText(bean.getTitle()), null));
        }
        // In both states the last row hides its divider line and bottom spacer. Other rows show
        // the spacer only while collapsed, so an expanded row's nested list sits directly above
        // the next row.
        if (recyclerView.getVisibility() == View.GONE) {
            // 构建出最后一条数据和不是最后一条数据的底部样式
            iv_cion.setImageResource(R.drawable.ic_sowing_single_add);
            if (position == getDatas().size() - 1) {
                view_line.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
            } else {
                view_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            // 构建出最后一条数据和不是最后一条数据的底部样式
            iv_cion.setImageResource(R.drawable.ic_sowing_single_minus);
            if (position == getDatas().size() - 1) {
                view_line.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
            } else {
                view_bottom.setVisibility(View.GONE);
            }
        }

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Clicks on rows without details do nothing, leaving their styling as set on bind.
                if (bean.getMyCurriculumDetailBeen() != null && bean.getMyCurriculumDetailBeen().size() > 0) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        iv_cion.setImageResource(R.drawable.ic_sowing_single_add);
                        // Same last-row rule as on bind, applied again because the visibility just
                        // changed.
                        if (position == getDatas().size() - 1) {
                            view_line.setVisibility(View.GONE);
                            view_bottom.setVisibility(View.GONE);
                        } else {
                            view_bottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        iv_cion.setImageResource(R.drawable.ic_sowing_single_minus);
                        if (position == getDatas().size() - 1) {
                            view_line.setVisibility(View.GONE);
                            view_bottom.setVisibility(View.GONE);
                        } else {
                            view_bottom.setVisibility(View.GONE);
                        }
                    }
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
     * 处理标题
     */
    private String getTitleSpile(String title, String totalNum) {
        // Builds "name(共count/total讲)" from a title of the form name&total; the regex escape makes
        // '&' match literally. Example: "Intro&12" with totalNum "5" gives "Intro(共5/12讲)", and
        // with null gives "Intro(共0/12讲)". A title without '&', such as "Intro" with "5", gives
        // "Intro(共0/5讲)", and with null gives "Intro(共0/0讲)". Parts after a second '&' are
        // ignored.
        String[] titleArray = title.split("\\&");
        if (titleArray != null && titleArray.length >= 2) {
            if (totalNum == null) {
                return titleArray[0] + "(共0/" + titleArray[1] + "讲)";
            } else {
                return titleArray[0] + "(共" + totalNum + "/" + titleArray[1] + "讲)";
            }
        } else if (titleArray != null && titleArray.length == 1) {
            if (totalNum == null) {
                return titleArray[0] + "(共0/0讲)";
            } else {
                return titleArray[0] + "(共0/" + totalNum + "讲)";
            }
        } else {
            // split drops trailing empty strings, so a title consisting only of "&" yields an
            // empty array and is returned unchanged.
            return title;
        }
    }


}
