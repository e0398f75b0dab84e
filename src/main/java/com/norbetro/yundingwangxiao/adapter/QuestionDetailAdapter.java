/*
 * Binds the answer area of one question to a list of rows, picking a row layout by the question's
 * type code rather than by the row item, so every row in one adapter uses the same delegate. The
 * user's answer is a single string on questionListBean: an option for single choice, options
 * joined together for multiple and combined choice, '|'-separated slots for gap filling, '1' or
 * '0' for true/false, and free text for short answer. Every edit goes through modificationData,
 * which writes that string and puts the bean back into the host activity's question list at
 * positon. The parsed flag switches all delegates from answering mode, where taps and typing
 * change the answer, to review mode, where input is blocked and options are colored by
 * correctness.
 */
package com.norbetro.yundingwangxiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.frament.QuestionFragment;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.utils.HtmlUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.MultiItemTypeAdapter;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ItemViewDelegate;
import com.norbetro.yundingwangxiao.widgets.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class QuestionDetailAdapter extends MultiItemTypeAdapter<QuestionDetailBean.QuestionListBean.AnswerListBean> {

    /**
     * Question type codes compared with questionListBean's type in each delegate's isForViewType;
     * '1' and '2' both map to the multiple choice delegate.
     */
    public static final String QUESTION_ONE_CHOICE_TYPE = "0";//单选题
    public static final String QUESTION_MUlTIPLE_CHOICE_TYPE = "1";//多选题
    public static final String QUESTION_MUlTIPLE_CHOICE_TERM_TYPE = "2";//组合选择题
    public static final String QUESTION_GAP_FILLING_TYPE = "3";//填空题
    public static final String QUESTION_SHORT_ANSWER_TYPE = "4";//简答题
    public static final String QUESTION_TRUE_OR_FALSE_TYPE = "5";//判断题

    /**
     * False while answering, true once answers are revealed. It is read at bind time and inside
     * click handlers, so a change only shows after a rebind, which setParsed triggers.
     */
    private boolean parsed = false;

    /**
     * Shared by every row: holds the question type that picks the delegate and the user answer
     * string that all delegates read and write.
     */
    private QuestionDetailBean.QuestionListBean questionListBean;
    private QuestionDetailActivity mQuestionDetailActivity;
    /**
     * Index of this question in the activity's questionList, used by modificationData to put the
     * updated bean back.
     */
    private int positon;
    /**
     * Used to open the analysis panel after an answer in the single choice and true/false
     * delegates.
     */
    private QuestionFragment fragment;

    public QuestionDetailAdapter(Context context, QuestionFragment fragment, List<QuestionDetailBean.QuestionListBean.AnswerListBean> datas,
                                 QuestionDetailBean.QuestionListBean questionListBean, int positon) {
        super(context, datas);
        this.questionListBean = questionListBean;
        this.positon = positon;
        this.fragment = fragment;
        // mQuestionDetailActivity stays null when the context is any other class; modificationData
        // checks the context type before using it.
        if (mContext instanceof QuestionDetailActivity) {
            mQuestionDetailActivity = (QuestionDetailActivity) mContext;
        }

        //注意添加顺序:即判断题型的顺序
        //单选
        addItemViewDelegate(new QuestionOneChoiceDelegate());
        //多选
        addItemViewDelegate(new QuestionMultipleChoiceDelegate());
        //填空
        addItemViewDelegate(new QuestionGapFillingDelegate());
        //判断题
        addItemViewDelegate(new QuestionTrueOrFalseDelegate());
        //简答题
        addItemViewDelegate(new QuestionShortAnswerDelegate());
    }

    /**
     * 传入选项的正确标记判断该选项是否正确
     *
     * @param rightFlag
     * @return
     */
    public boolean isRight(String rightFlag) {
        // Only the exact string '1' counts as correct; null, empty, '0' or any other value is
        // treated as wrong.
        return "1".equals(rightFlag);
    }

    /**
     * 是否未选择答案
     *
     * @param userAnswer
     * @return
     */
    private boolean isUnanswered(String userAnswer) {
        // Null and empty both count as unanswered.
        return TextUtils.isEmpty(userAnswer);
    }

    /**
     * 判断答案和选项是否一致
     * 单选
     *
     * @param userAnswer
     * @param option
     * @return
     */
    private boolean isOneChoiceUserAnswerAndOption(String userAnswer, String option) {
        // Exact match, where two nulls also count as equal.
        return TextUtils.equals(userAnswer, option);
    }

    /**
     * 判断答案和选项是否一致
     * 多选
     *
     * @param userAnswer
     * @param option
     * @return
     */
    private boolean isMultipleChoiceUserAnswerAndOption(String userAnswer, String option) {
        // Substring test, because a multiple choice answer is the selected options joined
        // together: answer 'AC' with option 'C' gives true, with 'B' false. A null on either side
        // gives false.
        if (userAnswer != null && option != null) {
            if (userAnswer.indexOf(option) != -1)
                return true;
        }
        return false;
    }

    /**
     * 多选拼接字符串
     *
     * @param userAnswer
     * @param option
     * @return
     */
    private String jointMultipleChoice(String userAnswer, String option) {
        // An empty answer becomes just the tapped option: '' with 'B' gives 'B'.
        if (TextUtils.isEmpty(userAnswer)) {
            return new StringBuffer().append(option).toString().trim();
        }
        // Present options are removed and others appended at the end, so the result keeps tap
        // order rather than sorted order: 'AC' plus 'B' gives 'ACB', then 'ACB' plus 'A' gives
        // 'CB'.
        if (userAnswer.indexOf(option) != -1) {
            return userAnswer.replace(option, "").trim();
        } else {
            return new StringBuffer(userAnswer).append(option).toString().trim();
        }
    }

    /**
     * 获取填空题中特定位置的用户填写的内容
     *
     * @param userAnswer
     * @param position
     */
    private String getGapFillingUserAnswer(String userAnswer, int position) {
        try {
            // The bar is escaped because split takes a regex. Answer 'x| |z' at position 1 gives '
            // ', at position 3 gives ''. Java's split drops trailing empty strings, so 'x||'
            // yields one slot only. A null answer throws, is caught, and also gives ''.
            String[] userAnswers = userAnswer.split("\\|");
            if (userAnswers.length > position) {
                return userAnswers[position];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置填空题中特定位置的用户填写的内容
     *
     * @param userAnswer
     * @param ans
     * @param position
     */
    private String setGapFillingUserAnswer(String userAnswer, String ans, int position) {
        // Rebuilds the '|'-joined string with one slot replaced: ('a|b|c', 'q', 1) gives 'a|q|c'.
        StringBuffer answers = new StringBuffer();
        try {
            String[] userAnswers = userAnswer.split("\\|");
            if (userAnswers.length > position) {
                // An empty entry is stored as a single space so the slot stays non-empty and is
                // not lost when split drops trailing empties; the gap filling delegate trims it
                // back to an empty field. A position at or past the slot count leaves the string
                // unchanged.
                userAnswers[position] = TextUtils.isEmpty(ans) ? " " : ans;
            }
            for (int i = 0; i < userAnswers.length; i++) {
                answers.append(userAnswers[i]);
                if (i != userAnswers.length - 1) {
                    answers.append("|");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answers.toString();
    }

    /**
     * 是否已经解析过  此时答案已经公布
     *
     * @param parsed
     */
    public void setParsed(boolean parsed) {
        // notifyDataSetChanged rebinds every row so colors, focusability and click handling follow
        // the new flag.
        this.parsed = parsed;
        notifyDataSetChanged();
    }

    /**
     * 修改用户填写的答案
     *
     * @param answer
     */
    public void modificationData(String answer) {
        // The bean and the list slot are updated only when the host is the question activity with
        // a loaded list; otherwise the answer is not stored and later binds still show the old
        // value.
        if (mContext instanceof QuestionDetailActivity && mQuestionDetailActivity.questionList != null) {
            questionListBean.setUserAnswer(answer);
            // Stores the same bean object back at positon, so the activity's list reflects the new
            // answer.
            mQuestionDetailActivity.questionList.set(positon, questionListBean);
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View convertView) {
        super.onViewHolderCreated(holder, convertView);
        // Scales each freshly inflated row once, when its holder is created, through the
        // autolayout helper.
        AutoUtils.autoSize(convertView);
    }

    /**
     * 简答题
     */
    private class QuestionShortAnswerDelegate implements ItemViewDelegate<QuestionDetailBean.QuestionListBean.AnswerListBean> {
        @Override
        public boolean isForViewType(QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {
            // Matches on the question type alone, ignoring item and position.
            return TextUtils.equals(questionListBean.getQuestionType().getType(), QUESTION_SHORT_ANSWER_TYPE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_question_short_answer;
        }

        @Override
        public void convert(final ViewHolder holder, QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {
            final EditText et_answer = holder.getView(R.id.et_answer);
            // Text size comes from the saved preference 'fontSize18', in sp, defaulting to 18.
            et_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            // Shows the whole answer; short answers are stored as one unsplit string.
            et_answer.setText(TextUtil.getText(questionListBean.getUserAnswer()));
            // Review mode makes the field unfocusable so it cannot be edited; answering mode sets
            // focus back on because a reused row may still be unfocusable from an earlier bind.
            if (parsed) {
                et_answer.setFocusable(false);
            } else {
                et_answer.setFocusable(true);
            }
            et_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saves the full current text on each change, replacing the previous answer.
                    modificationData(et_answer.getText().toString());
                }
            });
        }
    }

    /**
     * 判断题
     */
    private class QuestionTrueOrFalseDelegate implements ItemViewDelegate<QuestionDetailBean.QuestionListBean.AnswerListBean> {
        @Override
        public boolean isForViewType(QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {
            // Matches on the question type alone, ignoring item and position.
            return TextUtils.equals(questionListBean.getQuestionType().getType(), QUESTION_TRUE_OR_FALSE_TYPE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_question_true_or_false;
        }

        @Override
        public void convert(ViewHolder holder, final QuestionDetailBean.QuestionListBean.AnswerListBean item, final int position) {
            LinearLayout linear_right = holder.getView(R.id.linear_right);
            LinearLayout linear_mistake = holder.getView(R.id.linear_mistake);
            ImageView iv_right = holder.getView(R.id.iv_right);
            TextView tv_right = holder.getView(R.id.tv_right);
            ImageView iv_mistake = holder.getView(R.id.iv_mistake);
            TextView tv_mistake = holder.getView(R.id.tv_mistake);

            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));
            tv_mistake.setTextSize(TypedValue.COMPLEX_UNIT_SP, UserInfoManger.getSPInfoInteger("fontSize18", 18));

            // Both dimensions read the same preference, so the radio icons stay square; layout
            // params take the value in pixels.
            int radioSize = UserInfoManger.getSPInfoInteger("radioSize42", 42);
            int radioWidth = UserInfoManger.getSPInfoInteger("radioSize42", 42);

            ViewGroup.LayoutParams layoutParams = iv_right.getLayoutParams();
            layoutParams.height = radioSize;
            layoutParams.width = radioWidth;
            iv_right.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams mistakeLayoutParams = iv_mistake.getLayoutParams();
            mistakeLayoutParams.height = radioSize;
            mistakeLayoutParams.width = radioWidth;
            iv_mistake.setLayoutParams(mistakeLayoutParams);
            // In review mode the item's rightFlag names the correct side ('1' true, '0' false):
            // that side gets the check icon in green and, if the user chose the other side, the
            // other side gets the mistake icon in red. An unanswered question only marks the
            // correct side; an empty rightFlag changes nothing.
            if (parsed) {//已经解析过
                if (!TextUtils.isEmpty(item.getRightFlag())) {
                    if (item.getRightFlag().equals("1")) {//答案为对
                        if (TextUtil.getText(questionListBean.getUserAnswer()).equals("1") || isUnanswered(questionListBean.getUserAnswer())) {//用户选了对或未作答
                            iv_right.setImageResource(R.drawable.ic_radio_right);
                            tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                            iv_mistake.setImageResource(R.drawable.ic_radio_nomal);
                            tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                        } else if (TextUtil.getText(questionListBean.getUserAnswer()).equals("0")) {//用户选了错
                            iv_right.setImageResource(R.drawable.ic_radio_right);
                            tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                            iv_mistake.setImageResource(R.drawable.ic_radio_mistake);
                            tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                        }
                    } else if (item.getRightFlag().equals("0")) {//答案为错
                        if (TextUtil.getText(questionListBean.getUserAnswer()).equals("1")) {//用户选了对
                            iv_right.setImageResource(R.drawable.ic_radio_mistake);
                            tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                            iv_mistake.setImageResource(R.drawable.ic_radio_right);
                            tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                        } else if (TextUtil.getText(questionListBean.getUserAnswer()).equals("0") || isUnanswered(questionListBean.getUserAnswer())) {//用户选了错或未作答
                            iv_right.setImageResource(R.drawable.ic_radio_nomal);
                            tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                            iv_mistake.setImageResource(R.drawable.ic_radio_right);
                            tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                        }
                    } else {
                        if (TextUtils.isEmpty(questionListBean.getUserAnswer())) {
                            if (item.getRightFlag().equals("1")) {//答案为对
                                iv_right.setImageResource(R.drawable.ic_radio_right);
                                tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                                iv_mistake.setImageResource(R.drawable.ic_radio_nomal);
                                tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                            } else if (item.getRightFlag().equals("0")) {//答案为错
                                iv_right.setImageResource(R.drawable.ic_radio_nomal);
                                tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                                iv_mistake.setImageResource(R.drawable.ic_radio_right);
                                tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                            }
                        }
                    }
                }
            } else {
                // Answering mode highlights the chosen side in the primary color; with no answer
                // neither branch runs and the icons keep whatever they already show.
                if (TextUtil.getText(questionListBean.getUserAnswer()).equals("1")) {
                    iv_right.setImageResource(R.drawable.ic_radio_checked);
                    tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    iv_mistake.setImageResource(R.drawable.ic_radio_nomal);
                    tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                } else if (TextUtil.getText(questionListBean.getUserAnswer()).equals("0")) {
                    iv_right.setImageResource(R.drawable.ic_radio_nomal);
                    tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                    iv_mistake.setImageResource(R.drawable.ic_radio_checked);
                    tv_mistake.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }
            }
            linear_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instrumentation enter and exit calls bracket the whole handler, with
                    // exit running last even when the tap is ignored.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap only counts while answering and when it changes the answer, so tapping
                    // the side already chosen neither saves nor opens the analysis.
                    if (!parsed) {//未解析时可作答
                        if (TextUtils.isEmpty(questionListBean.getUserAnswer()) || TextUtil.getText(questionListBean.getUserAnswer()).equals("0")) {
                            // After saving '1', all rows are rebound, and the analysis is shown
                            // unless the activity's source is 2 or the 'automaticParsing'
                            // preference (default true) is off.
                            modificationData("1");//保存答案
                            notifyDataSetChanged();//刷新
                            //自动显示解析
                            if (mQuestionDetailActivity.source != 2 && UserInfoManger.getSpInfoBoolean("automaticParsing", true))
                                fragment.setAnalysisVisibility(1);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            linear_mistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Mirror of the true-side handler: saves '0' when the answer is empty or '1',
                    // under the same analysis checks.
                    if (!parsed) {//未解析时可作答
                        if (TextUtils.isEmpty(questionListBean.getUserAnswer()) || TextUtil.getText(questionListBean.getUserAnswer()).equals("1")) {
                            modificationData("0");//保存答案
                            notifyDataSetChanged();//刷新
                            //自动显示解析
                            if (mQuestionDetailActivity.source != 2 && UserInfoManger.getSpInfoBoolean("automaticParsing", true))
                                fragment.setAnalysisVisibility(1);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 填空题
     */
    private class QuestionGapFillingDelegate implements ItemViewDelegate<QuestionDetailBean.QuestionListBean.AnswerListBean> {
        @Override
        public boolean isForViewType(QuestionDetailBean.QuestionListBean.AnswerListBean item, int
                position) {
            // Matches on the question type alone, ignoring item and position.
            return TextUtils.equals(questionListBean.getQuestionType().getType(), QUESTION_GAP_FILLING_TYPE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_question_gap_filling;
        }

        @Override
        public void convert(ViewHolder holder, QuestionDetailBean.QuestionListBean.AnswerListBean item, final int position) {
            final EditText et_content = holder.getView(R.id.et_content);
            // A reused row still carries the watcher from its previous bind, kept in the tag and
            // tied to the old position; removing it before setText keeps this text change from
            // being written into the old slot and stops watchers piling up.
            et_content.removeTextChangedListener((TextWatcher) et_content.getTag());//复用的行先去掉上次绑定的监听
            et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,UserInfoManger.getSPInfoInteger("fontSize18",18));
            // The hint numbers slots from one: position 0 shows '答案1'.
            et_content.setHint("答案" + (position+1));
            // Each row shows the slot at its own position; trim turns a stored ' ' placeholder
            // back into an empty field.
            et_content.setText(getGapFillingUserAnswer(TextUtil.getText(questionListBean.getUserAnswer()), position).trim());
            if (parsed) {
                et_content.setFocusable(false);
            } else {
                et_content.setFocusable(true);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the answer string at change time, not bind time, so edits made in
                    // other rows since this bind are kept; only this row's slot is replaced.
                    modificationData(setGapFillingUserAnswer(
                            TextUtil.getText(questionListBean.getUserAnswer()), et_content.getText().toString(), position));
                }
            };
            // Added after setText so filling the field from the saved answer does not save it
            // again.
            et_content.addTextChangedListener(watcher);
            // Kept in the tag so the next bind of this row can remove it.
            et_content.setTag(watcher);
        }
    }

    /**
     * 多选
     */

    private class QuestionMultipleChoiceDelegate implements ItemViewDelegate<QuestionDetailBean.QuestionListBean.AnswerListBean> {
        @Override
        public boolean isForViewType(QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {
            // Combined choice (type '2') shares this delegate and the joined-options answer
            // format.
            return TextUtils.equals(questionListBean.getQuestionType().getType(), QUESTION_MUlTIPLE_CHOICE_TYPE)
                    || TextUtils.equals(questionListBean.getQuestionType().getType(), QUESTION_MUlTIPLE_CHOICE_TERM_TYPE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_choice_question;
        }

        @Override
        public void convert(ViewHolder holder, final QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {

            TextView tv_option = holder.getView(R.id.tv_option);
            TextView tv_content = holder.getView(R.id.tv_content);

            tv_option.setText(TextUtil.getText(item.getOption()));
            // Content goes through HtmlUtils.fromHtml, which also receives the target TextView.
            tv_content.setText(HtmlUtils.fromHtml(mContext, TextUtil.getText(item.getContent()), tv_content));

            // Option labels use 'fontSize21' (default 21 sp) and content 'fontSize18' (default 18
            // sp).
            tv_option.setTextSize(TypedValue.COMPLEX_UNIT_SP,UserInfoManger.getSPInfoInteger("fontSize21",21));
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,UserInfoManger.getSPInfoInteger("fontSize18",18));

            // Review coloring: a selected wrong option is red, a selected right option green, and
            // an unselected right option green as well, so the full correct set shows.
            if (parsed) {//已经解析过
                if (isMultipleChoiceUserAnswerAndOption(TextUtil.getText(questionListBean.getUserAnswer()), item.getOption())) {//如果用户选中的选项
                    if (!isRight(item.getRightFlag())) {//错误时
                        tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                        tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                    } else if (isRight(item.getRightFlag())) {//正确时
                        tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                        tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                    }
                } else if (isRight(item.getRightFlag())) {
                    tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                }
            } else {//未解析
                // Answering mode: selected options take the primary color, others the normal
                // option color.
                if (isMultipleChoiceUserAnswerAndOption(TextUtil.getText(questionListBean.getUserAnswer()), item.getOption())) {
                    tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else {
                    tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                }
            }

            //点击答案
            holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Each tap toggles this option in the joined answer and rebinds all rows;
                    // unlike single choice and true/false, the analysis panel is not opened here.
                    if (!parsed) {
                        modificationData(jointMultipleChoice(questionListBean.getUserAnswer(), item.getOption()));
                        notifyDataSetChanged();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 单选
     */
    private class QuestionOneChoiceDelegate implements ItemViewDelegate<QuestionDetailBean.QuestionListBean.AnswerListBean> {
        @Override
        public boolean isForViewType(QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {
            // Matches on the question type alone, ignoring item and position.
            return TextUtils.equals(questionListBean.getQuestionType().getType(), QUESTION_ONE_CHOICE_TYPE);
        }

        @Override
        public int getItemViewLayoutId() {
            // Shares the option row layout with the multiple choice delegate.
            return R.layout.item_choice_question;
        }

        @Override
        public void convert(ViewHolder holder, final QuestionDetailBean.QuestionListBean.AnswerListBean item, int position) {

            final TextView tv_option = holder.getView(R.id.tv_option);
            final TextView tv_content = holder.getView(R.id.tv_content);

            tv_option.setText(TextUtil.getText(item.getOption()));
            tv_content.setText(HtmlUtils.fromHtml(mContext, TextUtil.getText(item.getContent()), tv_content));

            tv_option.setTextSize(TypedValue.COMPLEX_UNIT_SP,UserInfoManger.getSPInfoInteger("fontSize21",21));
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,UserInfoManger.getSPInfoInteger("fontSize18",18));

            if (parsed) {//已经解析过
                // Review coloring: the user's wrong pick is red, and the correct option is green
                // whether picked or not.
                if (isOneChoiceUserAnswerAndOption(questionListBean.getUserAnswer(), item.getOption()) && !isRight(item.getRightFlag())) {//用户选中且错误时
                    tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_read));
                } else {//正确选项
                    if (isOneChoiceUserAnswerAndOption(questionListBean.getUserAnswer(), item.getOption()) && isRight(item.getRightFlag())) {
                        tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                        tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                    } else if (!isOneChoiceUserAnswerAndOption(questionListBean.getUserAnswer(), item.getOption()) && isRight(item.getRightFlag())) {
                        tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                        tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                    }
                }

            } else {//未解析
                // Answering mode: the picked option takes the primary color, others the normal
                // option color.
                if (isOneChoiceUserAnswerAndOption(TextUtil.getText(questionListBean.getUserAnswer()), item.getOption())) {
                    tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else {
                    tv_option.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                    tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.question_option_text));
                }
            }
            //点击答案
            holder.setOnClickListener(R.id.linear_onClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (!parsed) {//未解析时可作答
                        // Replaces any earlier pick with this option, even if it is the same one,
                        // then rebinds so the old pick loses its highlight; the analysis opens
                        // under the same source and preference checks as true/false.
                        modificationData(item.getOption());//保存答案
                        notifyDataSetChanged();//刷新
                        //自动显示解析
                        if (mQuestionDetailActivity.source != 2 && UserInfoManger.getSpInfoBoolean("automaticParsing", true))
                            fragment.setAnalysisVisibility(1);

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
