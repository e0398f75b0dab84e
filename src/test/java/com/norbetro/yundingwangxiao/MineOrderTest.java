/*
 * Robolectric tests of the screens reached from the Mine tab: orders, payment, course upgrade,
 * messages, notes and discussions, all served from `server.db`. `fromMine` stores a subject,
 * starts MainActivity on tab 5, clicks an entry and returns the Intent, which each test then
 * starts itself. `list` and `orderList` find the order RecyclerView of the unpaid or paid page.
 * `drag` sends synthetic touches to pull to refresh or load more, `idle` waits a fixed second, and
 * `toastAfterClick` reads the toast a click causes. Tests change server state before the UI runs,
 * by editing `server.db`, or during it, through `Orders.markPaid`.
 */
package com.norbetro.yundingwangxiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norbetro.yundingwangxiao.activity.CommentParticularsActivity;
import com.norbetro.yundingwangxiao.activity.MessageCenterActivity;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.activity.MyDiscussionActivity;
import com.norbetro.yundingwangxiao.activity.MyNotesActivity;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseUpgradeDetailsActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderPayActivity;
import com.norbetro.yundingwangxiao.view.MineCourseUpgradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import ydserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [J] orders, payment, course upgrade, messages, my notes, my discussions, from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class MineOrderTest extends AppTest {

    /** Clicks the entry on the Mine tab and returns the Intent it starts. */
    private Intent fromMine(int entry) {
        // A stored subject makes MainActivity open its tabs instead of launching the subject
        // chooser.
        storeSubject("12", "中级经济师", "1201,1202,1203,1204", "中级经济基础,中级法规,中级人力资源,中级金融");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        main.navigationBar.selectTab(5);
        // The started Intent is returned unstarted; callers start the target activity themselves.
        click(main.findViewById(entry));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Set by each `upgradeOffer` call and replaced by the next one, so Intents are read from the
     * latest video screen.
     */
    private VideoDisplayActivity video;

    /** The video screen of the redeemed 中级法规习题班, which offers its upgrade to 精讲班. */
    private MineCourseUpgradeDialog upgradeOffer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDisplayActivity.class).putExtra("productId", "p1208")
                .putExtra("curriculumId", "c120811").putExtra("broadcastManagerId", "c120811").putExtra("videoId", "v1208111")
                .putExtra("curriculumname", "民法总则&2&1");
        video = start(VideoDisplayActivity.class, intent).get();
        // The upgrade dialog appears without a click, once the video screen has loaded the course
        // data.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MineCourseUpgradeDialog);
        return (MineCourseUpgradeDialog) ShadowDialog.getLatestDialog();
    }

    /** The order list of a page (0 unpaid, 1 paid) once it shows rows. */
    private RecyclerView orderList(MineOrderActivity orders, int page) throws Exception {
        // Waits for both conditions: the page's fragment has a view, and its list has at least one
        // child.
        waitUntil(() -> list(orders, page) != null && list(orders, page).getChildCount() > 0);
        return list(orders, page);
    }

    private RecyclerView list(MineOrderActivity orders, int page) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Page 0 matches the fragment whose `REQUEST_WAIT_PAY` argument is true, and page 1
            // the one where it is false. Fragments without a view are skipped, and every fragment
            // must carry arguments or `getArguments()` is null here.
            if (f.getArguments().getBoolean("REQUEST_WAIT_PAY") == (page == 0) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_order);
            }
        }
        return null;
    }

    /** A finger drag on the view, from y0 to y1. */
    private static void drag(View view, float y0, float y1) {
        // All four events share down time `t` and are spaced 50 ms apart at x = 100. For example,
        // 600 → 200 moves through y = 400.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** Scrolls the list to its end and drags up there: the refresh layout around it loads more. */
    private static void loadMore(RecyclerView list) throws Exception {
        // Jumps to the last adapter position, then waits until the list cannot scroll further
        // down.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        // The drag from y 600 up to 200 goes to the parent refresh layout, not to the list.
        drag((View) list.getParent(), 600, 200);
    }

    private static void idle() throws Exception {
        // The deadline is fixed before waiting, so this waits about one second for outstanding
        // requests to finish.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static String toastAfterClick(View view) throws Exception {
        // Clears earlier toasts so a stale one cannot satisfy the wait below.
        ShadowToast.reset();
        click(view);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cancellingTheOnlyUnpaidOrderEmptiesTheList() throws Exception {
        // Removes every unpaid order except `o101` and keeps all paid ones, so the unpaid page
        // holds exactly one row.
        server.db.getJSONArray("orders").removeIf(o -> !"o101".equals(((JSONObject) o).getString("orderId")) && ((JSONObject) o).getIntValue("orderState") == 0);
        MineOrderActivity orders = start(MineOrderActivity.class, fromMine(R.id.linear_my_order)).get();
        RecyclerView unpaid = orderList(orders, 0);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        idle();// the paid page's request is done too: no loading dialog comes after the cancel dialog
        click(unpaid.getChildAt(0).findViewById(R.id.tv_bLeft));// 取消订单
        // The confirm button is taken from the latest dialog, the one opened by the cancel click.
        assertEquals("订单删除成功!", toastAfterClick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)));
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void ordersPageLoadsMoreUntilTheEndCancelsAndGoesToStudy() throws Exception {
        MineOrderActivity orders = start(MineOrderActivity.class, fromMine(R.id.linear_my_order)).get();
        RecyclerView unpaid = orderList(orders, 0);
        assertTrue(texts(unpaid.getChildAt(0)).contains("订单号: YD20250101\n待付款\n中级经济基础冲刺班\n考前冲刺\n直播答疑\n￥680.00"));
        // The first page holds 10 of the 11 unpaid orders; one load-more fetches the 11th.
        assertEquals(10, unpaid.getAdapter().getItemCount());
        loadMore(unpaid);
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 11);// the 11th and last unpaid order
        loadMore(unpaid);
        idle();
        assertEquals(11, unpaid.getAdapter().getItemCount());// nothing past the end

        // The list is scrolled back to the top because the cancel targets the first row.
        unpaid.scrollToPosition(0);
        waitUntil(() -> unpaid.getChildAt(0).findViewById(R.id.tv_bLeft).isShown());
        click(unpaid.getChildAt(0).findViewById(R.id.tv_bLeft));// 取消订单
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否取消订单: YD20250101"));
        assertEquals("订单删除成功!", toastAfterClick(dialog.findViewById(R.id.tv_sure)));
        // After the cancel the list reloads and `YD20250102` becomes its top row, leaving 10.
        waitUntil(() -> texts(unpaid).contains("YD20250102") && !texts(unpaid).contains("YD20250101"));
        assertEquals(10, unpaid.getAdapter().getItemCount());

        // `fl_paid` switches to page 1, whose fragment has `REQUEST_WAIT_PAY` false.
        click(orders.findViewById(R.id.fl_paid));
        RecyclerView paid = orderList(orders, 1);
        String row = texts(paid.getChildAt(0));
        assertTrue(row, row.contains("已付款\n中级人力资源全程班") && row.contains("去学习"));
        // On a paid row, `tv_bRight` opens MyCoursesInfoActivity with the product id as
        // `sourceId`.
        click(paid.getChildAt(0).findViewById(R.id.tv_bRight));
        Intent study = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyCoursesInfoActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("p1203", study.getStringExtra("sourceId"));
        assertEquals("中级人力资源全程班", study.getStringExtra("name"));
    }

    @Test
    public void payingThroughTheStandInLeavesTheOrderUnpaid() throws Exception {
        MineOrderActivity orders = start(MineOrderActivity.class, fromMine(R.id.linear_my_order)).get();
        RecyclerView unpaid = orderList(orders, 0);
        // On an unpaid row, `tv_bRight` opens MineOrderPayActivity for that order.
        click(unpaid.getChildAt(0).findViewById(R.id.tv_bRight));// 立即支付
        MineOrderPayActivity pay = start(MineOrderPayActivity.class, shadowOf(orders).getNextStartedActivity()).get();
        String screen = screen(pay);
        assertTrue(screen, screen.contains("中级经济基础冲刺班\n考前冲刺\n直播答疑\n￥680.00\n直播课\n支付宝支付\n微信支付\n兑换码支付\n￥600.00"));
        // Picking code payment shows the code field, and picking another method hides it again.
        click(pay.findViewById(R.id.ll_codePay));
        assertTrue(pay.findViewById(R.id.et_code).isShown());
        click(pay.findViewById(R.id.ll_weChatPay));
        assertFalse(pay.findViewById(R.id.et_code).isShown());
        assertEquals("支付未完成, 订单待付款", toastAfterClick(pay.findViewById(R.id.tv_pay)));

        // Dragging down from y 200 to 700 refreshes the list, and the order is still unpaid.
        drag((View) unpaid.getParent(), 200, 700);// pull to refresh
        idle();
        assertTrue(texts(unpaid.getChildAt(0)).contains("YD20250101\n待付款"));

        Orders.markPaid(server, "o101");// the test's own call: only it marks an order paid
        // Once the server marks `o101` paid, the same pay button reports success and finishes the
        // screen. The next refresh drops the order from the unpaid list.
        assertEquals("支付成功", toastAfterClick(pay.findViewById(R.id.tv_pay)));
        assertTrue(pay.isFinishing());
        drag((View) unpaid.getParent(), 200, 700);
        waitUntil(() -> !texts(unpaid).contains("YD20250101"));
    }

    @Test
    public void upgradeDialogDetailsAndPayCreateTheUpgradeOrder() throws Exception {
        MineCourseUpgradeDialog dialog = upgradeOffer();
        // The discount price equals the original minus the offer: 480.00 - 280.00 = 200.00.
        assertEquals("习题班 - 精讲班\n升级后可学全部精讲视频\n原价: ¥480.00\n折扣价: ¥200.00\n取消\n升级详情\n升级\n", texts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.tv_upgrade));
        Intent upgrade = shadowOf(video).getNextStartedActivity();
        assertEquals(MineOrderPayActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(upgrade.getBooleanExtra("UPGRADE", false));

        // A second call starts a new video screen and replaces `video`, so its Intents are read
        // fresh.
        dialog = upgradeOffer();
        click(dialog.findViewById(R.id.tv_details));
        MineCourseUpgradeDetailsActivity details = start(MineCourseUpgradeDetailsActivity.class, shadowOf(video).getNextStartedActivity()).get();
        assertTrue(screen(details).contains("¥200.00\n原价: ¥480.00\n立即支付"));
        click(details.findViewById(R.id.linear_immediate_payment));
        Intent payNow = shadowOf(details).getNextStartedActivity();
        // Comparing the extras' string forms checks that both paths send the same keys and values.
        assertEquals(upgrade.getExtras().toString(), payNow.getExtras().toString());// the same as the dialog's 升级
        MineOrderPayActivity pay = start(MineOrderPayActivity.class, payNow).get();
        // Code payment is not shown for an upgrade order.
        assertFalse(pay.findViewById(R.id.ll_codePay).isShown());// not offered
        assertEquals("支付未完成, 订单待付款", toastAfterClick(pay.findViewById(R.id.tv_pay)));

        // The order list is started directly, with the video screen as context, rather than
        // through the Mine tab.
        MineOrderActivity orders = start(MineOrderActivity.class, new Intent(video, MineOrderActivity.class)).get();
        String row = texts(orderList(orders, 0).getChildAt(0));
        assertTrue(row, row.contains("待付款\n中级法规精讲班") && row.contains("￥480.00\n优惠\n-￥280.00\n订单总价\n￥200.00"));
    }

    @Test
    public void messageCenterShowsTheFourLists() throws Exception {
        MessageCenterActivity messages = start(MessageCenterActivity.class, fromMine(R.id.iv_information)).get();
        // The three arrays are parallel: index i pairs a tab with its expected row count and first
        // row text.
        int[] tabs = {R.id.tv_system, R.id.tv_like, R.id.tv_order, R.id.tv_discussion};
        int[] counts = {2, 1, 16, 2};// to the demo user: notices, likes of their posts, orders, replies to their posts
        String[] first = {"您购买的中级人力资源全程班已开通\n", "张三赞了你的评论: 需求价格弹性和供给价格弹性怎么区分?\n来源:讨论区\n",
                "订单YD20250101待付款\n", "张三回复了你: 看需求量对价格变动的反应程度\n来源:讨论区\n"};
        for (int i = 0; i < tabs.length; i++) {
            click(messages.findViewById(tabs[i]));
            // Copied into an effectively final local so the lambda can read it.
            int count = counts[i];
            waitUntil(() -> ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == count);
            assertEquals(first[i], texts(row(messages, R.id.recyclerView, 0)));
        }
    }

    @Test
    public void myNotesShowTheUsersNotes() throws Exception {
        MyNotesActivity notes = start(MyNotesActivity.class, fromMine(R.id.linear_my_notes)).get();
        row(notes, R.id.swipe_target, 1);
        String screen = screen(notes);
        assertTrue(screen, screen.contains("演示学员\n") && screen.contains("人口数量影响市场需求\n需求理论\n"));
        // `indexOf` order checks newest first, and the missing text checks that other users' notes
        // are left out.
        assertTrue(screen, screen.indexOf("人口数量") < screen.indexOf("消费者偏好") && !screen.contains("替代品"));// newest first, only mine
    }

    @Test
    public void myDiscussionShowsMyCommentsAndRepliesToMe() throws Exception {
        MyDiscussionActivity discussion = start(MyDiscussionActivity.class, fromMine(R.id.linear_my_discussion)).get();
        row(discussion, R.id.swipe_target, 1);
        RecyclerView comments = (RecyclerView) discussion.findViewById(R.id.swipe_target);// the first page's list
        // The expected date is computed from today, three days back, to match the date the server
        // data shows.
        assertTrue(texts(comments), texts(comments).contains("演示学员\n" + LocalDate.now().minusDays(3) + "\n需求价格弹性和供给价格弹性怎么区分?\n张三:看需求量对价格变动的反应程度\n来源:需求理论"));
        // The load-more drag must neither add posts nor repeat existing ones, so the count stays
        // 2.
        drag((View) comments.getParent(), 600, 200);// load more: no more posts, none repeated
        idle();
        assertEquals(2, comments.getAdapter().getItemCount());
        click(comments.getChildAt(0).findViewById(R.id.linear_onClick));
        Intent particulars = shadowOf(discussion).getNextStartedActivity();
        assertEquals(CommentParticularsActivity.class.getName(), particulars.getComponent().getClassName());
        // The clicked post travels as a Parcelable extra keyed `bean`, with its replies included.
        MineMyForumBean post = particulars.getParcelableExtra("bean");
        assertEquals("f1", post.getForumId());
        assertEquals(1, post.getReplyList().size());

        // `tv_reply` switches the screen to replies addressed to the user.
        click(discussion.findViewById(R.id.tv_reply));
        waitUntil(() -> screen(discussion).contains("我:双因素理论里保健因素包括哪些?"));
        assertTrue(screen(discussion).contains("张三\n" + LocalDate.now().minusDays(2) + "\n看需求量对价格变动的反应程度\n我:需求价格弹性和供给价格弹性怎么区分?\n来源:需求理论"));
    }
}
