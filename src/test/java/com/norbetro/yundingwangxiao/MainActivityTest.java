/*
 * Robolectric tests that drive MainActivity against the fake server in `server.db` and check what
 * reaches shared preferences through UserInfoManger. When a subject is stored first with
 * `storeSubject` or `storeDemoSubject`, the start goes straight to the tabs. With nothing stored,
 * it launches ChooseSubjectActivity. That activity's result Intent is handed back to the same
 * MainActivity with `controller.newIntent`, which opens the end drawer of optional subjects. Tabs
 * are switched with `navigationBar.selectTab` or with EvenBusBean posts on the default EventBus.
 * Failure cases redirect requests by changing the `yd.server` system property to a closed port or
 * to an empty-reply HttpServer.
 */
package com.norbetro.yundingwangxiao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.sun.net.httpserver.HttpServer;
import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;
import com.norbetro.yundingwangxiao.frament.CourseCourseFragment;
import com.norbetro.yundingwangxiao.frament.MineFragment;
import com.norbetro.yundingwangxiao.frament.TestLibraryFragment;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.ui.live.LiveFragment;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LoadDataLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [A] the start, the first run, switching subject, the tabs and their events, a failed first load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class MainActivityTest extends AppTest {

    /**
     * Returns only the activity, not its controller, so tests that later need `newIntent` or
     * `destroy` build their own controller instead of calling this.
     */
    private MainActivity startMain() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    /**
     * The two comma lists are parallel: the i-th id `1201..1204` goes with the i-th name in the
     * same order, under level-2 id `12`.
     */
    private void storeDemoSubject() {
        storeSubject("12", "中级经济师", "1201,1202,1203,1204", "中级经济基础,中级法规,中级人力资源,中级金融");
        UserInfoManger.setSpInfo("firstName", "经济师");
    }

    /**
     * Scans fragments in the fragment manager's order and returns the first non-null visible one.
     * A null list is treated as empty, and the result is null when nothing is visible, which
     * `failedAnswerIsToldAndOpensNothing` asserts.
     */
    private Fragment shownTab(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheFirstTabWithTheServersCourses() throws Exception {
        storeDemoSubject();
        MainActivity main = startMain();
        // No started activity proves that a stored subject skips the subject chooser.
        assertNull(shadowOf(main).getNextStartedActivity());
        row(main, R.id.content_recycleView, 0);
        String screen = screen(main);
        assertTrue(screen, screen.contains("中级经济基础公开课"));// most bought course of the stored subjects
        assertFalse(screen, screen.contains("初级会计实务全程班"));// another subject's course
    }

    @Test
    public void firstRunPicksLevelOneTwoAndThreeThenLoadsTheTabs() throws Exception {
        // The controller is kept so the chooser's Intent can later be delivered to this same
        // instance.
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = controller.get();
        // With no subject stored, the start launches ChooseSubjectActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseSubjectActivity.class.getName(), intent.getComponent().getClassName());
        ChooseSubjectActivity choose = start(ChooseSubjectActivity.class, intent).get();
        row(choose, R.id.recyclerView, 1).findViewById(R.id.linear_onClick).performClick();// 会计
        row(choose, R.id.item_recyclerView, 0);
        assertTrue(screen(choose).contains("初级会计"));
        // `i % 2` runs 0, 1, 0, 1…, so twenty rebinds alternate between the first two positions
        // before the back press. The timing check below therefore covers rows that were bound many
        // times.
        for (int i = 0; i < 20; i++) {
            rebound((RecyclerView) choose.findViewById(R.id.item_recyclerView), i % 2, i % 2);// scrolled to and fro
        }
        // The back press must bring the level-one list back within 1000 ms of uptime.
        long back = SystemClock.uptimeMillis();
        choose.onBackPressed();// level 2 back to level 1: each row slides out once
        waitUntil(() -> choose.findViewById(R.id.linear_layout).isShown());
        assertTrue(SystemClock.uptimeMillis() - back < 1000);
        row(choose, R.id.recyclerView, 0).findViewById(R.id.linear_onClick).performClick();// 经济师
        row(choose, R.id.item_recyclerView, 1).findViewById(R.id.linear_button).performClick();// 中级经济师
        // `fatherIdSecond` is stored as soon as the level-2 row is chosen, before the drawer is
        // confirmed.
        assertEquals("12", UserInfoManger.getSPInfo("fatherIdSecond"));
        // `newIntent` hands the chooser's started Intent back to the existing MainActivity rather
        // than starting a second one.
        controller.newIntent(shadowOf(choose).getNextStartedActivity());
        waitUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
        String drawer = texts(main.linear_drawerlayout_end);
        assertTrue(drawer, drawer.contains("中级经济基础") && drawer.contains("中级财政税收"));
        // Drawer row 2 holds a FlexboxLayout of optional subjects; each child toggles one subject
        // when clicked.
        FlexboxLayout optional = main.recyclerView_end.getChildAt(2).findViewById(R.id.flexbox_layout);
        optional.getChildAt(2).performClick();// 中级财政税收 on; 中级人力资源, 中级金融 stay as the server chose them
        rebound(main.recyclerView_end, 2, 2);// the drawer scrolled: the row is bound again
        main.tv_affirm.performClick();
        // The four server-chosen ids stay in order and `1205` is appended last, with
        // `categoryList` names in the same order.
        assertEquals("1201,1202,1203,1204,1205", UserInfoManger.getSPInfo("categoryIdS"));
        assertEquals("中级经济基础,中级法规,中级人力资源,中级金融,中级财政税收", UserInfoManger.getSPInfo("categoryList"));
        row(main, R.id.content_recycleView, 0);
        assertTrue(screen(main).contains("中级经济基础公开课"));
    }

    @Test
    public void subjectsWithoutANameAreListed() throws Exception {
        // The shared `server.db` is edited before the activity starts, so its first requests
        // already see the nameless entries.
        JSONArray level1 = server.db.getJSONArray("categories");
        JSONArray level2 = level1.getJSONObject(0).getJSONArray("childrens");// 经济师's
        JSONArray level3 = level2.getJSONObject(1).getJSONArray("childrens");// 中级经济师's
        level1.add(new JSONObject());// one of each level without a name
        // Inserting at index 1 shifts 中级经济师 from row 1 to row 2, which is why the click below uses
        // row 2.
        level2.add(1, new JSONObject());// between 初级 and 中级经济师
        level3.add(new JSONObject());
        // The last nameless entry is also marked compulsory.
        level3.add(new JSONObject().fluentPut("compulsory", true));
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ChooseSubjectActivity choose = start(ChooseSubjectActivity.class, shadowOf(controller.get()).getNextStartedActivity()).get();
        row(choose, R.id.recyclerView, 2);
        row(choose, R.id.recyclerView, 0).findViewById(R.id.linear_onClick).performClick();// 经济师
        row(choose, R.id.item_recyclerView, 2).findViewById(R.id.linear_button).performClick();// 中级经济师
        controller.newIntent(shadowOf(choose).getNextStartedActivity());
        // Both conditions are waited for together: the drawer being open and its list holding
        // three rows.
        waitUntil(() -> controller.get().drawerLayout.isDrawerOpen(Gravity.END) && controller.get().recyclerView_end.getChildCount() == 3);
        // The first drawer row's flexbox must hold three children, including nameless entries.
        assertEquals(3, ((FlexboxLayout) controller.get().recyclerView_end.getChildAt(0).findViewById(R.id.flexbox_layout)).getChildCount());
    }

    @Test
    public void switchSubjectFromMineConfirmsOrCancelsInTheDrawer() throws Exception {
        storeDemoSubject();
        MainActivity main = startMain();
        // Tab index 5 is the Mine tab, as the cast below depends on.
        main.navigationBar.selectTab(5);
        MineFragment mine = (MineFragment) shownTab(main);
        mine.getView().findViewById(R.id.tv_switch).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Switching from Mine sends `activityType` 1; a missing extra would read as 0.
        assertEquals(1, intent.getIntExtra("activityType", 0));
        ChooseSubjectActivity choose = start(ChooseSubjectActivity.class, intent).get();
        row(choose, R.id.recyclerView, 1).findViewById(R.id.linear_onClick).performClick();
        row(choose, R.id.item_recyclerView, 0).findViewById(R.id.linear_button).performClick();// 初级会计: event 8
        // Picking a level-2 row finishes the chooser and posts the event back to MainActivity.
        assertTrue(choose.isFinishing());
        waitUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
        assertTrue(texts(main.linear_drawerlayout_end).contains("会计实务"));
        // After cancel, the stored ids stay the demo four and the pending `chooseSubjectBean` is
        // cleared to null.
        main.tv_cancel.performClick();// nothing is stored
        waitUntil(() -> !main.drawerLayout.isDrawerVisible(Gravity.END));
        assertEquals("1201,1202,1203,1204", UserInfoManger.getSPInfo("categoryIdS"));
        assertNull(main.chooseSubjectBean);

        mine.getView().findViewById(R.id.tv_switch).performClick();
        choose = start(ChooseSubjectActivity.class, shadowOf(main).getNextStartedActivity()).get();
        row(choose, R.id.recyclerView, 1).findViewById(R.id.linear_onClick).performClick();
        row(choose, R.id.item_recyclerView, 0).findViewById(R.id.linear_button).performClick();
        waitUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
        // Child 0 is turned off and child 2 turned on, so the confirmed set differs from the
        // server's default.
        FlexboxLayout optional = main.recyclerView_end.getChildAt(2).findViewById(R.id.flexbox_layout);
        optional.getChildAt(0).performClick();// 会计电算化 off
        optional.getChildAt(2).performClick();// 珠算 on
        main.tv_affirm.performClick();
        // Confirming stores the new level-2 id, its name and the ids `2101,2102,2105` together.
        assertEquals("21", UserInfoManger.getSPInfo("fatherIdSecond"));
        assertEquals("初级会计", UserInfoManger.getSPInfo("nameSecond"));
        assertEquals("2101,2102,2105", UserInfoManger.getSPInfo("categoryIdS"));
        waitUntil(() -> screen(main).contains("初级会计"));// the Mine tab is loaded anew for the new subject
        // The confirmed choice is also sent to the server and lands in the first user's
        // `chosenCategoryIds`.
        waitUntil(() -> server.db.getJSONArray("users").getJSONObject(0).getJSONArray("chosenCategoryIds").contains("2105"));

        ((MineFragment) shownTab(main)).getView().findViewById(R.id.tv_switch).performClick();// the same subject again
        // Third round on the same subject: confirming without toggling must keep the last
        // confirmed ids rather than reset to the server's default.
        choose = start(ChooseSubjectActivity.class, shadowOf(main).getNextStartedActivity()).get();
        row(choose, R.id.recyclerView, 1).findViewById(R.id.linear_onClick).performClick();
        row(choose, R.id.item_recyclerView, 0).findViewById(R.id.linear_button).performClick();
        waitUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
        main.tv_affirm.performClick();// as shown: the choice confirmed last
        assertEquals("2101,2102,2105", UserInfoManger.getSPInfo("categoryIdS"));
    }

    @Test
    public void tabsAndTheEventsThatSwitchThem() throws Exception {
        storeDemoSubject();
        MainActivity main = startMain();
        // Each post is checked right after it returns, with no wait, so the tab switch happens
        // during delivery of the post.
        EventBus.getDefault().post(new EvenBusBean(18));// 更多直播
        assertTrue(shownTab(main) instanceof LiveFragment);
        // Two posts are sent before checking, and the course tab is what shows afterwards.
        EventBus.getDefault().post(new EvenBusBean(16));// 去购买
        EventBus.getDefault().post(new EvenBusBean(17));
        assertTrue(shownTab(main) instanceof CourseCourseFragment);
        waitUntil(() -> screen(main).contains("中级经济基础全程班"));
        // Tab index 3 is the test library; the wait also covers its question count `8` loading.
        main.navigationBar.selectTab(3);
        waitUntil(() -> shownTab(main) instanceof TestLibraryFragment
                && "8".equals(((TextView) shownTab(main).getView().findViewById(R.id.tv_questionCount)).getText().toString()));// done in 中级经济基础
        assertTrue(screen(main).contains("中级经济基础"));
    }

    @Test
    public void failedFirstLoadShowsTheErrorStateNotACrash() throws Exception {
        storeDemoSubject();
        // Port 1 on loopback has no listener, so the first load fails.
        System.setProperty("yd.server", "http://127.0.0.1:1");// nothing listens there
        MainActivity main = startMain();
        waitUntil(() -> main.findViewById(R.id.no_network_layout) != null && main.findViewById(R.id.no_network_layout).isShown());
        // The property is restored before the retry so the reload reaches the fake server;
        // afterwards the error layout is gone from the view tree, not just hidden.
        System.setProperty("yd.server", server.url());
        main.findViewById(R.id.btn_no_network).performClick();// reload
        row(main, R.id.content_recycleView, 0);
        assertNull(main.findViewById(R.id.no_network_layout));
    }

    @Test
    public void anEmptyAnswerIsAFailedAnswerNotACrash() throws Exception {
        storeDemoSubject();
        // Port 0 lets the system pick a free loopback port; backlog 0 uses the system default.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A response length of -1 sends status 200 with no body, so the client gets a success code
        // and nothing to parse.
        empty.createContext("/", ex -> ex.sendResponseHeaders(200, -1));// 200 with no body
        empty.start();
        System.setProperty("yd.server", "http://127.0.0.1:" + empty.getAddress().getPort());
        startMain();
        waitUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // `stop(0)` closes the server without waiting for open exchanges.
        empty.stop(0);
    }

    @Test
    public void failedAnswerIsToldAndOpensNothing() throws Exception {
        // Level-2 id `99` with empty lists makes the server answer with a failure.
        storeSubject("99", "", "", "");// a level 2 that the server does not know
        MainActivity main = startMain();
        // Any toast marks the answer as handled; then no drawer is open and no tab is shown.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.END));
        assertNull(shownTab(main));
    }

    @Test
    public void theQuietConfigReplyLeavesTheDrawersLoadingDialogShowing() throws Exception {
        // Empty level-3 lists make the start request the drawer's data.
        storeSubject("12", "中级经济师", "", "");// no level 3 yet: the start loads the drawer
        // `create()` is called directly so the test holds the controller and can step the main
        // looper itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).create();
        DrawerLayout drawer = controller.get().drawerLayout;
        // The loading dialog is captured right after create, before any reply is run.
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop runs for at most 10 s, or until the drawer opens. When the looper is idle it
        // sleeps 5 ms so background replies can post their tasks.
        for (long end = System.currentTimeMillis() + 10000; !drawer.isDrawerOpen(Gravity.END) && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();// one reply at a time: the config's comes first
                // After every single task, the dialog shows exactly while the drawer is closed, so
                // the config reply alone must not dismiss it.
                assertEquals(!drawer.isDrawerOpen(Gravity.END), loading.isShowing());
            }
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // Destroying the activity ends the controller's lifecycle that this test started.
        controller.destroy();
    }
}
