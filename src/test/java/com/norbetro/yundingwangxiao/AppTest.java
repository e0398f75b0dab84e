package com.norbetro.yundingwangxiao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.modle.LoginBean;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseActivity;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import ydserver.YdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the launcher: the stub server in this JVM, the sign-in stand-in, starting activities and
 * idling the main looper until the replies are on screen.
 */
public abstract class AppTest {
    protected YdServer server;
    /**
     * Static and shared by every test in the JVM. stopAll and close keep it to the current test's
     * activities.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);// a device with storage (the download records)
        server = YdServer.start();
        // Requests go to the address in this property. Tests point it elsewhere to make loads
        // fail.
        System.setProperty("yd.server", server.url());
        // Runs after the server is up, because it posts to it.
        signIn();
    }

    @After
    public void stopAll() {
        shadowOf(Looper.getMainLooper()).idle();// ButterKnife's clicks are enabled again by a posted runnable
        for (ActivityController<?> controller : controllers) {
            // Torn down in the order they were started.
            controller.pause().stop().destroy();
        }
        controllers.clear();
        server.stop();
        // Without this, the next test would reuse this test's singletons.
        restart();
    }

    /**
     * A new process: the app's singletons are gone, what is on the storage stays.
     */
    protected static void restart() {
        // The names must match the private static fields of these classes, or ReflectionHelpers
        // throws.
        ReflectionHelpers.setStaticField(QuestionDB.class, "questionDB", null);
        ReflectionHelpers.setStaticField(AliyunDownloadManager.class, "instance", null);
    }

    /**
     * Sign-in stand-in: the server's demo user is stored as the app stores a signed-in user.
     */
    protected void signIn() throws Exception {
        Request request = new Request.Builder().url(server.url() + "/yd-interface/user/login")
                .post(new FormBody.Builder().add("username", "demo").add("password", "123456").build()).build();
        // Runs synchronously on its own client, so the user is stored before any activity starts.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        UserInfoManger.setLoginUser(JSON.parseObject(body).getObject("object", LoginBean.class));
    }

    /**
     * A returning user's stored subject (what the first run stores).
     */
    protected void storeSubject(String fatherIdSecond, String nameSecond, String categoryIdS, String categoryList) {
        UserInfoManger.setSpInfo("fatherIdSecond", fatherIdSecond);
        UserInfoManger.setSpInfo("nameSecond", nameSecond);
        UserInfoManger.setSpInfo("categoryIdS", categoryIdS);
        UserInfoManger.setSpInfo("categoryList", categoryList);
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> cls, android.content.Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /**
     * Mine › 我的课程 with these subjects stored (storage permitted, as its check asks): the bought / redeemed courses.
     */
    protected MineCourseActivity myCourses(String categoryIdS) {
        // Granted before the screen starts, so its storage check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        storeSubject("12", "中级经济师", categoryIdS, "");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        main.navigationBar.selectTab(5);
        click(main.findViewById(R.id.linear_my_courses));
        // Robolectric only records startActivity, so the next screen is built from the recorded
        // intent.
        return start(MineCourseActivity.class, opened(main, MineCourseActivity.class)).get();
    }

    /**
     * ... › 中级经济基础全程班 › its outline › video {@code index} of the first section: the video screen, playing.
     */
    protected VideoDisplayActivity video(int index) throws Exception {
        MineCourseActivity courses = myCourses("1201");
        click(row(courses, R.id.rv_courseBuy, 0).findViewById(R.id.linear_onClick));
        MyCoursesInfoActivity outline = start(MyCoursesInfoActivity.class, opened(courses, MyCoursesInfoActivity.class)).get();
        // Row 0 of the outline is the first section, and its inner list holds the videos. index
        // counts within that inner list.
        click(row(row(outline, R.id.recyclerView, 0), R.id.recyclerView, index).findViewById(R.id.linear_onClick));
        VideoDisplayActivity video = start(VideoDisplayActivity.class, opened(outline, VideoDisplayActivity.class)).get();
        // Returns only once playback has begun, or fails after 10 s.
        waitUntil(() -> video.isPlaying);
        return video;
    }

    /**
     * The user leaves the activity: it finishes and is destroyed.
     */
    protected static void close(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                activity.finish();
                controller.pause().stop().destroy();
                // Removing while iterating is safe here only because the loop returns at once.
                controllers.remove(controller);
                return;
            }
        }
    }

    /**
     * The system recreates the activity (a rotation): the new one, with the fragments it restored.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                // The same controller stays in the list and now holds the new activity.
                return (T) controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not started: " + activity);
    }

    /**
     * The view of the activity's page (fragment) of this class, once it is there.
     */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> cls) throws Exception {
        View[] page = new View[1];
        waitUntil(() -> {
            // The list can be null before the first fragment is added.
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();// null before the first
            for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
                // Of several matches the last wins. A match whose view is not yet created keeps
                // waiting.
                if (cls.isInstance(fragment)) page[0] = fragment.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * The intent of the activity started last from this one, which must be of this class.
     */
    protected static android.content.Intent opened(Activity from, Class<?> cls) {
        // getNextStartedActivity consumes the intent, so repeated calls check successive starts.
        // If nothing was started the next line throws.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Idles the main looper until the condition holds, fails after 10 s. Time passes and every started window is
     * drawn a frame each turn, as the system does, so animations and drawer slides run.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        // Drawing only has to run the views' draw passes, so 1x1 pixels are enough.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock by 100 ms, so delayed posts and animations move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<?> controller : controllers) {
                controller.get().getWindow().getDecorView().draw(frame);
            }
            if (condition.call()) {
                return;
            }
            // Gives OkHttp's threads real time to deliver replies to the looper.
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /**
     * Waits until the RecyclerView with this id shows row {@code index}, and returns the row.
     */
    public static View row(Activity activity, int recyclerViewId, int index) throws Exception {
        return row(activity.getWindow().getDecorView(), recyclerViewId, index);
    }

    public static View row(final View root, final int recyclerViewId, final int index) throws Exception {
        waitUntil(() -> {
            RecyclerView list = root.findViewById(recyclerViewId);
            // index is zero-based, so at least index + 1 laid-out children are needed.
            return list != null && list.isShown() && list.getChildCount() > index;
        });
        // A child index among the laid-out rows, not an adapter position.
        return ((RecyclerView) root.findViewById(recyclerViewId)).getChildAt(index);
    }

    /**
     * The shown row {@code from} bound again to item {@code to}, as the list does with a row it recycles on a scroll:
     * the texts it shows then.
     */
    @SuppressWarnings("unchecked")
    public static String rebound(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(from));
        // Binds the holder of the shown row to another item in place. A row that kept old state
        // would show it here.
        list.getAdapter().bindViewHolder(holder, to);
        return texts(holder.itemView);
    }

    /**
     * A tap, and the main looper run as after it (ButterKnife takes one click per frame).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of all shown TextViews under the view, one per line.
     */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
