/*
 * Practice screen that shows one question per ViewPager page. source decides where questions come
 * from: 1 (chapter) and 2 (paper) request them with ownerParams, while 3 and 4 take a list from
 * the intent. analysis switches pages into answer mode, and the value 2 keeps only questions that
 * were answered wrong. setQuestions rebuilds questionList, fragments and the adapter together, and
 * currIndex tracks the visible page for the counter, the collect label and collect requests.
 * Submitting sends the answered questions, posts an event and opens the report screen with the
 * same source, title and object before finishing. The catalogue and the answer sheet share one
 * slot, and only one of them shows at a time.
 */
package com.norbetro.yundingwangxiao.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.QuestionDetailAdapter;
import com.norbetro.yundingwangxiao.adapter.QuestionTopicCardBottomAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.frament.QuestionCatalogueFrament;
import com.norbetro.yundingwangxiao.frament.QuestionCollectFrament;
import com.norbetro.yundingwangxiao.frament.QuestionFragment;
import com.norbetro.yundingwangxiao.frament.QuestionMistakesFrament;
import com.norbetro.yundingwangxiao.modle.AnswerSheetBean;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.QuestionDetailBean;
import com.norbetro.yundingwangxiao.modle.TestPaperBean;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 做题: 每题一页; 解析的显示/隐藏, 答题卡, 章节练习的目录, 交卷后到答题报告.
 * source 1 章节练习 (object ChapterBean, list 同级章节), 2 试卷 (object TestPaperBean), 3 错题集 / 4 收藏夹 (object 题的列表);
 * 每题可收藏或取消收藏;
 * analysis (来自答题报告) 1 全部解析, 2 只看错题
 */
public class QuestionDetailActivity extends BaseActivity {
    /**
     * Request codes matched in handlerRespSuccess to route each response.
     */
    private static final int QUESTION_LIST_REQUST = 1;
    private static final int CHILD_CHAPTER_REQUST = 2;
    private static final int SUBMIT_ANSWER_REQUST = 3;
    private static final int COLLECT_REQUST = 4;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rv_answer_sheet)
    RecyclerView rv_answer_sheet;
    @BindView(R.id.fl_catalogue)
    FrameLayout fl_catalogue;
    @BindView(R.id.tv_catalogue)
    TextView tv_catalogue;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_collect)
    TextView tv_collect;

    /**
     * Read from the intent with the values 1–4 described above; if it is missing it is 0, and then
     * nothing is requested and no list is loaded.
     */
    public int source;
    public List<QuestionDetailBean.QuestionListBean> questionList = new ArrayList<>();
    /*当前章节的 id*/
    public String categoryId;
    /**
     * Index of the shown page in questionList. The page listener, setQuestions (which sets it to
     * 0) and pagerChange update it.
     */
    public int currIndex;
    /**
     * 0 is normal practice; any other value opens pages in analysis mode, and 2 also filters to
     * wrong answers.
     */
    private int analysis;
    /**
     * The chapter or paper that the questions belong to. It is used for loading and submitting,
     * passed on to the report screen, and replaced when a leaf chapter is picked in the catalogue.
     */
    private Parcelable object;
    /**
     * Chapters listed in the catalogue: siblings from the intent at first, replaced by child
     * chapters when a chapter with children is chosen.
     */
    private ArrayList<ChapterBean> chapterList;
    /**
     * Pages in the same order and size as questionList; the parse button and the answer sheet
     * index into it.
     */
    private List<QuestionFragment> fragments = new ArrayList<>();
    /**
     * Created on the first catalogue tap, with its kind chosen by source, then reused.
     */
    private Fragment catalogueFrament;
    private QuestionTopicCardBottomAdapter sheetAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initData() {
        source = getIntent().getIntExtra("source", 0);
        analysis = getIntent().getIntExtra("analysis", 0);
        // Only sources 1 and 2 load on start, and only they read "object" as a single Parcelable;
        // for 3 and 4 the same extra holds a list.
        isInitRequestData = source == 1 || source == 2;
        if (isInitRequestData) {
            object = getIntent().getParcelableExtra("object");
        }
        if (source == 1) {
            categoryId = ((ChapterBean) object).getId();
            chapterList = getIntent().getParcelableArrayListExtra("list");
        }
        tv_title.setText(getIntent().getStringExtra("title"));
        // Catalogue is hidden for papers and in analysis mode; submit shows only outside analysis
        // mode with source below 3. For example, source 3 with analysis 0 shows the catalogue and
        // hides submit.
        tv_catalogue.setVisibility(source != 2 && analysis == 0 ? View.VISIBLE : View.GONE);
        tv_submit.setVisibility(analysis == 0 && source < 3 ? View.VISIBLE : View.GONE);
        sheetAdapter = new QuestionTopicCardBottomAdapter(this, R.layout.item_question_topic_card_bottom, new ArrayList<AnswerSheetBean>());
        rv_answer_sheet.setLayoutManager(new LinearLayoutManager(this));
        rv_answer_sheet.setAdapter(sheetAdapter);
        // Keeps currIndex, the counter and the collect label in step with swipes and programmatic
        // page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currIndex = position;
                tv_num.setText((position + 1) + "/" + questionList.size());
                showCollect();
            }
        });
        if (source == 3 || source == 4) {
            List<QuestionDetailBean.QuestionListBean> list = getIntent().getParcelableArrayListExtra("object");
            setQuestions(list);
        }
    }

    private void showCollect() {
        // An empty list shows "收藏"; otherwise a collectFlag of 1 on the current question shows
        // "已收藏".
        tv_collect.setText(!questionList.isEmpty() && questionList.get(currIndex).getCollectFlag() == 1 ? "已收藏" : "收藏");
    }

    /**
     * 章节 (chapterId) 或试卷 (testPageId) 的请求参数
     */
    public static Map<String, String> ownerParams(int source, Parcelable object) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        // object has to match source: 1 casts it to ChapterBean, and any other value casts it to
        // TestPaperBean.
        if (source == 1) {
            params.put("chapterId", ((ChapterBean) object).getId());
        } else {
            params.put("testPageId", ((TestPaperBean) object).getId());
        }
        return params;
    }

    @Override
    public void requestData() {
        get("https://www.edu-platform.example/yd-interface/question/question-list", ownerParams(source, object), "正在加载...", QUESTION_LIST_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        switch (requestCode) {
            case QUESTION_LIST_REQUST:
                setQuestions(JSON.parseObject(data, QuestionDetailBean.class).getQuestionList());
                break;
            case CHILD_CHAPTER_REQUST:
                // The child chapters replace chapterList, so later catalogue picks search among
                // them.
                chapterList = new ArrayList<>(JSON.parseArray(data, ChapterBean.class));
                ((QuestionCatalogueFrament) catalogueFrament).notifyData(chapterList);
                break;
            case SUBMIT_ANSWER_REQUST:
                // Posts an event with code 2 on the default bus, then opens the report with the
                // same source, title and object and closes this screen.
                EventBus.getDefault().post(new EvenBusBean(2));
                Intent intent = new Intent(this, AnswerReportActivity.class);
                intent.putExtra("source", source);
                intent.putExtra("title", tv_title.getText().toString());
                intent.putExtra("object", object);
                startActivity(intent);
                finish();
                break;
            case COLLECT_REQUST:
                // The collectFlag returned by the server is stored on the question at currIndex
                // when the response arrives, so the label follows server state.
                questionList.get(currIndex).setCollectFlag(JSON.parseObject(data).getIntValue("collectFlag"));
                showCollect();
                break;
        }
    }

    /**
     * 每题一页, index 为页号; 只看错题时只留答错的
     */
    private void setQuestions(List<QuestionDetailBean.QuestionListBean> list) {
        questionList.clear();
        final List<QuestionFragment> pages = new ArrayList<>();
        for (QuestionDetailBean.QuestionListBean question : list) {
            // && binds tighter than ||, so a question is kept when analysis is not 2, or when it
            // is both answered and wrong; with analysis 2, an unanswered question is skipped.
            if (analysis != 2 || isAccomplish(question) && !isCorrect(question)) {
                // index is the position in the filtered list, so page index, questionList position
                // and answer-sheet number minus one all agree.
                question.setIndex(questionList.size());
                questionList.add(question);
                pages.add(QuestionFragment.newInstance(question, analysis != 0, question.getIndex()));
            }
        }
        fragments = pages;
        // A new adapter replaces all old pages each time the list is reset.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Keeps every page alive so the answer sheet can read each page's view; the minimum of 1
        // matches ViewPager's own lowest limit.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        currIndex = 0;
        // The counter reads 0/0 for an empty list and 1/n otherwise.
        tv_num.setText((pages.isEmpty() ? 0 : 1) + "/" + pages.size());
        showCollect();
    }

    private static boolean isAccomplish(QuestionDetailBean.QuestionListBean question) {
        // A question counts as answered when anything remains after removing "|" separators and
        // trimming: "A" is answered, while "|" or " | " is not.
        return TextUtil.getText(question.getUserAnswer()).replace("|", "").trim().length() > 0;
    }

    /**
     * 判题: 选择题比较选项字母(与顺序无关), 填空题逐空比较, 简答题比较文字, 判断题比较对错
     */
    private static boolean isCorrect(QuestionDetailBean.QuestionListBean question) {
        // Builds the correct answer in the same form as userAnswer. True/false appends each
        // rightFlag, blanks and short answers append each content followed by "|", and choice
        // types append the option letter of every answer whose rightFlag is "1".
        String type = TextUtil.getText(question.getQuestionType().getType());
        StringBuilder right = new StringBuilder();
        for (QuestionDetailBean.QuestionListBean.AnswerListBean answer : question.getAnswerList()) {
            if (QuestionDetailAdapter.QUESTION_TRUE_OR_FALSE_TYPE.equals(type)) {
                right.append(answer.getRightFlag());
            } else if (QuestionDetailAdapter.QUESTION_GAP_FILLING_TYPE.equals(type) || QuestionDetailAdapter.QUESTION_SHORT_ANSWER_TYPE.equals(type)) {
                right.append(answer.getContent()).append('|');
            } else if ("1".equals(answer.getRightFlag())) {
                right.append(answer.getOption());
            }
        }
        // Both sides go through answerKey, so formatting differences do not count as wrong.
        return answerKey(type, question.getUserAnswer()).equals(answerKey(type, right.toString()));
    }

    private static String answerKey(String type, String answer) {
        String text = TextUtil.getText(answer).trim();
        if (QuestionDetailAdapter.QUESTION_ONE_CHOICE_TYPE.equals(type) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TYPE.equals(type) || QuestionDetailAdapter.QUESTION_MUlTIPLE_CHOICE_TERM_TYPE.equals(type)) {
            // Choice answers become sorted letters with spaces removed: a user answer "C A" and a
            // correct "AC" both give "AC".
            char[] letters = text.replace(" ", "").toCharArray();
            Arrays.sort(letters);
            return new String(letters);
        }
        StringBuilder key = new StringBuilder();
        // Other answers are compared part by part: " x | y" gives "x|y|", and the built "x|y|"
        // also gives "x|y|", because split drops the trailing empty part.
        for (String part : text.split("\\|")) {
            key.append(part.trim()).append('|');
        }
        return key.toString();
    }

    @OnClick({R.id.tv_catalogue, R.id.tv_parse, R.id.tv_sheet, R.id.tv_submit, R.id.tv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_catalogue:
                if (catalogueFrament == null) {
                    // Source 1 gets the chapter catalogue, source 3 the mistakes list, and any
                    // other source the collection list.
                    catalogueFrament = source == 1 ? new QuestionCatalogueFrament().newInstance(chapterList)
                            : source == 3 ? new QuestionMistakesFrament().newInstance(questionList) : new QuestionCollectFrament().newInstance(questionList);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_catalogue, catalogueFrament).commit();
                }
                // Tapping the catalogue button toggles the panel open or closed.
                showPanel(fl_catalogue);
                break;
            case R.id.tv_parse:
                if (!fragments.isEmpty()) {
                    // Shows the analysis on the current page only; from then on the answer sheet
                    // counts that question as judged.
                    fragments.get(viewPager.getCurrentItem()).setAnalysisVisibility(0);
                }
                break;
            case R.id.tv_sheet:
                // The sheet is rebuilt from the current answers every time it opens.
                sheetAdapter.setDatas(answerSheet());
                showPanel(rv_answer_sheet);
                break;
            case R.id.tv_submit:
                // Only answered questions are sent, each as a {questionId, userAnswer} object
                // inside the JSON "answers" parameter added to ownerParams.
                JSONArray answers = new JSONArray();
                for (QuestionDetailBean.QuestionListBean question : questionList) {
                    if (isAccomplish(question)) {
                        JSONObject answer = new JSONObject();
                        answer.put("questionId", question.getId());
                        answer.put("userAnswer", question.getUserAnswer());
                        answers.add(answer);
                    }
                }
                Map<String, String> params = ownerParams(source, object);
                params.put("answers", answers.toJSONString());
                post("https://www.edu-platform.example/yd-interface/question/submit-answer", params, "正在提交...", SUBMIT_ANSWER_REQUST);
                break;
            case R.id.tv_collect:
                // No request is sent when the list is empty; otherwise the request goes for the
                // question at currIndex.
                if (!questionList.isEmpty()) {
                    Map<String, String> collect = new HashMap<>();
                    collect.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
                    collect.put("questionId", questionList.get(currIndex).getId());
                    post("https://www.edu-platform.example/yd-interface/question/collect", collect, "正在提交...", COLLECT_REQUST);
                }
                break;
        }
    }

    private void showPanel(View panel) {
        // Visibility is read before both panels are hidden, so tapping the open panel closes it
        // and tapping the other one switches panels.
        boolean show = panel.getVisibility() != View.VISIBLE;
        fl_catalogue.setVisibility(View.GONE);
        rv_answer_sheet.setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 答题卡: 按题型分组; 显示了解析的题已判对错
     */
    private List<AnswerSheetBean> answerSheet() {
        Map<String, List<AnswerSheetBean.AnswerCard>> groups = new LinkedHashMap<>();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionDetailBean.QuestionListBean question = questionList.get(i);
            // Question types are grouped in first-seen order. Card numbers are page numbers i + 1,
            // so a group's numbers skip values when types interleave.
            String name = question.getQuestionType().getName();
            if (!groups.containsKey(name)) {
                groups.put(name, new ArrayList<AnswerSheetBean.AnswerCard>());
            }
            // A page whose view is not created yet counts as not judged; a page counts as judged
            // when its analysis section is visible.
            View page = fragments.get(i).getView();
            boolean judge = page != null && page.findViewById(R.id.linear_analysis).getVisibility() == View.VISIBLE;
            groups.get(name).add(new AnswerSheetBean.AnswerCard(i + 1, isAccomplish(question), judge, isCorrect(question)));
        }
        List<AnswerSheetBean> sheet = new ArrayList<>();
        for (Map.Entry<String, List<AnswerSheetBean.AnswerCard>> group : groups.entrySet()) {
            sheet.add(new AnswerSheetBean(group.getKey(), group.getValue()));
        }
        return sheet;
    }

    /**
     * 目录中选了章节 categoryId: 小节则做它的题, 有子章节则列出子章节
     */
    public void changeChapteridList() {
        // Finds categoryId in the current chapterList and does nothing if it is absent.
        for (ChapterBean chapter : chapterList) {
            if (chapter.getId().equals(categoryId)) {
                // childrenFlag 0 marks a leaf, which becomes the new object: the title is set, the
                // panel closes and its questions are reloaded. Otherwise the child chapters are
                // fetched, and CHILD_CHAPTER_REQUST fills the catalogue with them.
                if (chapter.getChildrenFlag() == 0) {
                    object = chapter;
                    tv_title.setText(chapter.getChapterName());
                    fl_catalogue.setVisibility(View.GONE);
                    ((QuestionCatalogueFrament) catalogueFrament).notifyData(chapterList);
                    requestData();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("parentId", categoryId);
                    params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
                    get("https://www.edu-platform.example/yd-interface/question/child-chapter-list", params, "正在加载...", CHILD_CHAPTER_REQUST);
                }
                return;
            }
        }
    }

    /**
     * 答题卡的题号 (从1起)
     */
    public void setCurrentItem(int serialNumber) {
        // Card number 3 selects page index 2, closes both panels and jumps without animation.
        pagerChange(serialNumber - 1, true, false);
    }

    /**
     * 翻到第 index 页; closePanel 时收起答题卡和目录
     */
    public void pagerChange(int index, boolean closePanel, boolean smoothScroll) {
        // currIndex is set here as well because onPageSelected does not fire when the requested
        // page is already shown.
        currIndex = index;
        viewPager.setCurrentItem(index, smoothScroll);
        if (closePanel) {
            fl_catalogue.setVisibility(View.GONE);
            rv_answer_sheet.setVisibility(View.GONE);
        }
    }
}
