/*
 * Shows the introduction tab of a course. It rebuilds a CurriculumDetailBean from the JSON that
 * newInstance stores in the arguments, then fills in the name, tag chips, discount mark, selected
 * spec labels, a horizontal lecturer list with the chosen lecturer's remark, and the course HTML
 * in a WebView. Tapping the two spec rows opens bottom dialogs, and the spec dialog leads into the
 * curriculum-spec dialog. Choosing a curriculum spec with a different id writes it to the hosting
 * CourseInfoActivity, which is then asked to reload details and stop playback. Both dialogs share
 * one dialog field, and initData must fill tv_Spec before the curriculum-spec label because that
 * lookup reads it back.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.adapter.CourseInfoLecturerAdapter;
import com.norbetro.yundingwangxiao.adapter.CurriculumSpecButtomAdapter;
import com.norbetro.yundingwangxiao.adapter.SpecButtomAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.CurriculumDetailBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.HtmlUtils;
import com.norbetro.yundingwangxiao.utils.RecycleViewDivider;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 课程简介
 */

@NBSInstrumented
public class CourseInfoCourseFragment extends BaseFragment {
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.linear_course)
    LinearLayout linear_course;
    @BindView(R.id.linear_rank)
    LinearLayout linear_rank;

    @BindView(R.id.tv_discountMark)
    TextView tv_discountMark;
    @BindView(R.id.tv_Spec)
    TextView tv_Spec;
    @BindView(R.id.tv_curriculumSpec)
    TextView tv_curriculumSpec;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Created only when the detail has at least one teacher, so it stays null otherwise.
     */
    CourseInfoLecturerAdapter mCourseInfoLecturerAdapter;
    /**
     * Parsed once in initData from the arguments; every later label, list and dialog reads this
     * one copy.
     */
    private CurriculumDetailBean curriculumDetailBean;

    /**
     * The host activity, through which the curriculum-spec dialog changes productId, reloads
     * details and stops playback.
     */
    CourseInfoActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.course_info_frament_introduce;
    }

    @Override
    public void initData() {
        // mContext must be a CourseInfoActivity, or this cast throws a ClassCastException.
        activity = (CourseInfoActivity) mContext;
        // Reads the JSON string stored by newInstance under the same key; without arguments
        // getArguments() returns null and this line fails.
        curriculumDetailBean = JSON.parseObject(getArguments().getString("curriculumDetailBean"), CurriculumDetailBean.class);
        tv_name.setText(TextUtil.getText(curriculumDetailBean.getName()));
        String Coursetag = TextUtil.getText(curriculumDetailBean.getTag());
        flexboxLayoutAddView(flexbox_layout, getData(Coursetag));

        tv_discountMark.setText(TextUtil.getText(curriculumDetailBean.getDiscountMark()));
        // Must run before the next line, because getCurriculumSpec compares each entry against the
        // text set here.
        tv_Spec.setText(getSpec(curriculumDetailBean.getSpecList()));
        tv_curriculumSpec.setText(getCurriculumSpec(curriculumDetailBean.getCurriculumSpecList()));

        // The lecturer list and remark stay unset when the teacher list is null or empty.
        if (curriculumDetailBean.getTeacherList() != null && curriculumDetailBean.getTeacherList().size() > 0) {
            //默认第一个老师
            curriculumDetailBean.getTeacherList().get(0).setChick(true);
            mCourseInfoLecturerAdapter = new CourseInfoLecturerAdapter(mContext, R.layout.item_course_info_lecturer, curriculumDetailBean.getTeacherList());
            // A horizontal, non-reversed list of lecturers.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(mCourseInfoLecturerAdapter);
            //默认第一个老师的备注
            tv_introduce.setText(HtmlUtils.fromHtml(mContext,
                    TextUtil.getText(curriculumDetailBean.getTeacherList().get(0).getRemark()), tv_introduce).toString().trim());

            mCourseInfoLecturerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Walks every teacher so that exactly the tapped position ends up selected and
                    // all others are cleared, and replaces the remark below with the tapped
                    // teacher's text, converted from HTML and trimmed.
                    for (int i = 0; i < curriculumDetailBean.getTeacherList().size(); i++) {
                        CurriculumDetailBean.TeacherListBean bean = curriculumDetailBean.getTeacherList().get(i);
                        if (i == position) {
                            bean.setChick(true);
                            tv_introduce.setText(HtmlUtils.fromHtml(mContext,
                                    TextUtil.getText(curriculumDetailBean.getTeacherList().get(position).getRemark()), tv_introduce).toString().trim());
                        } else
                            bean.setChick(false);
                    }
                    // Redraws the whole list so the previous selection's highlight disappears.
                    mCourseInfoLecturerAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Long clicks are not consumed.
                    return false;
                }
            });
        }
        // The wide viewport with overview mode lets the page lay out at full width and then zoom
        // out to fit the screen.
        WebSettings appSettings = webView.getSettings();
        appSettings.setDefaultTextEncodingName("UTF-8");
        appSettings.setUseWideViewPort(true);
        appSettings.setLoadWithOverviewMode(true);
        String data = TextUtil.getText(curriculumDetailBean.getContent());
        data = getNewContent(data);
        // With a null base URL the content loads against about:blank, so relative links in it have
        // no site to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Parses the HTML with Jsoup and forces every img to width 100% and height auto, so pictures
     * scale to the WebView width instead of overflowing. The returned string is the whole document
     * Jsoup builds, with html, head and body wrappers added around fragment input.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Serializes the bean to JSON under the key "curriculumDetailBean", the same key initData
     * reads back.
     */
    public static CourseInfoCourseFragment newInstance(CurriculumDetailBean curriculumDetailBean) {
        CourseInfoCourseFragment fragment = new CourseInfoCourseFragment();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        bundle.putString("curriculumDetailBean", JSON.toJSONString(curriculumDetailBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing is fetched here; all data comes from the arguments.
     */
    @Override
    public void requestData() {

    }

    //选中的spec回显
    private String getSpec(List<CurriculumDetailBean.SpecListBean> mlist) {
        // Returns the spec of the first entry whose selectFlag is "1", or an empty string if the
        // list is null, empty or has nothing flagged. For example, flags "0","1","1" return the
        // second entry's spec.
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                CurriculumDetailBean.SpecListBean bean = mlist.get(i);
                if (TextUtil.getText(bean.getSelectFlag()).equals("1")) {
                    return bean.getSpec();
                }
            }
        }
        return "";
    }

    /**
     * Finds the first curriculum spec that belongs to the spec shown in tv_Spec and is flagged
     * "1", returning its name or an empty string. For example, with tv_Spec "A" and entries
     * (B,1),(A,0),(A,1), the third entry's name is returned.
     */
    private String getCurriculumSpec(List<CurriculumDetailBean.CurriculumSpecListBean> mlist) {
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                CurriculumDetailBean.CurriculumSpecListBean bean = mlist.get(i);
                if (TextUtil.getText(bean.getSpec()).equals(tv_Spec.getText().toString())) {
                    if (TextUtil.getText(bean.getSelectFlag()).equals("1")) {
                        return bean.getName();
                    }
                }
            }
        }
        return "";
    }


    @OnClick({R.id.linear_course, R.id.linear_rank})
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the handler; the exit call runs after
        // the switch for both ids.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.linear_course:
                // Opens the curriculum-spec dialog filtered to the spec currently shown, skipping
                // the spec picker.
                showBottomCurriculumSpec(curriculumDetailBean, tv_Spec.getText().toString());
                break;
            case R.id.linear_rank:

                // Opens the spec picker first; its selection then leads into the curriculum-spec
                // dialog.
                showBottomSpec(curriculumDetailBean);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 添加标签
     */
    private void flexboxLayoutAddView(FlexboxLayout flexbox_layout, List<String> datas) {
        // Tags alternate by index, with even positions pink and odd positions green, which
        // overrides the background and colour set just before. Padding and margins here are raw
        // pixels, not dp.
        for (int i = 0; i < datas.size(); i++) {
            TextView bt = new TextView(mContext);
            bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexbox_textview));
            bt.setText(datas.get(i));
            bt.setPadding(18, 0, 18, 0);
            bt.setTextColor(0xff20ca90);
            bt.setTextSize(12);
            bt.setGravity(Gravity.CENTER);
            flexbox_layout.addView(bt);
            if (i % 2 == 0) {
                bt.setBackgroundResource(R.drawable.shape_course_item_pink);
                bt.setTextColor(0xffff4886);

            } else {
                bt.setBackgroundResource(R.drawable.shape_course_item_green);
                bt.setTextColor(0xff20ca90);
            }

            //设置边距
            ViewGroup.LayoutParams layoutParams = bt.getLayoutParams();
            // The margin is set only after addView, because FlexboxLayout gives the view its
            // layout parameters when it is added; any other parameter type is left untouched.
            if (layoutParams instanceof FlexboxLayout.LayoutParams) ((FlexboxLayout.LayoutParams) layoutParams).setMargins(10, 10, 0, 0);
        }
    }

    /**
     * Splits on commas, so "math,english" gives two tags. The isEmpty check matters because
     * splitting an empty string yields one empty element, which would become a blank chip. Empty
     * pieces between commas, as in "a,,b", are still kept, while split drops trailing ones.
     */
    private List<String> getData(String coursetag) {
        List<String> stringList = new ArrayList<>();
        String[] section = coursetag.split("\\,");
        if (section != null && section.length > 0 && !coursetag.isEmpty()) {
            for (int i = 0; i < section.length; i++) {
                stringList.add(section[i]);
            }
        }
        return stringList;
    }

    /**
     * Holds whichever bottom dialog was shown last; both dialog methods overwrite it, and their
     * click handlers cancel through it.
     */
    private CustomDialog dialog = null;
    SpecButtomAdapter specButtomAdapter;


    /**
     * Returns without showing anything when there are no specs.
     */
    public void showBottomSpec(final CurriculumDetailBean curriculumDetailBean) {

        if (curriculumDetailBean.getSpecList() == null || curriculumDetailBean.getSpecList().size() == 0) {
            return;
        }
        specButtomAdapter = new SpecButtomAdapter(mContext, R.layout.item_popu_choice_subject, curriculumDetailBean.getSpecList());


        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_info_bottom, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 1), ContextCompat.getColor(mContext, R.color.recycleView_line)));
        recyclerView.setAdapter(specButtomAdapter);

        // Measures the inflated content to decide how tall the dialog should be.
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels; // 屏幕宽度
        int windowHeight = metric.heightPixels; // 屏幕高度

        // Caps the dialog at 40% of the screen height. On a 2000 px screen, content measuring 1200
        // px gets 800 px, while content measuring 500 px keeps 500 px.
        int height = view.getMeasuredHeight() >= windowHeight * 0.4 ? (int) (windowHeight * 0.4) : view
                .getMeasuredHeight();

        dialog = new CustomDialog.Builder(mContext)
                .setView(view)
                .setWidthPX(width)//设置宽度
                .setHeightPX(height)//设置高度
                .setDialogPosition(Gravity.BOTTOM)
                .cancelTouchout(true)//点击对话框外部取消对话框显示
                .setDialogAnim(R.style.BottomDialog)
                .build();
        dialog.show();

        specButtomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the tapped spec, closes this dialog and opens the curriculum-spec dialog
                // filtered to that spec's text.
                CurriculumDetailBean.SpecListBean bean = curriculumDetailBean.getSpecList().get(position);
                for (int i = 0; i < curriculumDetailBean.getSpecList().size(); i++) {
                    dialog.cancel();
                    showBottomCurriculumSpec(curriculumDetailBean, TextUtil.getText(bean.getSpec()));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Collects, in list order, the curriculum specs whose spec equals name. It assumes the
     * curriculum spec list is non-null, which showBottomCurriculumSpec checks before calling.
     */
    public List<CurriculumDetailBean.CurriculumSpecListBean> getCurriculumSpecList(CurriculumDetailBean curriculumDetailBean, String name) {
        List<CurriculumDetailBean.CurriculumSpecListBean> mlist = new ArrayList<>();
        for (int i = 0; i < curriculumDetailBean.getCurriculumSpecList().size(); i++) {
            CurriculumDetailBean.CurriculumSpecListBean bean = curriculumDetailBean.getCurriculumSpecList().get(i);
            if (TextUtil.getText(bean.getSpec()).equals(name)) {
                mlist.add(bean);
            }
        }
        return mlist;
    }

    CurriculumSpecButtomAdapter courseInfoSpecButtomAdapter;

    public void showBottomCurriculumSpec(final CurriculumDetailBean curriculumDetailBean, String name) {
        if (curriculumDetailBean.getCurriculumSpecList() == null || curriculumDetailBean.getCurriculumSpecList().size() == 0) {
            return;
        }
        // The adapter gets only the entries of the chosen spec, so positions in the click handler
        // index this filtered list, not the full one.
        courseInfoSpecButtomAdapter = new CurriculumSpecButtomAdapter(mContext, R.layout.item_popu_choice_subject, getCurriculumSpecList(curriculumDetailBean, name));

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_info_bottom, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 1), ContextCompat.getColor(mContext, R.color.recycleView_line)));
        recyclerView.setAdapter(courseInfoSpecButtomAdapter);

        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels; // 屏幕宽度
        int windowHeight = metric.heightPixels; // 屏幕高度

        int height = view.getMeasuredHeight() > windowHeight * 0.4 ? (int) (windowHeight * 0.4) : view
                .getMeasuredHeight();
        dialog = new CustomDialog.Builder(mContext)
                .setView(view)
                .setWidthPX(width)//设置宽度
                .setHeightPX(height)//设置高度
                .setDialogPosition(Gravity.BOTTOM)
                .cancelTouchout(true)//点击对话框外部取消对话框显示
                .setDialogAnim(R.style.BottomDialog)
                .build();
        dialog.show();
        courseInfoSpecButtomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the adapter's own data because the position refers to the filtered
                // list.
                CurriculumDetailBean.CurriculumSpecListBean bean = courseInfoSpecButtomAdapter.getDatas().get(position);
                // Tapping the product already shown does nothing and leaves the dialog open. A
                // different id updates the activity's productId, reloads course details, stops the
                // player and closes the dialog.
                if (!activity.productId.equals(bean.getId())) {
                    activity.productId = bean.getId();
                    activity.getCurriculumDetail();
                    activity.playerViewStop();
                    dialog.cancel();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
