/*
 * Binds each top-level entry of a three-level course outline to a row with a nested RecyclerView.
 * That nested list shows the entry's second-level items through CourseSowingSingleSecondAdapter.
 * On bind, the row at position 0 starts expanded and every other row collapsed, and a header click
 * flips the nested list's visibility and the plus/minus icon. Expand state therefore lives only in
 * the row's views and is reset from the position whenever the row is rebound. The try-and-see
 * button walks the entry's second and third levels, writes the first qualifying item's video id
 * and name into the host CourseInfoActivity, and then calls its getAliyunSts.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.modle.MyCurriculumDetailBean;
import com.norbetro.yundingwangxiao.modle.SowingSingleBean;
import com.norbetro.yundingwangxiao.modle.SowingSingleSecondBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Collections;
import java.util.List;

public class CourseSowingSingleAdapter extends CommonAdapter<SowingSingleBean> {
    /**
     * Host screen whose videoId and name fields the try-and-see handler overwrites before calling
     * its getAliyunSts.
     */
    private CourseInfoActivity activity;

    public CourseSowingSingleAdapter(Context context, int layoutId, List<SowingSingleBean> datas, CourseInfoActivity activity) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final SowingSingleBean bean, int position) {
        final RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        TextView title = holder.getView(R.id.tv_title);
        TextView tv_try_and_see = holder.getView(R.id.tv_try_and_see);
        final ImageView iv_cion = holder.getView(R.id.iv_cion);
        title.setText(TextUtil.getText(bean.getTitle()));

        // Visibility and icon are set in both branches on every bind because rows are recycled;
        // without this, a state toggled in an earlier binding would carry over into the reused
        // view.
        if (position == 0) {
            // 第一层默认展开
            recyclerView.setVisibility(View.VISIBLE);
            iv_cion.setImageResource(R.drawable.ic_sowing_single_minus);

        } else {
            recyclerView.setVisibility(View.GONE);
            iv_cion.setImageResource(R.drawable.ic_sowing_single_add);
        }
        if (bean.getSowingSingleSecondBeen() != null && bean.getSowingSingleSecondBeen().size() > 0) {
            // 对第二层集合排序
            Collections.sort(bean.getSowingSingleSecondBeen());
            // A new child adapter and layout manager are created on each bind instead of reusing
            // those already attached to the recycled row.
            final CourseSowingSingleSecondAdapter adapter = new CourseSowingSingleSecondAdapter(mContext,
                    R.layout.item_course_sowing_single_second, bean.getSowingSingleSecondBeen());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);//复用的行不再显示上一章的课程
        }

        holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Entries without second-level items ignore the click, so their icon stays as set
                // on bind: minus for the first row, plus for the rest.
                if (bean.getSowingSingleSecondBeen() != null && bean.getSowingSingleSecondBeen().size() > 0) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        iv_cion.setImageResource(R.drawable.ic_sowing_single_add);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        iv_cion.setImageResource(R.drawable.ic_sowing_single_minus);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_try_and_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Scan order is second-level order (sorted on bind), then third-level order. The
                // first item whose free flag is "0" and whose video id and name are both non-empty
                // wins, and the search stops there.
                List<SowingSingleSecondBean> sowingSingleSecondBeen = bean.getSowingSingleSecondBeen();
                if (sowingSingleSecondBeen != null && sowingSingleSecondBeen.size() > 0) {
                    // 获取二层
                    for (int j = 0; j < sowingSingleSecondBeen.size(); j++) {
                        List<MyCurriculumDetailBean> myCurriculumDetailBeen = sowingSingleSecondBeen.get(j).getMyCurriculumDetailBeen();
                        // 获取三层
                        if (myCurriculumDetailBeen != null && myCurriculumDetailBeen.size() > 0) {
                            // 循环判断视频的免费状态
                            for (int i = 0; i < myCurriculumDetailBeen.size(); i++) {
                                // This local shadows the captured chapter bean; from here on, bean
                                // is the third-level detail item.
                                final MyCurriculumDetailBean bean = myCurriculumDetailBeen.get(i);
                                // 需要免费播放
                                if (TextUtil.getText(bean.getFreeFlag()).equals("0")) {
                                    // 判断是否存在视频id和名称
                                    if (!TextUtils.isEmpty(bean.getVideoId()) && !TextUtils.isEmpty(bean.getName())) {
                                        // If the winning item is already the activity's current
                                        // video, nothing is reloaded; either way the handler
                                        // returns without looking at later items.
                                        if (!TextUtils.equals(activity.videoId, bean.getVideoId())) {
                                            activity.videoId = bean.getVideoId();
                                            activity.name = bean.getName();
                                            activity.getAliyunSts();
                                        }
                                        // The instrumentation exit runs before the early return so
                                        // every enter call has a matching exit.
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when no item qualifies, in which case the click changes nothing.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Scales the freshly inflated row's dimensions once per created holder, not on every bind.
        AutoUtils.autoSize(itemView);
    }
}
