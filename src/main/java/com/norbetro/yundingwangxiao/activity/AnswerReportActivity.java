/*
 * Shows the result of a finished practice: the score, a three-row summary of right, wrong and
 * unanswered counts, and an optional recommended course. The request reuses
 * QuestionDetailActivity.ownerParams with the source and object extras. The review buttons start
 * QuestionDetailActivity again with all of this activity's extras plus an analysis mode, so both
 * screens address the same chapter or paper.
 */
package com.norbetro.yundingwangxiao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.AnswerReportAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.AnswerReportBean;
import com.norbetro.yundingwangxiao.modle.HotCurriculumBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 答题报告: 得分, 答对/答错/未答, 查看错题, 全部解析, 返回列表, 推荐课程.
 * extras 同做题页: source, object, title
 */
public class AnswerReportActivity extends BaseActivity {
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_buyNumbe)
    TextView tv_buyNumbe;
    @BindView(R.id.tv_mistakes_statistics)
    TextView tv_mistakes_statistics;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.linear_check_wrong)
    LinearLayout linear_check_wrong;
    @BindView(R.id.linear_all_analytical)
    LinearLayout linear_all_analytical;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    @BindView(R.id.tv_back_list)
    TextView tv_back_list;

    private List<AnswerReportBean> reportData = new ArrayList<>();
    private AnswerReportAdapter adapter;
    private String productId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_report;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        // The adapter is given reportData, and each reply clears and refills that same list.
        adapter = new AnswerReportAdapter(this, R.layout.item_answer_report, reportData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * source defaults to 0 when absent; 1 is the only request code used here, so
     * handlerRespSuccess does not check it.
     */
    @Override
    public void requestData() {
        get("https://www.edu-platform.example/yd-interface/question/answer-report",
                QuestionDetailActivity.ownerParams(getIntent().getIntExtra("source", 0), getIntent().getParcelableExtra("object")), "正在加载...", 1);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        JSONObject report = JSON.parseObject(data);
        tv_grade.setText(report.getString("score"));
        // For example, questionCount 20 and wrongCount 3 show 共20题，答错3题; getIntValue yields 0 for
        // a missing field.
        tv_mistakes_statistics.setText("共" + report.getIntValue("questionCount") + "题，答错" + report.getIntValue("wrongCount") + "题");
        reportData.clear();
        // Fixed row order: right, wrong, unanswered, each with its own circle drawable.
        reportData.add(new AnswerReportBean(R.drawable.shape_circle_question_topic_card_right, "答对", report.getIntValue("rightCount")));
        reportData.add(new AnswerReportBean(R.drawable.shape_circle_question_topic_card_mistake, "答错", report.getIntValue("wrongCount")));
        reportData.add(new AnswerReportBean(R.drawable.shape_circle_question_topic_card_not_done, "未答", report.getIntValue("undoneCount")));
        adapter.setDatas(reportData);
        HotCurriculumBean course = report.getObject("course", HotCurriculumBean.class);
        // The course block is hidden when the reply has no course, and productId then keeps its
        // earlier value.
        linear_item.setVisibility(course == null ? View.GONE : View.VISIBLE);
        if (course != null) {
            productId = course.getProductId();
            GlideUtils.getInstance().showImageView(this, HttpConfig.getImgUrl(course.getHeadImg()), iv_icon, R.drawable.ic_course_placeholder_figure);
            tv_title.setText(TextUtil.getText(course.getProductName()));
            tv_price.setText("¥" + course.getPrice());
            tv_type.setText(TextUtil.getText(course.getType()));
            tv_buyNumbe.setText(course.getBuyNumber() + "人已购买");
            // description holds comma-separated tags, of which at most four are shown. For
            // example, "a,,b" sets textView1 to "a", hides textView2, sets textView3 to "b" and
            // leaves textView4 untouched; split drops trailing empty strings.
            String[] tags = TextUtil.getText(course.getDescription()).split(",");
            TextView[] tagViews = {textView1, textView2, textView3, textView4};
            for (int i = 0; i < tags.length && i < tagViews.length; i++) {
                tagViews[i].setText(tags[i]);
                tagViews[i].setVisibility(tags[i].isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_check_wrong:
                showQuestions(2);
                break;
            case R.id.linear_all_analytical:
                showQuestions(1);
                break;
            case R.id.tv_back_list:
                finish();
                break;
            case R.id.linear_item:
                Intent intent = new Intent(this, CourseInfoActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 再看本章节/试卷的题: 1 全部带解析, 2 只看错题
     */
    private void showQuestions(int analysis) {
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("analysis", analysis);
        startActivity(intent);
    }
}
