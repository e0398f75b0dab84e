/*
 * Drives the course detail screen along the path a user takes. openCard stores a subject, starts
 * the main screen, taps a home-page course row and then starts the Activity that the tap
 * requested. The helpers read into that screen: rowIn waits for a RecyclerView to hold enough
 * children, playlist selects the second tab, playing reads the player's text, and dialogRow looks
 * inside whichever dialog opened last. The tests check the intro page, recreation, switching spec
 * and curriculum, free and locked videos, recommended courses with pull-up paging, the open-now
 * and service buttons, and a detail request that fails.
 */
package com.norbetro.yundingwangxiao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.activity.CourseInfoActivity;
import com.norbetro.yundingwangxiao.frament.CourseInfoCourseFragment;
import com.norbetro.yundingwangxiao.frament.CourseInfoSowingSingleFragment;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [C] the course detail, reached from a course card of the home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class CourseInfoActivityTest extends AppTest {

    /** Taps the card at this row of the home page's courses: 中级经济基础公开课, 全程班, 中级人力资源全程班, 冲刺班. */
    private CourseInfoActivity openCard(int index) throws Exception {
        // Stored before MainActivity starts, so the home page opens with this subject already
        // chosen; the card indexes listed above are read from that page.
        storeSubject("12", "中级经济师", "1201,1202,1203,1204", "中级经济基础,中级法规,中级人力资源,中级金融");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        row(main, R.id.content_recycleView, index).findViewById(R.id.linear_onClick).performClick();
        // The tap only records an Intent on the main screen's shadow. The detail Activity is
        // started here from that Intent, so it receives whatever extras the card put in it.
        CourseInfoActivity info = start(CourseInfoActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // Looked up before returning, so every caller gets a screen whose playlist page already
        // exists.
        page(info, CourseInfoSowingSingleFragment.class);
        return info;
    }

    private static View rowIn(View root, int id, int index) throws Exception {
        // Counts laid-out children, not adapter items, so index must fall among rows currently on
        // screen. The RecyclerView is found again on each check rather than held.
        waitUntil(() -> ((RecyclerView) root.findViewById(id)).getChildCount() > index);
        return ((RecyclerView) root.findViewById(id)).getChildAt(index);
    }

    /**
     * Tab 1 is the second tab, and selecting it brings the playlist page forward before page looks
     * it up; the tests reach the intro page without any tab change.
     */
    private static View playlist(CourseInfoActivity info) throws Exception {
        ((TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(1).select();
        return page(info, CourseInfoSowingSingleFragment.class);
    }

    private static String playing(CourseInfoActivity info) {
        // The player shows the current video's title as its text. Trimming leaves an empty string
        // when nothing plays, which the spec test reads as stopped.
        return texts(info.findViewById(R.id.video_view)).trim();
    }

    private static View dialogRow(int index) throws Exception {
        // Rows come from the latest dialog's decor view, so after a pick opens a second dialog,
        // the same call reads that second one.
        return rowIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, index);
    }

    @Test
    public void introShowsPriceTagsSpecsLecturersAndContent() throws Exception {
        // Card 1 is 全程班, in the order listed on openCard.
        CourseInfoActivity info = openCard(1);
        View intro = page(info, CourseInfoCourseFragment.class);
        String text = texts(intro);
        for (String s : new String[]{"中级经济基础全程班", "名师精讲", "模考押题", "限时优惠", "全程班", "王老师", "李老师", "经济学硕士, 十年中级经济师辅导经验"}) {
            assertTrue(s + " in " + text, text.contains(s));
        }
        assertEquals("¥1280.00", ((TextView) info.findViewById(R.id.tv_price)).getText().toString());
        // Tapping the second lecturer row replaces the shared tv_introduce text with that
        // lecturer's introduction.
        rowIn(intro, R.id.recyclerView, 1).performClick();// 李老师
        assertEquals("注册会计师, 擅长财政税收", ((TextView) intro.findViewById(R.id.tv_introduce)).getText().toString());
        // The content is loaded as HTML data with a base URL, so the shadow's last loaded data
        // holds the markup itself, including the 100% width attribute.
        String html = shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("系统讲解中级经济基础全部考点") && html.contains("width=\"100%\""));
    }

    @Test
    public void introAndPlaylistAreShownAgainWhenTheSystemRecreatesTheScreen() throws Exception {
        // The screen is recreated after it has fully opened on card 1, so both pages below must
        // rebuild their content in the new instance.
        CourseInfoActivity info = recreate(openCard(1));
        assertTrue(texts(page(info, CourseInfoCourseFragment.class)).contains("中级经济基础全程班\n名师精讲"));
        // playlist is called inside the wait, so each check selects the tab and reads the
        // recreated screen's fragment until its first chapter appears.
        waitUntil(() -> texts(playlist(info)).startsWith("第一章 需求与供给\n试看\n需求理论(共3/3讲)"));
        waitUntil(() -> playing(info).equals("需求的影响因素"));
    }

    @Test
    public void pickingAnotherSpecAndCurriculumSpecReloadsThatProduct() throws Exception {
        CourseInfoActivity info = openCard(1);
        waitUntil(() -> playing(info).equals("需求的影响因素"));
        // linear_rank opens the spec dialog. Picking its row 1 opens a second dialog, and
        // dialogRow then reads that one because it is the latest.
        page(info, CourseInfoCourseFragment.class).findViewById(R.id.linear_rank).performClick();
        dialogRow(1).performClick();// 冲刺班
        String specs = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The second dialog lists one curriculum per subject for the 冲刺班 spec; row 0 below is
        // 中级经济基础冲刺班.
        assertEquals("中级经济基础冲刺班\n中级人力资源冲刺班\n中级财政税收冲刺班\n", specs);
        dialogRow(0).performClick();
        // Checked right after the click and before any wait, so the product id must change as part
        // of the tap itself.
        assertEquals("p1202", info.productId);
        // The player is emptied at once, while the new intro, price and free video appear only
        // through the waits that follow.
        assertEquals("", playing(info));// stopped
        waitUntil(() -> texts(page(info, CourseInfoCourseFragment.class)).contains("中级经济基础冲刺班\n考前冲刺"));
        assertEquals("¥680.00", ((TextView) info.findViewById(R.id.tv_price)).getText().toString());
        waitUntil(() -> playing(info).equals("核心考点串讲"));// the new product's free video
    }

    @Test
    public void playlistPlaysTheFirstFreeVideoAndTryAndSeeAGroup() throws Exception {
        CourseInfoActivity info = openCard(1);
        View list = playlist(info);
        // Playback starts on its own with the first free video of the first chapter.
        waitUntil(() -> playing(info).equals("需求的影响因素"));// 需求的含义 before it is not free
        assertEquals("v1201112", info.videoId);
        String text = texts(list);
        assertTrue(text, text.startsWith("第一章 需求与供给\n试看\n需求理论(共3/3讲)\n需求的含义\n需求的影响因素\n需求弹性\n供给理论(共2/2讲)\n第二章 财政收入"));
        // When a playlist exists the placeholder figure stays hidden; the recommended-courses test
        // checks the opposite case.
        assertFalse(info.findViewById(R.id.linear_vide_placeholder_figure).isShown());
        // Row 1 is the second chapter; its try-and-see button plays that chapter's free video.
        rowIn(list, R.id.recyclerView, 1).findViewById(R.id.tv_try_and_see).performClick();// 第二章
        waitUntil(() -> playing(info).equals("税收原理"));
    }

    @Test
    public void lockedVideosAreNotPlayed() throws Exception {
        CourseInfoActivity info = openCard(1);
        View list = playlist(info);
        waitUntil(() -> playing(info).equals("需求的影响因素"));
        // Row 2 is the third chapter.
        View third = rowIn(list, R.id.recyclerView, 2);
        assertEquals("第三章 货币供求", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());// none of its videos free
        third.findViewById(R.id.tv_try_and_see).performClick();
        // The main looper is drained instead of waited on, because the expected result is that
        // nothing changes. The earlier video id and title must still be there afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v1201112", info.videoId);
        assertEquals("需求的影响因素", playing(info));
    }

    @Test
    public void withoutPlaylistRecommendedCoursesPageAndOpenAnother() throws Exception {
        // Card 0 is the 公开课, whose playlist page shows recommended courses and the placeholder
        // figure instead of chapters.
        CourseInfoActivity info = openCard(0);
        View list = playlist(info);
        // A tenth child means the first page of recommendations has been laid out.
        rowIn(list, R.id.hot_recyclerView, 9);
        assertTrue(info.findViewById(R.id.linear_vide_placeholder_figure).isShown());
        assertTrue(texts(list).startsWith("推荐课程\n中级经济基础全程班"));
        View scroll = list.findViewById(R.id.swipe_target);
        // The list is scrolled to its end first, so the drag below is read as a pull-up that loads
        // more rather than as a scroll.
        scroll.scrollTo(0, 100000);// the user drags up at the end of the list
        long t = SystemClock.uptimeMillis();
        // DOWN at y 600, MOVE to 300, UP at 100: a 500-pixel upward drag at x 100, with every
        // event stamped t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 100}}) {
            list.findViewById(R.id.swipeToLoadLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // A fourteenth child shows that the next page was appended.
        rowIn(list, R.id.hot_recyclerView, 13);
        assertTrue(texts(list).contains("中级财政税收冲刺班"));
        RecyclerView hot = (RecyclerView) list.findViewById(R.id.hot_recyclerView);
        // Row 2's own text must equal what rebound returns for positions 0 and 2, which ties a
        // reused row's content to the course it now holds.
        assertEquals(texts(hot.getChildAt(2)), rebound(hot, 0, 2));// a row of four tags recycled for a course of three
        rowIn(list, R.id.hot_recyclerView, 2).findViewById(R.id.linear_onClick).performClick();// 中级人力资源全程班
        // The Intent carries the picked product's id, and the current screen finishes, so the new
        // detail replaces it.
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals("p1203", intent.getStringExtra("productId"));
        assertTrue(info.isFinishing());
        CourseInfoActivity other = start(CourseInfoActivity.class, intent).get();
        // screen is read inside the wait because the new screen's content arrives after start
        // returns.
        waitUntil(() -> screen(other).contains("中级人力资源全程班"));
    }

    @Test
    public void openNowGoesToPaymentAndServiceOffersQQ() throws Exception {
        // Card 3 is 冲刺班: product p1202, priced 680.00.
        CourseInfoActivity info = openCard(3);
        waitUntil(() -> ((TextView) info.findViewById(R.id.tv_price)).getText().toString().equals("¥680.00"));
        info.findViewById(R.id.linear_immediately_opened).performClick();
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(MineOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The eight extras are joined with | so one assertion shows all of them. ORDER_NUMBER is
        // expected to be empty, which gives the two bars side by side.
        assertEquals("p1202|中级经济基础冲刺班|680.00|680.00||考前冲刺,直播答疑|直播课|1,2,3", pay.getStringExtra("COURSE_ID") + "|" + pay.getStringExtra("COURSE_NAME") + "|"
                + pay.getStringExtra("COURSE_PRICE") + "|" + pay.getStringExtra("ORDER_PRICE") + "|" + pay.getStringExtra("ORDER_NUMBER") + "|"
                + pay.getStringExtra("COURSE_DESCRIPTION") + "|" + pay.getStringExtra("COURSE_TYPE_NAME") + "|" + pay.getStringExtra("PAY_CHANNEL"));
        shadowOf(Looper.getMainLooper()).idle();// ButterKnife takes one click per frame
        info.findViewById(R.id.linear_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请联系我们的客服MM的QQ:'800012345'"));// the server's, fetched at the start
        // Confirming without QQ installed shows a toast and still closes the dialog.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("您的手机还未安装QQ哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openNowWithoutTheCourseDetailOpensNothing() throws Exception {
        // Port 1 on localhost is set before the Activity starts, so the very first detail request
        // fails.
        System.setProperty("yd.server", "http://127.0.0.1:1");// the detail request fails
        // Started directly with only the productId extra, the same extra the card's Intent was
        // shown to carry.
        CourseInfoActivity info = start(CourseInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("productId", "p1202")).get();
        waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        info.findViewById(R.id.linear_immediately_opened).performClick();
        // With no detail loaded, the open-now tap must start nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
