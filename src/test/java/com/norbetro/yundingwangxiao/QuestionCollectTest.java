/*
 * Robolectric tests drive the question-bank tab of one stored subject into the collection,
 * mistakes and own-question-bank screens, and check their lists, the question screen they open,
 * and what server.db gives back. One MainActivity controller in main is shared by the helpers
 * within a test: tab() stores the subject and starts the activity only on first use, and later
 * calls reuse it. more() taps an entry of the tab's ⋮ popup, unfold() expands a chapter row, and
 * question() taps that chapter's first question. Each helper waits on screen state rather than on
 * time. Tests change data either in server.db before a screen opens, or through the UI before
 * reopening a list.
 */
package com.norbetro.yundingwangxiao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.activity.ChapterActivity;
import com.norbetro.yundingwangxiao.activity.CollectActivity;
import com.norbetro.yundingwangxiao.activity.MistakesActivity;
import com.norbetro.yundingwangxiao.activity.MyQuestionActivity;
import com.norbetro.yundingwangxiao.activity.QuestionDetailActivity;
import com.norbetro.yundingwangxiao.activity.TestPaperActivity;
import com.norbetro.yundingwangxiao.frament.QuestionCollectFrament;
import com.norbetro.yundingwangxiao.frament.QuestionMistakesFrament;
import com.norbetro.yundingwangxiao.frament.TestLibraryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [G] collected questions, mistakes and my question bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class QuestionCollectTest extends AppTest {
    /**
     * Null until tab() first runs; JUnit builds a new instance for each test, so each test starts
     * its own MainActivity.
     */
    private ActivityController<MainActivity> main;

    /** The 题库 tab of 中级经济师 (中级经济基础), once its columns are shown. */
    private View tab() throws Exception {
        // Only the first call stores the subject and starts the activity, so more() can run twice
        // in one test and land on the same tab.
        if (main == null) {
            // Both comma lists hold four entries in the same order; 1201 is the category id the
            // answer rows added below use.
            storeSubject("12", "中级经济师", "1201,1202,1203,1204", "中级经济基础,中级法规,中级人力资源,中级金融");
            main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // Index 3 is the 题库 tab named in the helper's comment; g3 later switches to index 5.
            main.get().navigationBar.selectTab(3);
        }
        View tab = page(main.get(), TestLibraryFragment.class);
        // The columns load asynchronously, so this waits for exactly three rows before any caller
        // looks up linear_more or linear_onClick in them.
        waitUntil(() -> ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildCount() == 3);
        return tab;
    }

    private <T extends Activity> T open(Activity from, Class<T> cls) {
        // opened gives the Intent that from sent for cls, and start builds that activity from it,
        // so the returned screen has the extras the app passed.
        return start(cls, opened(from, cls)).get();
    }

    /** ⋮ on the tab, then 收藏 or 错题. */
    private <T extends Activity> T more(int entry, Class<T> cls) throws Exception {
        click(tab().findViewById(R.id.linear_more));
        // The popup is read as the application's latest one, so it must be fetched right after the
        // ⋮ click; entry is linear_collect or linear_mistakes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return open(main.get(), cls);
    }

    /** Opens chapter row i (loading its questions) and returns its question list once shown. */
    private static RecyclerView unfold(Activity list, int i) throws Exception {
        row(list, R.id.recyclerView, i).findViewById(R.id.linear_onClick).performClick();
        RecyclerView questions = row(list, R.id.recyclerView, i).findViewById(R.id.recyclerView);
        // The first tap loads the chapter's questions behind a loading dialog, so this waits until
        // the nested list is shown and has rows.
        waitUntil(() -> questions.isShown() && questions.getChildCount() > 0);
        return questions;
    }

    /** Taps the first question of the unfolded list: the question screen once its `count` pages are there. */
    private QuestionDetailActivity question(Activity list, RecyclerView questions, int count) throws Exception {
        questions.getChildAt(0).performClick();
        QuestionDetailActivity q = open(list, QuestionDetailActivity.class);
        // Both the list size and the last page are awaited; for example, count 2 waits until
        // QuestionBankTest.page(q, 1) exists.
        waitUntil(() -> q.questionList.size() == count && QuestionBankTest.page(q, count - 1) != null);
        return q;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void g1CollectedQuestionsByChapterOpenAsTheCollectionAndCanBeUncollected() throws Exception {
        CollectActivity collect = more(R.id.linear_collect, CollectActivity.class);
        // Its result is unused; the call is made so the third chapter row exists before the whole
        // screen text is compared.
        row(collect, R.id.recyclerView, 2);
        assertEquals("收藏\n第一章 市场需求、供给与均衡价格\n第二节 无差异曲线与预算约束\n2024年中级经济基础真题\n", screen(collect));
        RecyclerView questions = unfold(collect, 0);
        assertEquals("1、需求曲线向右下方倾斜的原因是( )。\n2、关于均衡价格，下列说法正确的有( )。\n", texts(questions));
        QuestionDetailActivity q = question(collect, questions, 2);
        // Position 1/2 and 已收藏 because every question in this list is a collected one.
        assertEquals("收藏夹 1/2 已收藏", text(q, R.id.tv_title) + " " + text(q, R.id.tv_num) + " " + text(q, R.id.tv_collect));
        // No submit button when the question screen is showing the collection.
        assertFalse(q.findViewById(R.id.tv_submit).isShown());
        click(q.findViewById(R.id.tv_catalogue));// the collection's questions
        RecyclerView list = q.findViewById(R.id.fl_catalogue).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("1.需求曲线向右下方倾斜的原因是( )。\n2.关于均衡价格，下列说法正确的有( )。\n", texts(list));
        // Picking entry 2 jumps the pager to 2/2 and hides the catalogue.
        list.getChildAt(1).performClick();
        assertEquals("2/2", text(q, R.id.tv_num));
        assertFalse(list.isShown());
        click(q.findViewById(R.id.tv_collect));
        // Uncollecting goes through the server, so the label's return to 收藏 is awaited.
        waitUntil(() -> text(q, R.id.tv_collect).equals("收藏"));

        CollectActivity again = more(R.id.linear_collect, CollectActivity.class);
        // Reopened, the chapter lists only question 1; the one just uncollected is gone.
        assertEquals("1、需求曲线向右下方倾斜的原因是( )。\n", texts(unfold(again, 0)));
    }

    @Test
    public void g2MistakesByChapterOpenAsTheMistakeCollection() throws Exception {
        MistakesActivity mistakes = more(R.id.linear_mistakes, MistakesActivity.class);
        row(mistakes, R.id.recyclerView, 1);
        assertEquals("错题\n第一节 效用理论\n第四章 市场结构理论\n", screen(mistakes));
        RecyclerView questions = unfold(mistakes, 0);
        assertEquals("1、序数效用论的基本假设有( )。\n", texts(questions));
        QuestionDetailActivity q = question(mistakes, questions, 1);
        // 收藏 here, not 已收藏, because this mistake is not in the collection.
        assertEquals("错题集 1/1 收藏", text(q, R.id.tv_title) + " " + text(q, R.id.tv_num) + " " + text(q, R.id.tv_collect));
        click(q.findViewById(R.id.tv_parse));
        // The analysis page compares the stored answer AB with the correct ABC.
        assertTrue(texts(QuestionBankTest.page(q, 0)).endsWith("我的答案\nAB\n正确答案\nABC\n解析\n序数效用论认为效用只能排序，不能计量。\n"));
    }

    @Test
    public void theCatalogueOfTheCollectionAndOfTheMistakesIsKeptWhenTheSystemRecreatesTheScreen() throws Exception {
        CollectActivity collect = more(R.id.linear_collect, CollectActivity.class);
        QuestionDetailActivity q = question(collect, unfold(collect, 0), 2);
        click(q.findViewById(R.id.tv_catalogue));
        // recreate returns the new instance; its catalogue fragment still holds the collection's 2
        // entries, and below the mistakes' 1.
        assertEquals(2, ((RecyclerView) page(recreate(q), QuestionCollectFrament.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        MistakesActivity mistakes = more(R.id.linear_mistakes, MistakesActivity.class);
        QuestionDetailActivity m = question(mistakes, unfold(mistakes, 0), 1);
        click(m.findViewById(R.id.tv_catalogue));
        assertEquals(1, ((RecyclerView) page(recreate(m), QuestionMistakesFrament.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aMistakeShowsTheBlanksFilledBeforeAnEmptyLastOne() throws Exception {
        // the demo user's stored answer to the fill-in question: the first blank filled, the last one left empty
        server.db.getJSONArray("answers").add(JSON.parseObject("{loginId:'10001',categoryId:'1201',questionId:'q1201-14',userAnswer:'富有弹性|',right:false}"));
        MistakesActivity mistakes = more(R.id.linear_mistakes, MistakesActivity.class);
        QuestionDetailActivity q = question(mistakes, unfold(mistakes, 0), 1);
        click(q.findViewById(R.id.tv_parse));
        String text = texts(QuestionBankTest.page(q, 0));
        assertTrue(text, text.contains("我的答案\n1、富有弹性\n正确答案\n1、富有弹性 2、缺乏弹性\n"));
    }

    @Test
    public void aQuestionAnsweredWrongIsAMistakeAndOneAnsweredRightIsNot() throws Exception {
        tab().findViewById(R.id.linear_onClick).performClick();// 章节练习 › 第一章
        ChapterActivity chapters = open(main.get(), ChapterActivity.class);
        row(chapters, R.id.swipe_target, 0).performClick();
        QuestionDetailActivity q = open(chapters, QuestionDetailActivity.class);
        // The chapter has six questions; answers go to index 0 (wrong) and index 5 (right).
        waitUntil(() -> q.questionList.size() == 6 && QuestionBankTest.page(q, 5) != null);
        QuestionBankTest.answer(q, 0, "B");// wrong
        QuestionBankTest.answer(q, 5, "1");// right
        click(q.findViewById(R.id.tv_submit));
        // Submitting finishes the question screen; the mistakes list is opened only after that.
        waitUntil(q::isFinishing);

        MistakesActivity mistakes = more(R.id.linear_mistakes, MistakesActivity.class);
        row(mistakes, R.id.recyclerView, 2);
        // A third row, 第一章, now comes before the two chapters already in the data.
        assertEquals("错题\n第一章 市场需求、供给与均衡价格\n第一节 效用理论\n第四章 市场结构理论\n", screen(mistakes));
        // Only the wrongly answered question is listed; the one at index 5 is not.
        assertEquals("1、需求曲线向右下方倾斜的原因是( )。\n", texts(unfold(mistakes, 0)));
    }

    @Test
    public void aChapterOpenedASecondTimeFoldsWithoutANewRequest() throws Exception {
        CollectActivity collect = more(R.id.linear_collect, CollectActivity.class);
        // Three taps in turn: open, fold, open again.
        for (int i = 0; i < 3; i++) {
            row(collect, R.id.recyclerView, 0).findViewById(R.id.linear_onClick).performClick();
            // Only the first tap fetches the questions; on later taps the latest dialog is still
            // that first one, now closed, so isShowing is false.
            assertEquals(i == 0, ShadowDialog.getLatestDialog().isShowing());// 正在加载... only the first time
            // shown runs true, false, true over i = 0, 1, 2.
            boolean shown = i != 1;
            waitUntil(() -> row(collect, R.id.recyclerView, 0).findViewById(R.id.recyclerView).isShown() == shown);
        }
    }

    @Test
    public void g3MyQuestionBanksOpenTheirChaptersOrPapers() throws Exception {
        // The bank tab stores the subject this screen lists.
        tab();// the question bank tab stores the subject (中级经济基础)
        main.get().navigationBar.selectTab(5);
        // The view is null until the 我的 page is built, hence the null check before isShown.
        waitUntil(() -> main.get().findViewById(R.id.linear_my_question) != null && main.get().findViewById(R.id.linear_my_question).isShown());
        click(main.get().findViewById(R.id.linear_my_question));
        MyQuestionActivity mine = open(main.get(), MyQuestionActivity.class);
        View group = row(mine, R.id.recyclerView, 0);
        // Each group row holds its own list; its third row (模拟试卷) is awaited before the screen
        // text is compared.
        row(group, R.id.recyclerView, 2);
        assertEquals("我的题库\n中级经济基础全程班\n章节练习\n历年真题\n模拟试卷\n", screen(mine));
        ((RecyclerView) group.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Group row 0, 章节练习, opens the chapter list.
        ChapterActivity chapters = open(mine, ChapterActivity.class);
        row(chapters, R.id.swipe_target, 3);
        assertTrue(screen(chapters).startsWith("章节练习\n第一章 市场需求、供给与均衡价格\n"));
        ((RecyclerView) group.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Group row 1, 历年真题, opens the paper list, which has two papers of 3 and 1 questions.
        TestPaperActivity papers = open(mine, TestPaperActivity.class);
        row(papers, R.id.swipe_target, 1);
        assertEquals("历年真题\n2024年中级经济基础真题\n本卷共 3题\n2023年中级经济基础真题\n本卷共 1题\n", screen(papers));
    }
}
