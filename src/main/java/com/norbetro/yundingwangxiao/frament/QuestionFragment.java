/*
 * Shows one exam question in a scrolling page: a type label, the HTML stem, the answer options in
 * a list, the user's own answer, the correct answer and an HTML analysis block. newInstance hands
 * in the question, whether the analysis starts open and a position. initData then decides whether
 * the submit shortcut is allowed, builds the option adapter, fills every text view and applies
 * saved font sizes. Afterwards setAnalysisVisibility changes the analysis block and the adapter's
 * parsed flag together, and setNotifyDataSetChanged reapplies font sizes and redraws the options.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.adapter.QuestionDetailAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.utils.HtmlUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.ShadowLayout;

import java.util.List;

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_my_answer)
    TextView tv_my_answer;
    @BindView(R.id.tv_my_answer_title)
    TextView tv_my_answer_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_correct_answer)
    TextView tv_correct_answer;
    @BindView(R.id.wv_answer)
    WebView wvAnswer;
    @BindView(R.id.tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.linear_analysis)
    LinearLayout linear_analysis;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_correct_answer_title)
    TextView tv_correct_answer_title;
    @BindView(R.id.tv_analysis_title)
    TextView tv_analysis_title;
    private QuestionDetailAdapter mQuestionDetailAdapter;
    /**
     * The question being shown. initData does nothing at all when it is null, and setShortAnswer
     * may rewrite its user answer in place.
     */
    private QuestionDetailBean.QuestionListBean question;
    /**
     * Tracks whether linear_analysis is visible. initData reads it once to pick the starting
     * state, and setAnalysisVisibility updates it.
     */
    private boolean isShowAnalysis;
    /**
     * Bound to the looper of the thread that constructs the fragment, and used only to post the
     * scroll-to-top and scroll-to-bottom actions.
     */
    private Handler handler = new Handler();
    /**
     * Passed to the adapter unchanged; nothing else in this class reads it.
     */
    int positon;
    @BindView(R.id.sl_submitMultiple)
    ShadowLayout sl_submitMultiple;
    //是否能使用提交和直接显示解析答案功能
    private boolean isCanUseSubmit = false;

    /**
     * Stores the three values straight into fields; none of them go into an arguments bundle.
     */
    public static QuestionFragment newInstance(QuestionDetailBean.QuestionListBean question, boolean isShowAnalysis, int positon) {
        QuestionFragment fragmnet = new QuestionFragment();
        fragmnet.question = question;
        fragmnet.isShowAnalysis = isShowAnalysis;
        fragmnet.positon = positon;
        return fragmnet;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_question;
    }

    @Override
    public void initData() {
        //是否能使用提交和直接显示解析答案功能
        if (question != null) {
            // The shortcut is enabled only when the host is a QuestionDetailActivity whose source
            // is not 2 and the automaticParsing preference is true (true when unset). Any other
            // host leaves it false.
            if (mContext instanceof QuestionDetailActivity) {
                if (((QuestionDetailActivity) mContext).source != 2) {
                    if (UserInfoManger.getSpInfoBoolean("automaticParsing", true)) {
                        isCanUseSubmit = true;
                    }
                }
            }
            // Tapping the submit layout always opens the analysis (type 1) and never toggles it.
            // It does nothing while isCanUseSubmit is false.
            sl_submitMultiple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCanUseSubmit) {
                        setAnalysisVisibility(1);
                    }
                }
            });
            mQuestionDetailAdapter = new QuestionDetailAdapter(mContext, this, question.getAnswerList(), question, positon);
            // When the analysis starts visible, the adapter is marked parsed and the submit button
            // is hidden. The else branch does the reverse. The button is only touched for
            // multiple-choice and indefinite-choice types.
            if (isShowAnalysis) {
                linear_analysis.setVisibility(View.VISIBLE);
                if (isCanUseSubmit) {
                    if (QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE.equals(question.getQuestionType().getType()) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE.equals(question.getQuestionType().getType())) {
                        sl_submitMultiple.setVisibility(View.GONE);
                    }
                }
                mQuestionDetailAdapter.setParsed(true);
            } else {
                linear_analysis.setVisibility(View.GONE);
                if (isCanUseSubmit) {
                    if (QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE.equals(question.getQuestionType().getType()) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE.equals(question.getQuestionType().getType())) {
                        sl_submitMultiple.setVisibility(View.VISIBLE);
                    }
                }
                mQuestionDetailAdapter.setParsed(false);
            }
            // Correct-answer text depends on the type. True/false reads only the first answer's
            // rightFlag: "1" gives 对, "0" gives 错, and any other value leaves the text unchanged.
            if (TextUtil.getText(question.getQuestionType().getType()).equals(QuestionDetailAdapter.QUESTION_TRUE_OR_FALSE_TYPE)) {
                if (question.getAnswerList().get(0).getRightFlag().equals("1")) {
                    tv_correct_answer.setText("对");
                } else if (question.getAnswerList().get(0).getRightFlag().equals("0")) {
                    tv_correct_answer.setText("错");
                }
            } else if (TextUtil.getText(question.getQuestionType().getType()).equals(QuestionDetailAdapter.QUESTION_GAP_FILLING_TYPE)) {//填空题
                // Pads the user's answer to one slot per blank before setAnswerText reads it. The
                // correct answers are then appended as numbered items, so contents x and y give
                // "1、x 2、y".
                setShortAnswer(question);
                for (int i = 0; i < question.getAnswerList().size(); i++) {
                    tv_correct_answer.append((i == 0 ? "" : " ") + (i + 1) + "、" + question.getAnswerList().get(i).getContent());
                }
            } else if (TextUtil.getText(question.getQuestionType().getType()).equals(QuestionDetailAdapter.QUESTION_SHORT_ANSWER_TYPE)) {//简答题
                // A short answer shows only the first answer's content, rendered as HTML into this
                // view.
                tv_correct_answer.setText(HtmlUtils.fromHtml(mContext,getShortAnswer(question.getAnswerList()),tv_correct_answer));
            } else {//单选题多选题
                // Single, multiple and indefinite choice, and any unrecognised type, land here. It
                // shows the option letters of every answer flagged right, e.g. "AC".
                tv_correct_answer.setText(getChoiceRightAnswers(question.getAnswerList()));

            }
            // Fills the user's answer. For gap filling it reads the value setShortAnswer may have
            // just padded.
            setAnswerText();
            tv_content.setText(HtmlUtils.fromHtml(mContext, TextUtil.getText(question.getStem()),tv_content));
            tv_title.setText(judgeQuestionType(TextUtil.getText(question.getQuestionType().getType())));
            tv_analysis.setText(HtmlUtils.fromHtml(mContext,TextUtil.getText(question.getAnalysis()),tv_analysis));
            // Measures the first item and makes the list exactly three items tall, whatever the
            // real count; a 60px option gives 180px. With no children yet, the default measurement
            // is used.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    if (getChildCount() > 0) {
                        View view = recycler.getViewForPosition(0);
                        measureChild(view, widthSpec, heightSpec);
                        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 3);//适当调整这个系数
                    } else {
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                    }
                }
            });

            recyclerView.setAdapter(mQuestionDetailAdapter);
            // Sizes come from saved preferences. The title uses fontSize17 (default 17) and most
            // views use fontSize18 (default 18). The analysis and its title also read fontSize18
            // but default to 17, so they match the others only once the preference is set.
            // setNotifyDataSetChanged repeats this same list.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize17", 17));
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_my_answer_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_my_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_correct_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_correct_answer_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_analysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 17));
            tv_analysis_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 17));
        }
    }
    /*
     * 获取单选或多选正确答案 字符串
     * */

    public String getChoiceRightAnswers(List<QuestionDetailBean.QuestionListBean.AnswerListBean> answerList) {

        // Walks every answer in order and appends the option of each one whose rightFlag is "1".
        // Flags 1,0,1,0 on A,B,C,D give "AC", and no right answer gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < answerList.size(); i++) {
            if (answerList.get(i).getRightFlag().equals("1")) {

                sb.append(answerList.get(i).getOption());
            }

        }
        return sb.toString();
    }
    /*
     * 获取简答题正确答案
     * */

    public String getShortAnswer(List<QuestionDetailBean.QuestionListBean.AnswerListBean> answerList) {
        // A null or empty list gives an empty string. Otherwise only the first answer's content is
        // used, passed through TextUtil.getText.
        StringBuffer sb = new StringBuffer();
        if(answerList != null && answerList.size() > 0){
            sb.append(TextUtil.getText(answerList.get(0).getContent()));
        }
        return sb.toString();
    }

    /*
     * 填空题用户答案处理
     * */
    public void setShortAnswer(QuestionDetailBean.QuestionListBean item) {
        // Pads the user answer so it has one '|'-separated slot per blank. Missing slots become a
        // single space, filled ones are kept, and slots beyond the blank count are dropped. "x|y"
        // with four blanks becomes "x|y| | ". split drops trailing empty strings, so "x||" counts
        // as one slot and is padded too. A matching count leaves the answer untouched. The result
        // is written back into the question.
        StringBuffer user = new StringBuffer();
        if (item != null && item.getAnswerList() != null && item.getAnswerList().size() > 0) {
            String[] answers = TextUtil.getText(item.getUserAnswer()).split("\\|");
            if (answers.length != item.getAnswerList().size()) {//有可能剩下一个、两个没有填, 补齐空位, 已填的保留

                for (int j = 0; j < item.getAnswerList().size(); j++) {
                    user.append(j == 0 ? "" : "|").append(j < answers.length ? answers[j] : " ");
                }
                item.setUserAnswer(user.toString());
            }
        }

    }

    /**
     * Maps the type code to the bracketed label used as the title. Null or any unmatched code
     * gives 未知题目类型.
     */
    private String judgeQuestionType(String type) {
        if (type != null) {
            if (type.equals(QuestionDetailAdapter.QUESTION_ONE_CHOICE_TYPE)) {
                return "【单选题】";
            } else if (type.equals(QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE)) {
                return "【多选题】";
            } else if (type.equals(QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE)) {
                return "【不定项选择题】";
            } else if (type.equals(QuestionDetailAdapter.QUESTION_GAP_FILLING_TYPE)) {
                return "【填空题】";
            } else if (type.equals(QuestionDetailAdapter.QUESTION_SHORT_ANSWER_TYPE)) {
                return "【简答题】";
            } else if (type.equals(QuestionDetailAdapter.QUESTION_TRUE_OR_FALSE_TYPE)) {
                return "【判断题】";
            } else {
                return "未知题目类型";
            }
        } else {
            return "未知题目类型";
        }

    }

    /*
     * 解析
     * */
    //type 0为用于点击查看  1为用于点击提交按钮
    public void setAnalysisVisibility(int type) {
        // Both paths first refresh font sizes and options and rewrite the user's answer, then
        // change visibility. Type 0 toggles: if open, it closes the analysis, clears parsed, shows
        // the submit button where allowed and scrolls to the top; if closed, it does the reverse
        // and scrolls to the bottom. Any other value always opens.
        setNotifyDataSetChanged();
        setAnswerText();
        if (type == 0) {
            if (linear_analysis.getVisibility() == View.VISIBLE) {

                isShowAnalysis = false;
                mQuestionDetailAdapter.setParsed(false);
                linear_analysis.setVisibility(View.GONE);
                if (isCanUseSubmit) {
                    if (QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE.equals(question.getQuestionType().getType()) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE.equals(question.getQuestionType().getType())) {
                        sl_submitMultiple.setVisibility(View.VISIBLE);
                    }
                }
                // The scroll is posted so it runs after this method returns, once the visibility
                // change can be laid out.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            } else {
                linear_analysis.setVisibility(View.VISIBLE);
                if (isCanUseSubmit) {
                    if (QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE.equals(question.getQuestionType().getType()) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE.equals(question.getQuestionType().getType())) {
                        sl_submitMultiple.setVisibility(View.GONE);
                    }
                }
                isShowAnalysis = true;
                mQuestionDetailAdapter.setParsed(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        } else {
            linear_analysis.setVisibility(View.VISIBLE);
            isShowAnalysis = true;
            if (isCanUseSubmit) {
                if (QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE.equals(question.getQuestionType().getType()) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE.equals(question.getQuestionType().getType())) {
                    sl_submitMultiple.setVisibility(View.GONE);
                }
            }
            mQuestionDetailAdapter.setParsed(true);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    private void setAnswerText() {
        // For gap filling, each non-blank slot becomes a numbered item that keeps its original
        // position, so "a| |c" shows "1、a 3、c". Blank slots are skipped entirely.
        if (TextUtil.getText(question.getQuestionType().getType()).equals(QuestionDetailAdapter.QUESTION_GAP_FILLING_TYPE)) {//填空题
            StringBuffer sb = new StringBuffer();
            String s[] = TextUtil.getText(question.getUserAnswer()).split("\\|");
            for (int i = 0; i < s.length; i++) {
                if (s[i].trim().length() > 0) {
                    if (i != 0) {
                        sb.append(" ");
                    }
                    sb.append((i + 1) + "、" + s[i]);
                }
                tv_my_answer.setText(sb.toString());
            }
        } else if (TextUtil.getText(question.getQuestionType().getType()).equals(QuestionDetailAdapter.QUESTION_TRUE_OR_FALSE_TYPE)) {
            // True/false shows 对 for "1" and 错 for any other non-empty value. An empty answer
            // leaves the view as it was.
            if (!TextUtils.isEmpty(question.getUserAnswer())) {
                if (TextUtil.getText(question.getUserAnswer()).equals("1")) {
                    tv_my_answer.setText("对");
                } else {
                    tv_my_answer.setText("错");
                }
            }
        } else {
            // All other types show the stored answer text as is.
            tv_my_answer.setText(TextUtil.getText(question.getUserAnswer()));
        }
    }

    @Override
    public void requestData() {

    }

    public void setNotifyDataSetChanged() {
        // Does nothing until initData has built the adapter. After that it reapplies the saved
        // font sizes, with the same keys and defaults as initData, and redraws every option.
        if (mQuestionDetailAdapter != null) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize17", 17));
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_my_answer_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_my_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_correct_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_correct_answer_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_analysis.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 17));
            tv_analysis_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 17));
            mQuestionDetailAdapter.notifyDataSetChanged();
        }
    }


}
