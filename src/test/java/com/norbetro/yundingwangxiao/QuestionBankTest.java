/*
 * Robolectric tests take the question bank tab through chapters, sections and papers into the
 * question pager, against a fake server. They answer every question type as a user would, then
 * read back the answer sheet, the report and the refreshed tab counts. `questionTab` stores the
 * subject, starts MainActivity and keeps its controller in `mainController`, so each test calls it
 * before `tab`, `practise` or `open` from the main activity. The pager helpers find a question's
 * page by matching its stem, then drive option rows, blanks and the 解析, sheet and 交卷 buttons.
 * Question types are told apart by the codes "0" to "5".
 */
package com.norbetro.yundingwangxiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.activity.AnswerReportActivity;
import com.norbetro.yundingwangxiao.activity.ChapterActivity;
import com.norbetro.yundingwangxiao.activity.ChildChapterActivity;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.activity.TestPaperActivity;
import com.norbetro.yundingwangxiao.frament.TestLibraryFragment;
import com.norbetro.yundingwangxiao.utils.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [F] the question bank tab, chapters, papers, answering every type, the answer sheet, submitting and the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class QuestionBankTest extends AppTest {
    /**
     * Set by `questionTab`. `tab` and `practise` read the activity from it, and the fifth test
     * pauses and resumes it to bring the tab back.
     */
    private ActivityController<MainActivity> mainController;

    /** The 题库 tab of the demo user's 中级经济师 subjects, once its counts are shown. */
    private View questionTab() throws Exception {
        storeSubject("12", "中级经济师", "1201,1202,1203,1204", "中级经济基础,中级法规,中级人力资源,中级金融");
        mainController = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        mainController.get().navigationBar.selectTab(3);
        // The tab counts as ready once its column list has three rows.
        waitUntil(() -> ((RecyclerView) tab().findViewById(R.id.recyclerView)).getChildCount() == 3);
        return tab();
    }

    private View tab() throws Exception {
        return page(mainController.get(), TestLibraryFragment.class);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so views outside the content layout are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // Takes the intent `from` started for `cls` and launches that class with it, returning the
        // controller.
        return start(cls, opened(from, cls));
    }

    /** Tab › 章节练习 › chapter row `chapter` (a leaf) › its questions. */
    private QuestionDetailActivity practise(int chapter) throws Exception {
        // `findViewById` on the column list returns the first match, which is the 章节练习 column.
        tab().findViewById(R.id.recyclerView).findViewById(R.id.linear_onClick).performClick();
        ChapterActivity chapters = open(mainController.get(), ChapterActivity.class).get();
        // The row must be a chapter that leads straight to questions; chapters with sections open
        // a section list instead.
        row(chapters, R.id.swipe_target, chapter).performClick();
        QuestionDetailActivity q = open(chapters, QuestionDetailActivity.class).get();
        // Ready once the list is filled and the last question's page is among the pager's
        // children.
        waitUntil(() -> !q.questionList.isEmpty() && page(q, q.questionList.size() - 1) != null);
        return q;
    }

    /** The page of question i. */
    static View page(QuestionDetailActivity q, int i) {
        ViewPager pager = (ViewPager) q.findViewById(R.id.viewPager);
        for (int k = 0; k < pager.getChildCount(); k++) {
            // Pager children are matched by stem text, so this relies on stems being distinct
            // within one list; a page not yet created gives null.
            if (text(pager.getChildAt(k), R.id.tv_content).equals(q.questionList.get(i).getStem())) {
                return pager.getChildAt(k);
            }
        }
        return null;
    }

    /** Turns to question i and answers it as a user does: taps options (to the given letters), types blanks, taps 对/错. */
    static void answer(QuestionDetailActivity q, int i, String value) throws Exception {
        ((ViewPager) q.findViewById(R.id.viewPager)).setCurrentItem(i);
        RecyclerView options = (RecyclerView) page(q, i).findViewById(R.id.recyclerView);
        waitUntil(() -> options.getChildCount() > 0);
        // Type codes used here: "0" single, "1" and "2" choose several, "3" blanks, "4" short
        // answer, "5" true/false.
        String type = q.questionList.get(i).getQuestionType().getType();
        for (int k = 0; k < options.getChildCount(); k++) {
            View option = options.getChildAt(k);
            // Row k stands for letter 'A' + k, so row 2 is "C".
            String letter = String.valueOf((char) ('A' + k));
            if (type.equals("0") && value.equals(letter)
                    || "12".contains(type) && TextUtil.getText(q.questionList.get(i).getUserAnswer()).contains(letter) != value.contains(letter)) {
                option.findViewById(R.id.linear_onClick).performClick();
            } else if (type.equals("3")) {
                ((EditText) option.findViewById(R.id.et_content)).setText(value.split("\\|")[k]);
            } else if (type.equals("4")) {
                ((EditText) option.findViewById(R.id.et_answer)).setText(value);
            }
        }
        if (type.equals("5")) {
            // Only the first row carries the true/false buttons: "1" taps 对 and anything else taps
            // 错.
            options.getChildAt(0).findViewById(value.equals("1") ? R.id.linear_right : R.id.linear_mistake).performClick();
        }
        if ("12".contains(type)) {
            // The multi-letter types need the separate submit button; the other types take their
            // answer without it.
            page(q, i).findViewById(R.id.sl_submitMultiple).performClick();
        }
        // Runs the posted main-thread work, so the page reflects the answer before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows (or hides) the analysis of question i with 解析. */
    private static boolean analysis(QuestionDetailActivity q, int i, boolean shown) {
        ((ViewPager) q.findViewById(R.id.viewPager)).setCurrentItem(i);
        // `tv_parse` acts on the current page, so the pager is moved to question i first.
        View analysis = page(q, i).findViewById(R.id.linear_analysis);
        // Taps only when the state differs; tapping unconditionally would flip an analysis that is
        // already as wanted.
        if (analysis.isShown() != shown) {
            click(q.findViewById(R.id.tv_parse));
        }
        // Returns the real state, so callers can assert that the toggle took effect.
        return analysis.isShown();
    }

    /** Opens the answer sheet: each card's number and state (+ right, - wrong, * answered, . not done). */
    private static String sheet(QuestionDetailActivity q) throws Exception {
        click(q.findViewById(R.id.tv_sheet));
        RecyclerView groups = (RecyclerView) q.findViewById(R.id.rv_answer_sheet);
        // Ready once the last group's card list has been bound, which means every group above it
        // exists too.
        waitUntil(() -> groups.getChildCount() > 0 && ((RecyclerView) groups.getChildAt(groups.getChildCount() - 1).findViewById(R.id.recyclerView)).getChildCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (int g = 0; g < groups.getChildCount(); g++) {
            sb.append(text(groups.getChildAt(g), R.id.tv_title)).append(':');
            RecyclerView cards = (RecyclerView) groups.getChildAt(g).findViewById(R.id.recyclerView);
            for (int c = 0; c < cards.getChildCount(); c++) {
                TextView card = cards.getChildAt(c).findViewById(R.id.tv_title);
                int color = card.getCurrentTextColor();
                // Card states are read from the resolved text colours: green is right, the read
                // colour is wrong, the primary colour is answered and any other colour is not
                // done. For example, answering questions 1 and 3 of a paper gives "单选题:1* 多选题:2.
                // 判断题:3*".
                sb.append(card.getText()).append(color == ContextCompat.getColor(q, R.color.text_green) ? "+" : color == ContextCompat.getColor(q, R.color.text_read) ? "-"
                        : color == ContextCompat.getColor(q, R.color.colorPrimary) ? "*" : ".").append(' ');
            }
        }
        return sb.toString().trim();
    }

    /** 交卷, and the report it opens once loaded. */
    private AnswerReportActivity submit(QuestionDetailActivity q) throws Exception {
        click(q.findViewById(R.id.tv_submit));
        // 交卷 finishes the question activity before the report starts from it.
        waitUntil(q::isFinishing);
        AnswerReportActivity report = open(q, AnswerReportActivity.class).get();
        // Row 2 of the report's list is requested before the report is returned.
        row(report, R.id.recyclerView, 2);
        return report;
    }

    @Test
    public void f1TabShowsCountsAccuracyAndColumnsAndSwitchesSubject() throws Exception {
        View tab = questionTab();
        waitUntil(() -> texts(tab).contains("模拟试卷"));
        // Counts and accuracy belong to the first sub-subject; the whole tab text is compared line
        // by line.
        assertEquals("中级经济基础\n更多\n8\n已做题数\n75.0%\n正确率\n章节练习\n按教材章节逐章练习\n历年真题\n近五年真题\n模拟试卷\n名师押题模拟\n", texts(tab));
        String[] expected = {"", "0 0%", "4 100.0%"};// 中级法规: nothing done yet; 中级人力资源: all right
        // Picking 2 and then 1 changes the subject on every pass, so each wait sees the new
        // counts. Index 0 of `expected` is never used.
        for (int subject : new int[]{2, 1}) {
            click(tab.findViewById(R.id.linear_choice_subject));
            RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
            waitUntil(() -> subjects.getChildCount() == 4);
            assertEquals("中级经济基础\n中级法规\n中级人力资源\n中级金融\n", texts(subjects));
            subjects.getChildAt(subject).performClick();
            // Waits for the count and accuracy pair shown for the picked subject.
            waitUntil(() -> (text(tab, R.id.tv_questionCount) + " " + text(tab, R.id.tv_accuracy)).equals(expected[subject]));
            assertEquals(subject == 1 ? "中级法规" : "中级人力资源", text(tab, R.id.tv_title));
        }
    }

    @Test
    public void f2ChaptersNestDownToQuestionsAndALockedOneOffersThePurchase() throws Exception {
        questionTab();
        tab().findViewById(R.id.linear_onClick).performClick();// 章节练习
        ChapterActivity chapters = open(mainController.get(), ChapterActivity.class).get();
        // Row 3 is requested first, so all four chapters are laid out before the screen is read.
        row(chapters, R.id.swipe_target, 3);
        assertEquals("章节练习\n第一章 市场需求、供给与均衡价格\n0/6\n第二章 消费者行为分析\n5/6\n第三章 生产和成本理论\n0/1\n第四章 市场结构理论\n3/3\n", screen(chapters));
        View list = chapters.findViewById(R.id.swipeToLoadLayout);// pull to refresh
        // A downward drag from y = 100 to y = 500, 400 pixels over 100 ms, is enough to trigger
        // the refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 500, 0));
        // The refresh raises a loading dialog, and the test waits until it is hidden again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());// 正在加载...
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        row(chapters, R.id.swipe_target, 2).performClick();// 第三章 is the unbought p1202's
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("提示\n亲，您还没有购买相关试题哦!点击确认按钮进行购买\n取消\n确定\n", texts(dialog));
        // A locked chapter shows the purchase prompt instead of starting anything.
        assertEquals(null, shadowOf(chapters).getNextStartedActivity());
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming opens the course page with the locked chapter's product id.
        assertEquals("p1202", opened(chapters, CourseInfoActivity.class).getStringExtra("productId"));

        row(chapters, R.id.swipe_target, 1).performClick();// 第二章 has sections
        ChildChapterActivity sections = open(chapters, ChildChapterActivity.class).get();
        row(sections, R.id.swipe_target, 1);
        // Each section row shows done over total questions.
        assertEquals("第二章 消费者行为分析\n第一节 效用理论\n3/3\n第二节 无差异曲线与预算约束\n2/3\n", screen(sections));
        row(sections, R.id.swipe_target, 1).performClick();
        QuestionDetailActivity q = open(sections, QuestionDetailActivity.class).get();
        waitUntil(() -> q.questionList.size() == 3 && page(q, 0) != null);
        // Title and position on the pager show the section name and "1/3".
        assertEquals("第二节 无差异曲线与预算约束 1/3", text(q, R.id.tv_title) + " " + text(q, R.id.tv_num));
        assertTrue(texts(page(q, 0)).startsWith("【单选题】\n无差异曲线斜率的绝对值是( )。\nA\n商品边际替代率\nB\n两种商品价格之比\n"));
    }

    @Test
    public void f3PapersAreExamsThatOpenNoAnalysisByThemselves() throws Exception {
        // Removing the flag from the fifth column row makes the third column's tap do nothing.
        server.db.getJSONArray("columns").getJSONObject(4).remove("freeFlag");// 模拟试卷 comes without its flag
        questionTab();
        ((RecyclerView) tab().findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.linear_onClick).performClick();
        assertNull(shadowOf(mainController.get()).getNextStartedActivity());// opens nothing, and no crash
        ((RecyclerView) tab().findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.linear_onClick).performClick();// 历年真题
        TestPaperActivity papers = open(mainController.get(), TestPaperActivity.class).get();
        row(papers, R.id.swipe_target, 1);
        assertEquals("历年真题\n2024年中级经济基础真题\n本卷共 3题\n2023年中级经济基础真题\n本卷共 1题\n", screen(papers));
        // The second paper is not bought, so tapping it raises the purchase dialog.
        row(papers, R.id.swipe_target, 1).performClick();// not bought
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("没有购买相关试题"));
        row(papers, R.id.swipe_target, 0).performClick();
        QuestionDetailActivity q = open(papers, QuestionDetailActivity.class).get();
        waitUntil(() -> q.questionList.size() == 3 && page(q, 2) != null);
        answer(q, 0, "A");
        answer(q, 2, "1");
        // In a paper, even the single-choice and true/false questions keep their analysis hidden
        // after being answered.
        assertFalse(page(q, 0).findViewById(R.id.linear_analysis).isShown());
        assertFalse(page(q, 2).findViewById(R.id.linear_analysis).isShown());
        // Answered cards show as answered, not right or wrong, until the paper is submitted.
        assertEquals("单选题:1* 多选题:2. 判断题:3*", sheet(q));
        AnswerReportActivity report = submit(q);
        // The score after submitting the paper.
        assertEquals("4", text(report, R.id.tv_grade));
    }

    @Test
    public void f4AnswersEveryTypeWithAnalysisAnswerSheetAndCatalogue() throws Exception {
        questionTab();
        QuestionDetailActivity q = practise(0);
        assertEquals("第一章 市场需求、供给与均衡价格 1/6", text(q, R.id.tv_title) + " " + text(q, R.id.tv_num));
        // Before any answer, the analysis of question 6 already colours 对 green as the correct
        // answer.
        analysis(q, 5, true);// the true/false one not answered: its analysis marks 对 right
        View trueOrFalse = ((RecyclerView) page(q, 5).findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(ContextCompat.getColor(q, R.color.text_green), ((TextView) trueOrFalse.findViewById(R.id.tv_right)).getCurrentTextColor());
        analysis(q, 5, false);
        // Correct answers for the six questions in order: single, multiple, indefinite, two
        // blanks, short answer and true/false.
        String[] answers = {"A", "ABC", "AB", "富有弹性|缺乏弹性", "保护价格", "1"};
        for (int i = 0; i < 6; i++) {
            answer(q, i, answers[i]);
            assertTrue(analysis(q, i, true));// single and true/false open it by themselves, choices after 提交
        }
        // For the blanks question, my answer and the correct answer are both listed per blank as
        // "1、… 2、…".
        assertTrue(texts(page(q, 3)).endsWith("我的答案\n1、富有弹性 2、缺乏弹性\n正确答案\n1、富有弹性 2、缺乏弹性\n解析\n按弹性系数与1的大小划分。\n"));
        assertTrue(texts(page(q, 4)).contains("我的答案\n保护价格\n正确答案\n保护价格\n解析\n保护价格也称支持价格或最低限价。"));
        // The helper returns the new state, so hiding must report false.
        assertFalse(analysis(q, 5, false));
        rebound((RecyclerView) page(q, 3).findViewById(R.id.recyclerView), 0, 1);// blank 1's row recycled for blank 2: the answers stay
        // Every question judged right shows "+", while the true/false card shows "*", answered.
        assertEquals("单选题:1+ 多选题:2+ 不定项选择题:3+ 填空题:4+ 简答题:5+ 判断题:6*", sheet(q));
        RecyclerView groups = (RecyclerView) q.findViewById(R.id.rv_answer_sheet);
        ((RecyclerView) groups.getChildAt(2).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.linear_onClick).performClick();
        assertEquals("3/6", text(q, R.id.tv_num));
        assertFalse(groups.isShown());

        click(q.findViewById(R.id.tv_catalogue));
        RecyclerView catalogue = (RecyclerView) q.findViewById(R.id.fl_catalogue).findViewById(R.id.recyclerView);
        waitUntil(() -> catalogue.getChildCount() == 4);
        // The catalogue lists four chapters; tapping 第二章 replaces them with its two sections.
        catalogue.getChildAt(1).findViewById(R.id.linear_onClick).performClick();// 第二章: its sections
        waitUntil(() -> catalogue.getChildCount() == 2);
        catalogue.getChildAt(0).findViewById(R.id.linear_onClick).performClick();// 第一节
        // Choosing a section reloads the pager with its three questions and closes the catalogue.
        waitUntil(() -> q.questionList.size() == 3 && page(q, 2) != null);
        assertFalse(catalogue.isShown());
        assertEquals("第一节 效用理论 1/3", text(q, R.id.tv_title) + " " + text(q, R.id.tv_num));
        // This section's questions show as answered from the user's earlier work.
        assertEquals("单选题:1* 判断题:2* 多选题:3*", sheet(q));// answered before
    }

    @Test
    public void f5SubmittingShowsTheReportAndRefreshesTheCounts() throws Exception {
        questionTab();
        QuestionDetailActivity q = practise(0);
        answer(q, 0, "A");
        // Question 1 is answered right and question 6 wrong (错 where 对 is correct). With four
        // unanswered, the report shows 1 right, 1 wrong and 4 unanswered out of 6.
        answer(q, 5, "0");
        AnswerReportActivity report = submit(q);
        assertEquals("答题报告\n1\n得分\n共6题，答错1题\n答对\n1\n答错\n1\n未答\n4\n查看错题\n全部解析\n中级经济基础全程班\n名师精讲\n考点串讲\n真题解析\n模考押题\n¥1280.00\n套餐\n3560人已购买\n返回列表\n", screen(report));

        click(report.findViewById(R.id.linear_check_wrong));
        QuestionDetailActivity wrong = open(report, QuestionDetailActivity.class).get();
        // 查看错题 opens only the one wrong question, with its analysis showing "错" against "对".
        waitUntil(() -> wrong.questionList.size() == 1 && page(wrong, 0) != null);
        assertTrue(texts(page(wrong, 0)).startsWith("【判断题】\n需求的变动表现为需求曲线的移动。\n对\n错\n我的答案\n错\n正确答案\n对\n解析\n"));
        // The review pager hides 交卷.
        assertFalse(wrong.findViewById(R.id.tv_submit).isShown());
        click(report.findViewById(R.id.linear_all_analytical));
        QuestionDetailActivity all = open(report, QuestionDetailActivity.class).get();
        // 全部解析 opens all six questions with every analysis shown.
        waitUntil(() -> all.questionList.size() == 6 && page(all, 5) != null);
        for (int i = 0; i < 6; i++) {
            assertTrue(page(all, i).findViewById(R.id.linear_analysis).isShown());
        }
        click(report.findViewById(R.id.linear_item));
        // The course card on the report opens the course page with product "p1201".
        assertEquals("p1201", opened(report, CourseInfoActivity.class).getStringExtra("productId"));
        click(report.findViewById(R.id.tv_back_list));
        assertTrue(report.isFinishing());

        mainController.pause().resume();// back on the tab: event 2 refreshes the counts
        // Before this test the tab showed 8 done at 75.0%, which is 6 right. Adding the 2 answered
        // here, 1 of them right, gives 7 of 10, so 70.0%.
        waitUntil(() -> text(tab(), R.id.tv_questionCount).equals("10"));
        assertEquals("70.0%", text(tab(), R.id.tv_accuracy));
    }

    @Test
    public void eachTypeIsJudgedRightAndWrongOnTheSheetAndByTheServer() throws Exception {
        questionTab();
        // Round 0 answers every question wrongly and round 1 correctly. Because round 1 starts
        // from round 0's answers, the choice toggling taps only the letters that differ, for
        // example "AB" to "ABC".
        String[][] rounds = {{"B", "AB", "A", "缺乏弹性|富有弹性", "最低限价", "0"}, {"A", "ABC", "AB", "富有弹性|缺乏弹性", "保护价格", "1"}};
        String[] sheets = {"单选题:1- 多选题:2- 不定项选择题:3- 填空题:4- 简答题:5- 判断题:6-", "单选题:1+ 多选题:2+ 不定项选择题:3+ 填空题:4+ 简答题:5+ 判断题:6+"};
        String[] reports = {"0 共6题，答错6题", "11 共6题，答错0题"};
        for (int round = 0; round < 2; round++) {
            QuestionDetailActivity q = practise(0);// the second time with the first answers in place
            for (int i = 0; i < 6; i++) {
                // Analyses left open from round 0 are hidden before answering again, then reopened
                // to trigger the judging.
                analysis(q, i, false);
                answer(q, i, rounds[round][i]);
                analysis(q, i, true);
            }
            assertEquals(sheets[round], sheet(q));
            AnswerReportActivity report = submit(q);
            // Score and mistake summary are checked together: 0 with six wrong, then 11 with none
            // wrong.
            assertEquals(reports[round], text(report, R.id.tv_grade) + " " + text(report, R.id.tv_mistakes_statistics));
        }
    }
}
