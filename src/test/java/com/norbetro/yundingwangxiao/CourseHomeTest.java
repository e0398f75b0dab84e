/*
 * Robolectric tests of the home, course and discover tabs and the search screen, run against the
 * stub server that AppTest starts. Each test stores a subject list, builds MainActivity, and waits
 * on the main looper until the server's replies are on screen. It then taps views and checks
 * either the intent of the screen that opened or the counts and texts of lists. Expected ids,
 * titles and counts such as 10 and 12 come from the stub server's data. The helpers here pick a
 * bottom tab's page, count a list's items, and wait for an article's web view to load.
 */
package com.norbetro.yundingwangxiao;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.norbetro.yundingwangxiao.activity.ArticleDetailActivity;
import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.activity.CourseSeekActivity;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.ui.live.LivePlayActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [B] the recommend, course and discover pages, articles and search, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class CourseHomeTest extends AppTest {

    /**
     * The subject is stored before the activity is built, so the activity is created with it
     * already in storage.
     */
    private MainActivity startMain(String categoryIdS) {
        storeSubject("12", "中级经济师", categoryIdS, "");
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    /**
     * Returns the view of the first fragment that reports itself visible once the tab is selected,
     * or null when there is none.
     */
    private static View tab(MainActivity main, int index) {
        main.navigationBar.selectTab(index);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) return fragment.getView();
        }
        return null;
    }

    private static int count(View page, int recyclerViewId) {
        // Reads the adapter's item count, not the number of laid-out rows, so items scrolled off
        // screen are counted as well.
        return ((RecyclerView) page.findViewById(recyclerViewId)).getAdapter().getItemCount();
    }

    private ArticleDetailActivity openArticle(Intent intent) throws Exception {
        ArticleDetailActivity article = start(ArticleDetailActivity.class, intent).get();
        // An article is shown either as a loaded URL or as HTML data, so the wait ends on
        // whichever of the two the web view received.
        waitUntil(() -> shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl() != null
                || shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return article;
    }

    @Test
    public void bannerCardOpensItsArticle() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        // row waits for the first card of the banner list before it is tapped.
        click(row(main, R.id.recyclerView, 0).findViewById(R.id.imageView));
        ArticleDetailActivity article = openArticle(opened(main, ArticleDetailActivity.class));
        assertEquals("考试院官方通知", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://www.school.example/h5/notice.html", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void qualityCoursesMyCourseCardAndHotCoursesOpenTheirScreens() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        // Waiting for the first hot-course row means the home page's loads have arrived before any
        // card is tapped.
        row(main, R.id.content_recycleView, 0);
        waitUntil(() -> screen(main).contains("中级人力资源全程班"));// the latest bought course of these subjects
        click(main.findViewById(R.id.iv_qualityCourseRight));
        assertEquals("p1202", opened(main, CourseInfoActivity.class).getStringExtra("productId"));// 2nd recommended
        click(main.findViewById(R.id.ll_mineCourse));
        assertEquals("p1203", opened(main, MyCoursesInfoActivity.class).getStringExtra("sourceId"));
        // The permissions are granted before this tap because opening MineCourseActivity depends
        // on the storage check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.tv_mineCourse));
        // getIntExtra falls back to 0, so a missing extra fails this check rather than passing
        // silently.
        assertEquals(1, opened(main, MineCourseActivity.class).getIntExtra("FRAGMENT_INDEX", 0));
        click(row(main, R.id.content_recycleView, 0).findViewById(R.id.linear_onClick));
        assertEquals("p1213", opened(main, CourseInfoActivity.class).getStringExtra("productId"));// most bought
    }

    @Test
    public void withoutABoughtCourseTheCardShowsTheRedeemedOne() throws Exception {
        MainActivity main = startMain("1202");
        waitUntil(() -> screen(main).contains("中级法规习题班"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The redeemed-course card opens the same screen with page index 2 instead of 1.
        click(main.findViewById(R.id.iv_mineCourse));
        assertEquals(2, opened(main, MineCourseActivity.class).getIntExtra("FRAGMENT_INDEX", 0));
    }

    @Test
    public void todaysLiveIsReservedOnTheServerAndOpensTheLiveRoom() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        waitUntil(() -> screen(main).contains("中级法规高频考点"));
        TextView count = (TextView) main.findViewById(R.id.tv_reserveCountToday);
        // Only the digits of the label are kept, so words around the count do not affect the
        // number read.
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
        click(main.findViewById(R.id.tv_reserveToday));
        waitUntil(() -> "已预约".contentEquals(((TextView) main.findViewById(R.id.tv_reserveToday)).getText()));
        // After one reservation, the count shown must have risen by exactly one.
        assertEquals(before + 1, Integer.parseInt(count.getText().toString().replaceAll("\\D", "")));
        click(main.findViewById(R.id.tv_liveMore));// the live tab, reloaded by event 19, reads the server's new answer
        waitUntil(() -> screen(main).contains("中级法规高频考点") && screen(main).contains("已预约"));
        // Returns to the home tab so the live item tapped next is the one on the home page.
        main.navigationBar.selectTab(0);
        click(main.findViewById(R.id.ll_liveItem));
        // The live room opens after an asynchronous step, so the test waits for a started activity
        // before checking the intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent live = opened(main, LivePlayActivity.class);
        assertEquals("L2", live.getStringExtra("liveID"));
        // Only the stream's scheme is checked, not the whole address.
        assertTrue(live.getStringExtra("broadUrl").startsWith("rtmp://"));
    }

    @Test
    public void hotCoursesLoadTheNextPageAndStopAtTheEnd() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        row(main, R.id.content_recycleView, 0);
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.content_recycleView);
        // Rebinding row 1's holder to item 0 must give exactly row 0's texts, so any tag view left
        // over from the earlier item would show up as extra text.
        assertEquals(texts(hot.getChildAt(0)), rebound(hot, 1, 0));// a row of four tags recycled for a course of one
        // getRootView gives the window's root, so count can find the list from the top of the view
        // tree.
        View page = main.findViewById(R.id.content_recycleView).getRootView();
        assertEquals(10, count(page, R.id.content_recycleView));
        SwipeToLoadLayout pull = (SwipeToLoadLayout) main.findViewById(R.id.swipeToLoadLayout);
        // Setting the loading state by hand starts the load-more listener as a user's pull would.
        pull.setLoadingMore(true);
        // The first page holds 10 items and the second adds 2.
        waitUntil(() -> count(page, R.id.content_recycleView) == 12);
        pull.setLoadingMore(true);// past the end: nothing more, nothing lost
        // There is no event that signals "nothing more", so the test lets the looper run for a
        // fixed 500 ms and then checks that the count is unchanged.
        long asked = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - asked > 500);
        assertEquals(12, count(page, R.id.content_recycleView));
    }

    @Test
    public void coursePageListsPagesOpensACourseAndShowsEmpty() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        // Tab 1 is the course page.
        View page = tab(main, 1);
        // swipe_target is the list inside the page's SwipeToLoadLayout.
        click(row(page, R.id.swipe_target, 0).findViewById(R.id.linear_onClick));
        assertEquals("p1201", opened(main, CourseInfoActivity.class).getStringExtra("productId"));
        System.setProperty("yd.server", "http://127.0.0.1:1");// a failed load-more ends the loading state
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // The failed load shows a toast, and waiting for it ensures that load has finished before
        // the server address is restored.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        System.setProperty("yd.server", server.url());
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading succeeds after the failure, which shows the failed attempt did not leave the
        // layout stuck in its loading state.
        waitUntil(() -> count(page, R.id.swipe_target) == 12);

        MainActivity other = startMain("9999");// a subject without courses
        tab(other, 1);
        // empty_layout is looked up on every turn because it may not be in the view tree until the
        // empty state is shown.
        waitUntil(() -> other.findViewById(R.id.empty_layout) != null && other.findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void discoverBannerChipsAndArticlesOpenTheirArticle() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        // Tab 2 is the discover page; its first list row is awaited before the banner is tapped.
        View page = tab(main, 2);
        row(page, R.id.content_recycleView, 0);
        click(page.findViewById(R.id.iv_bannerPath));
        assertEquals("中级经济师60天冲刺计划", opened(main, ArticleDetailActivity.class).getStringExtra("title"));
        FlexboxLayout chips = page.findViewById(R.id.flexbox_layout);
        click(chips.getChildAt(chips.getChildCount() - 1));// 成绩查询: an outside link
        ArticleDetailActivity link = openArticle(opened(main, ArticleDetailActivity.class));
        assertEquals("https://www.school.example/h5/score.html", shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl());
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading the next page first checks that the first row is still the same article after
        // the list grows from 10 to 12.
        waitUntil(() -> count(page, R.id.content_recycleView) == 12);
        View first = row(page, R.id.content_recycleView, 0);
        // The row's texts are passed as the failure message, so a failed check shows what the row
        // actually held.
        assertTrue(texts(first), texts(first).contains("中级经济基础必背公式") && texts(first).contains("2210"));
        click(first.findViewById(R.id.linear_onClick));// an article of the app: loaded by its id
        ArticleDetailActivity article = openArticle(opened(main, ArticleDetailActivity.class));
        String html = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // For an article of the app, the body arrives as HTML data loaded into the web view, not
        // as a URL.
        assertTrue(html, html.startsWith("<p>"));
    }

    @Test
    public void searchRefusesEmptyFindsPagesKeepsHistoryAndClearsIt() throws Exception {
        MainActivity main = startMain("1201,1202,1203,1204");
        // In the main window, the first view with this id is the search entry, which opens
        // CourseSeekActivity.
        click(main.findViewById(R.id.linear_onClick));
        CourseSeekActivity seek = start(CourseSeekActivity.class, opened(main, CourseSeekActivity.class)).get();
        FlexboxLayout hot = (FlexboxLayout) seek.findViewById(R.id.flexbox_layout);
        // The hot-search chips are filled from the server, five of them before any search.
        waitUntil(() -> hot.getChildCount() == 5);
        assertEquals("精讲", ((TextView) hot.getChildAt(0)).getText().toString());
        click(seek.findViewById(R.id.tv_search));
        // An empty query only shows this toast and leaves the hot panel in view.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(seek.findViewById(R.id.linear_hot).isShown());
        ((EditText) seek.findViewById(R.id.et_seek)).setText("班");
        click(seek.findViewById(R.id.tv_search));
        // A search shows the first page of 10 results, and load-more then adds one more.
        waitUntil(() -> count(seek.getWindow().getDecorView(), R.id.swipe_target) == 10);
        ((SwipeToLoadLayout) seek.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitUntil(() -> count(seek.getWindow().getDecorView(), R.id.swipe_target) == 11);
        assertFalse(screen(seek).contains("中级经济基础公开课"));
        click(row(seek, R.id.swipe_target, 0).findViewById(R.id.linear_onClick));
        assertEquals("p1201", opened(seek, CourseInfoActivity.class).getStringExtra("productId"));
        RecyclerView found = (RecyclerView) seek.findViewById(R.id.swipe_target);
        assertEquals(texts(found.getChildAt(1)), rebound(found, 0, 1));// a row of four tags recycled for a course of two

        // A new search screen reads the saved search history, which now includes the query just
        // searched.
        CourseSeekActivity again = start(CourseSeekActivity.class, new Intent(seek, CourseSeekActivity.class)).get();
        waitUntil(() -> ((FlexboxLayout) again.findViewById(R.id.flexbox_layout)).getChildCount() == 6);// 班 is searched now
        click(row(again, R.id.swipe_target, 0).findViewById(R.id.linear_onClick));// the history row 班
        waitUntil(() -> count(again.getWindow().getDecorView(), R.id.swipe_target) == 10);
        CourseSeekActivity third = start(CourseSeekActivity.class, new Intent(seek, CourseSeekActivity.class)).get();
        // Before any search, the list on the search screen holds the history rows, one here.
        assertEquals(1, count(third.getWindow().getDecorView(), R.id.swipe_target));
        click(third.findViewById(R.id.linear_delete));
        // The count is read straight after the tap without waiting, so clearing the history must
        // empty the list at once.
        assertEquals(0, count(third.getWindow().getDecorView(), R.id.swipe_target));
    }
}
