/*
 * Exercises the live tab and the screens reached from it, against a server whose database the
 * tests seed and read through server.db. liveTab stores a subject with the given category ids,
 * opens the main screen on tab 4 and waits for a first row. open taps a view and starts the
 * LivePlayActivity that the tap requested. Paging is driven by dragging a pull layout at the end
 * of a list. Network loss is simulated by pointing the yd.server property at an unreachable
 * address, and tests set it back to server.url() before retrying. The live room's chat is checked
 * with a second MIMC user in the same group.
 */
package com.norbetro.yundingwangxiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.norbetro.yundingwangxiao.ui.live.LiveMineReserveActivity;
import com.norbetro.yundingwangxiao.ui.live.LivePlayActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderPayActivity;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LiveRelatedCourseDialog;
import com.xiaomi.mimc.MIMCUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [H] the live tab, my reservations, the live room with its chat, replays, related courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class LiveTest extends AppTest {
    /**
     * Category ids in the same comma-separated form as storeSubject's third argument; tests pass
     * it to liveTab.
     */
    private static final String DEMO = "1201,1202,1203,1204";// today: 法规 (15:00), 考点串讲 (19:30, reserved), 答疑 (live), four ended

    private MainActivity liveTab(String categoryIds) throws Exception {
        // Stored before the main screen starts, so the live list is requested for these
        // categories.
        storeSubject("12", "中级经济师", categoryIds, "");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // Tab index 4 is the live tab; once row 0 is laid out, its first page has arrived.
        main.navigationBar.selectTab(4);
        row(main, R.id.rv_live, 0);
        return main;
    }

    private static int rows(Activity activity, int id) {
        // Counts adapter items, unlike row, so rows scrolled out of view are included.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static View item(Activity activity, int id, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Scrolling first lets the holder at a far position be created.
        // findViewHolderForAdapterPosition returns null until that row is laid out, hence the
        // wait.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private LivePlayActivity open(Activity from, View tapped) throws Exception {
        click(tapped);
        // peek leaves the Intent in place, so getNextStartedActivity can take it after the wait.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(LivePlayActivity.class, shadowOf(from).getNextStartedActivity()).get();
    }

    /**
     * The first page of 10 shown, the list scrolled to its end and pulled up while the network is gone.
     */
    private static void loadMoreWithoutNetwork(Activity activity, int listId, int layoutId) throws Exception {
        // Ten rows fill the first page, so the drag that follows asks for page 2.
        waitUntil(() -> rows(activity, listId) == 10);
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.scrollToPosition(9);
        // canScrollVertically(1) returns false once the list is at its bottom, where an upward
        // drag means load more.
        waitUntil(() -> !list.canScrollVertically(1));
        // Set after the first page is shown and before the drag, so only the load-more request
        // fails.
        System.setProperty("yd.server", "http://127.0.0.1:1");// the network is gone
        drag(activity.findViewById(layoutId), 600, 100);
    }

    private static void drag(View layout, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // The move passes through the midpoint, for example (600 + 100) / 2 = 350, which makes
        // 600→100 an upward pull and 100→600 a downward one. All three events share the timestamp
        // t and x 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2}, {MotionEvent.ACTION_UP, toY}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** The soft keyboard covering the bottom {@code px} of the window (the display's visible part shrinks). */
    private static void keyboard(Activity activity, int px) {
        // The display height is set to the decor view's bottom minus px, then a global layout is
        // dispatched so the screen's layout listeners see the covered part; px 0 sets the height
        // back to the bottom.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(activity.getWindow().getDecorView().getBottom() - px);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
    }

    private String stored(String table) {
        // Reads one table of the server's database as JSON text, so tests can check what the app
        // sent.
        return server.db.getJSONArray(table).toString();
    }

    private static String player(Activity room) {
        return texts(room.findViewById(R.id.video_view));
    }

    @Test
    public void todaysListLoadsMoreRefreshesAndShowsTheEmptyState() throws Exception {
        // Seven categories give more than ten lives today: a first page of ten, with an eleventh
        // row left for page 2.
        MainActivity main = liveTab("1101,1201,1202,1203,1204,1205,2101");
        waitUntil(() -> rows(main, R.id.rv_live) == 10);
        String screen = screen(main);
        // One row's full text: title, teacher, times, reservation count and its 立即预约 button.
        assertTrue(screen, screen.contains("财政税收入门\n主讲教师: 李老师\n13:00:00-14:00:00\n已预约12人\n立即预约"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_live);
        list.scrollToPosition(9);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(main.findViewById(R.id.srl_live), 600, 100);// up at the end: page 2
        waitUntil(() -> rows(main, R.id.rv_live) == 11);
        // The stored category ids are changed before the pull-down, so the refreshed page 1 comes
        // back empty.
        UserInfoManger.setSpInfo("categoryIdS", "1103");// a subject without lives today
        list.scrollToPosition(0);
        waitUntil(() -> !list.canScrollVertically(-1));
        drag(main.findViewById(R.id.srl_live), 100, 600);// down at the top: page 1 anew
        waitUntil(() -> main.findViewById(R.id.all_emptyLive).isShown());
        assertTrue(screen(main).contains("暂无今日直播"));
        // The adapter itself is emptied, not just hidden behind the empty state.
        assertEquals(0, rows(main, R.id.rv_live));
    }

    @Test
    public void aFailedLoadMoreIsLoadedAgainNextTime() throws Exception {
        MainActivity main = liveTab("1101,1201,1202,1203,1204,1205,2101");
        loadMoreWithoutNetwork(main, R.id.rv_live, R.id.srl_live);
        // The no-network button may not exist before the failure, so it is checked for null before
        // isShown.
        waitUntil(() -> main.findViewById(R.id.btn_no_network) != null && main.findViewById(R.id.btn_no_network).isShown());
        // The server is restored before the retry click and the second drag; an eleventh row shows
        // that page 2 is asked for again rather than skipped.
        System.setProperty("yd.server", server.url());
        click(main.findViewById(R.id.btn_no_network));
        drag(main.findViewById(R.id.srl_live), 600, 100);
        waitUntil(() -> rows(main, R.id.rv_live) == 11);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTeachersPhotoWiderThanHighShowsAsACircle() throws Exception {
        // A 400 by 300 photo, wider than it is high, is uploaded as base64 PNG, and the returned
        // path replaces 李老师's headImg in the teachers table.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Request upload = new Request.Builder().url(server.url() + "/yd-interface/mine/upload-head-img").post(new FormBody.Builder()
                .add("loginId", "10001").add("headImg", Base64.getEncoder().encodeToString(png.toByteArray())).build()).build();
        String path = JSON.parseObject(new OkHttpClient().newCall(upload).execute().body().string()).getString("object");// served there
        server.db.getJSONArray("teachers").getJSONObject(1).put("headImg", path);// 李老师
        MainActivity main = liveTab(DEMO);
        ImageView head = (ImageView) row(main, R.id.rv_live, 0).findViewById(R.id.iv_teacherHeadPortrait);// 中级法规高频考点
        waitUntil(() -> head.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) head.getDrawable()).getBitmap();
        // Equal sides on the loaded bitmap show that the wide photo was cut to a square.
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void recentFiltersReachTheServerAndNarrowTheList() throws Exception {
        MainActivity main = liveTab(DEMO);
        // The recent filter shows the filter bar and narrows the list to lives within 7 days: 11
        // of them, shown as a first page of 10.
        click(main.findViewById(R.id.afl_liveRecent));
        assertTrue(main.findViewById(R.id.all_filter).isShown());
        waitUntil(() -> rows(main, R.id.rv_live) == 10);// 11 within 7 days
        click(main.findViewById(R.id.all_liveStatus));
        TextView status = (TextView) main.findViewById(R.id.tv_liveStatus);
        // The status filter turns text_blue while its dialog is open and goes back to the default
        // color once a choice is made.
        assertEquals(main.getResources().getColor(R.color.text_blue), status.getCurrentTextColor());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_itemB));// 已结束
        // 已结束 leaves six ended lives, none of them with a reserve button.
        waitUntil(() -> rows(main, R.id.rv_live) == 6);
        assertEquals(main.getResources().getColor(R.color.live_filter_default), status.getCurrentTextColor());
        assertFalse(screen(main).contains("立即预约"));
        click(main.findViewById(R.id.all_livePeople));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_itemB));// 观看人数排序
        // Sorting by viewers puts the 640-viewer live first.
        waitUntil(() -> texts(row(main, R.id.rv_live, 0)).contains("中级经济基础第一讲"));// 640 viewers
        click(main.findViewById(R.id.all_liveDate));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the date picker's default chooses today, which leaves four lives.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));// today
        waitUntil(() -> rows(main, R.id.rv_live) == 4 && texts(row(main, R.id.rv_live, 0)).contains("金融专业真题解析"));
        assertEquals(main.getResources().getColor(R.color.live_filter_default), ((TextView) main.findViewById(R.id.tv_liveDate)).getCurrentTextColor());
    }

    @Test
    public void reservingOnTheHomeCardReloadsTheLiveListFromTheServer() throws Exception {
        MainActivity main = liveTab(DEMO);
        String row = texts(row(main, R.id.rv_live, 0));
        // Row 0, 中级法规高频考点, starts with 41 reservations and is not yet reserved by this user.
        assertTrue(row, row.contains("中级法规高频考点") && row.contains("已预约41人") && row.contains("立即预约"));
        main.navigationBar.selectTab(0);
        TextView reserve = (TextView) main.findViewById(R.id.tv_reserveToday);
        // The home card's button is clicked only after it reads 立即预约, that is, once its data has
        // loaded.
        waitUntil(() -> "立即预约".equals(reserve.getText().toString()));
        click(reserve);
        waitUntil(() -> "已预约".equals(reserve.getText().toString()));
        // Reserving raises the count from 41 to 42.
        assertEquals("42人已预约", ((TextView) main.findViewById(R.id.tv_reserveCountToday)).getText().toString());
        main.navigationBar.selectTab(4);// event 19 has reloaded the live list
        // Seven rows come back, and row 0 now shows 42 and the 已预约 state.
        waitUntil(() -> rows(main, R.id.rv_live) == 7);
        row = texts(row(main, R.id.rv_live, 0));
        assertTrue(row, row.contains("已预约42人") && row.contains("已预约\n") && !row.contains("立即预约"));
    }

    @Test
    public void myReservationsListTheReservedLivesAndOpenThem() throws Exception {
        MainActivity main = liveTab(DEMO);
        // Reserving on the live row adds a second reservation to the one already held, so my
        // reservations lists two.
        click(row(main, R.id.rv_live, 0).findViewById(R.id.tv_reserve));
        waitUntil(() -> texts(row(main, R.id.rv_live, 0)).contains("已预约42人"));
        click(main.findViewById(R.id.tv_mineAppointment));
        LiveMineReserveActivity mine = start(LiveMineReserveActivity.class, shadowOf(main).getNextStartedActivity()).get();
        waitUntil(() -> rows(mine, R.id.rv_reserve) == 2);
        assertTrue(texts(row(mine, R.id.rv_reserve, 0)).contains("中级法规高频考点"));
        assertTrue(texts(row(mine, R.id.rv_reserve, 1)).contains("中级经济基础考点串讲"));
        // Tapping a reservation that has not started yet shows the 暂无法观看 toast.
        click(row(mine, R.id.rv_reserve, 1));// not started yet
        assertEquals("暂无法观看", ShadowToast.getTextOfLatestToast());
        LivePlayActivity room = open(mine, row(mine, R.id.rv_reserve, 0));
        // The live id travels to the room as the liveID extra.
        assertEquals("L2", room.getIntent().getStringExtra("liveID"));
        waitUntil(() -> player(room).contains("中级法规高频考点"));
    }

    @Test
    public void aFailedLoadMoreOfMyReservationsIsLoadedAgainNextTime() throws Exception {
        // Eleven subscriptions, L2 to L12, join the one already stored, twelve in all: a page of
        // ten and a second page of two.
        for (int i = 2; i <= 12; i++) {// the demo user has reserved L1 .. L12
            server.db.getJSONArray("subscriptions").add(new JSONObject().fluentPut("loginId", "10001").fluentPut("directId", "L" + i));
        }
        MainActivity main = liveTab(DEMO);
        click(main.findViewById(R.id.tv_mineAppointment));
        LiveMineReserveActivity mine = start(LiveMineReserveActivity.class, shadowOf(main).getNextStartedActivity()).get();
        loadMoreWithoutNetwork(mine, R.id.rv_reserve, R.id.srl_reserve);
        // On this screen the failure shows as a toast, not as the no-network button seen on the
        // live tab.
        waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("yd.server", server.url());
        drag(mine.findViewById(R.id.srl_reserve), 600, 100);
        // All twelve rows after the retry show that page 2 was requested again.
        waitUntil(() -> rows(mine, R.id.rv_reserve) == 12);
    }

    @Test
    public void liveRoomPlaysTheStreamAndChatsWithTheRoom() throws Exception {
        MainActivity main = liveTab(DEMO);
        LivePlayActivity room = open(main, row(main, R.id.rv_live, 0));
        TextView count = (TextView) room.findViewById(R.id.tv_chatPeopleCount);
        // A count of 1 means this user is alone in the chat room.
        waitUntil(() -> player(room).contains("中级法规高频考点") && "1".contentEquals(count.getText()));
        assertTrue(screen(room).contains("主讲教师: 李老师"));

        // A second MIMC user joins the same unlimited group, records the payloads it receives, and
        // sends messages as another member.
        MIMCUser other = MIMCUser.newInstance("10002");// another member of the room
        List<String> got = new ArrayList<>();
        other.registerMessageHandler(messages -> got.add(new String(messages.get(0).getPayload())));
        other.login();
        other.joinUnlimitedGroup(2001002L, null);
        // A code 203 message raises the room count to 2; code 201 carries chat content.
        other.sendUnlimitedGroupMessage(2001002L, "{\"code\":203,\"nickname\":\"张三\",\"headPortrait\":\"\",\"content\":\"\"}".getBytes(), "103");
        waitUntil(() -> "2".contentEquals(count.getText()));
        other.sendUnlimitedGroupMessage(2001002L, "{\"code\":201,\"nickname\":\"张三\",\"headPortrait\":\"\",\"content\":\"讲义 http://www.school.example/n\"}".getBytes(), "103");
        waitUntil(() -> screen(room).contains("张三: "));
        TextView link = (TextView) row(room, R.id.rv_liveChat, 0).findViewById(R.id.ltv_chatContent);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals("http://www.school.example/n", shadowOf(room).getNextStartedActivity().getDataString());

        ((EditText) room.findViewById(R.id.et_chat)).setText("大家好");
        // With the keyboard covering 500 px the button reads 发送. With the keyboard gone (0 below)
        // it turns back to 咨询, which opens the QQ service dialog.
        keyboard(room, 500);
        assertEquals("发送", ((TextView) room.findViewById(R.id.tv_send)).getText().toString());
        click(room.findViewById(R.id.tv_send));
        // The sent line shows under the user's own name and also reaches the other member; the
        // input is then cleared, and the log is stored on the server.
        waitUntil(() -> screen(room).contains("演示学员: \n大家好") && got.toString().contains("大家好"));
        assertEquals("", ((EditText) room.findViewById(R.id.et_chat)).getText().toString());
        waitUntil(() -> stored("chatLogs").contains("大家好"));

        click(room.findViewById(R.id.iv_present));
        // Sending a heart from the present dialog shows 给老师 in the room and sends [Heart] to the
        // group.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.all_heart));
        waitUntil(() -> screen(room).contains("给老师") && got.toString().contains("[Heart]"));

        keyboard(room, 0);
        assertEquals("咨询", ((TextView) room.findViewById(R.id.tv_send)).getText().toString());
        click(room.findViewById(R.id.tv_send));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请联系我们的客服MM的QQ"));
        // The second user logs out when the test ends.
        other.logout();
    }

    @Test
    public void replayShowsTheStoredChatSwitchesVideosAndGoesBackToLive() throws Exception {
        MainActivity main = liveTab(DEMO);
        // Row 6 is an ended live whose reserve button opens its replay; item scrolls to it first
        // because it may be off screen.
        LivePlayActivity replay = open(main, item(main, R.id.rv_live, 6).findViewById(R.id.tv_reserve));// 回放 of 金融专业真题解析
        waitUntil(() -> screen(replay).contains("第三题选B吗") && player(replay).contains("金融专业真题解析"));
        String screen = screen(replay);
        assertTrue(screen, screen.contains("演示学员: \n老师讲得很清楚") && screen.contains("给老师") && !screen.contains("进入直播"));
        // A replay hides the chat input bar and offers no 进入直播 entry.
        assertFalse(replay.findViewById(R.id.all_chatBottom).isShown());
        ((ViewPager) replay.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 of the pager lists the teacher's other replays; row 2 is 中级经济基础第一讲.
        assertTrue(texts(row(replay, R.id.rv_livePlayCourseMore, 2)).contains("中级经济基础第一讲"));// 王老师's replays, newest first
        click(row(replay, R.id.rv_livePlayCourseMore, 2));
        // Switching replays replaces both the video and the stored chat, so the first replay's
        // messages disappear.
        waitUntil(() -> player(replay).contains("中级经济基础第一讲") && screen(replay).contains("第一讲的讲义在哪下载"));
        assertFalse(screen(replay).contains("第三题选B吗"));
        // The introduction web view is reloaded with the new replay's HTML.
        assertTrue(shadowOf((WebView) replay.findViewById(R.id.wv_liveIntroduction)).getLastLoadDataWithBaseURL().data.contains("第一讲回放"));

        // A second room is opened from the same main screen; row 0 is the live that is on now.
        LivePlayActivity live = open(main, item(main, R.id.rv_live, 0));// 中级法规高频考点, 李老师
        ((ViewPager) live.findViewById(R.id.viewPager)).setCurrentItem(2);
        click(row(live, R.id.rv_livePlayCourseMore, 0));// 中级法规晨读
        waitUntil(() -> player(live).contains("中级法规晨读"));
        // Watching a replay from inside a live room shows tv_seeLive and hides the chat input;
        // tapping it returns to the stream and brings the input back.
        assertTrue(live.findViewById(R.id.tv_seeLive).isShown());
        assertFalse(live.findViewById(R.id.et_chat).isShown());
        click(live.findViewById(R.id.tv_seeLive));
        waitUntil(() -> player(live).contains("中级法规高频考点"));
        assertTrue(live.findViewById(R.id.et_chat).isShown());
    }

    @Test
    public void relatedCourseBuyOpensThePaymentAndIsLogged() throws Exception {
        MainActivity main = liveTab(DEMO);
        LivePlayActivity room = open(main, row(main, R.id.rv_live, 0));
        // The related-course button is clicked on each check, because until the courses load it
        // shows only a waiting message instead of the dialog.
        waitUntil(() -> {
            click(room.findViewById(R.id.iv_relatedCourse));// 相关课程正在赶来中... until they are loaded
            return ShadowDialog.getLatestDialog() instanceof LiveRelatedCourseDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        View course = row(dialog.getWindow().getDecorView(), R.id.rv_relatedCourse, 0);
        // The first related course is 中级法规精讲班 at ¥480.00; buying it starts payment for p1207 and
        // closes the dialog.
        assertTrue(texts(course), texts(course).contains("中级法规精讲班") && texts(course).contains("¥480.00"));
        click(course.findViewById(R.id.tv_buy));
        Intent pay = shadowOf(room).getNextStartedActivity();
        assertEquals(MineOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("p1207", pay.getStringExtra("COURSE_ID"));
        assertFalse(dialog.isShowing());
        // The product log is awaited because it may reach the server after the payment screen has
        // been requested.
        waitUntil(() -> stored("productLogs").contains("p1207"));
    }
}
