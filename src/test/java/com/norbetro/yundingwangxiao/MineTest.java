/*
 * Robolectric tests for the Mine tab and the screens it opens, run against a fake server. The
 * server's tables are read and edited through `server.db`, and the tests check what is shown,
 * which activity each tap starts and what the server ends up storing. Before each test the demo
 * subject is stored, the mandatory permissions are granted, external storage is mounted, a fake
 * media provider is installed and Glide's singletons are reset. Follow-on screens are opened by
 * taking the intent the shadowed activity would have started and launching it with `start`.
 * Results go back by hand with `receiveResult`, so multi-screen flows such as pick, clip and
 * upload run in the order the app expects.
 */
package com.norbetro.yundingwangxiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.norbetro.yundingwangxiao.activity.AboutUsActivity;
import com.norbetro.yundingwangxiao.activity.ChangePasswordActivity;
import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;
import com.norbetro.yundingwangxiao.activity.ClipImageActivity;
import com.norbetro.yundingwangxiao.activity.FeedbackActivity;
import com.norbetro.yundingwangxiao.activity.FeedbackResultActivity;
import com.norbetro.yundingwangxiao.activity.MessageCenterActivity;
import com.norbetro.yundingwangxiao.activity.MyDiscussionActivity;
import com.norbetro.yundingwangxiao.activity.MyNotesActivity;
import com.norbetro.yundingwangxiao.activity.MyQuestionActivity;
import com.norbetro.yundingwangxiao.activity.PersonalCenterActivity;
import com.norbetro.yundingwangxiao.activity.multiImage.MultiImageSelectorActivity;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.config.PermissionConfig;
import com.norbetro.yundingwangxiao.frament.MineFragment;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderActivity;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.GetVerificationCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [I] the Mine tab: header and entries, version check, cache and QQ, profile and password, feedback, about us.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTest {

    @Before
    public void device() {
        // Subject "12" is stored with four sub-ids paired, in order, with four sub-names; the
        // header test later expects the subject name to appear on the Mine page.
        storeSubject("12", "中级经济师", "1201,1202,1203,1204", "中级经济基础,中级法规,中级人力资源,中级金融");
        // Granted before any activity starts, so the screens find the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.MANDATORY_PERMISSIONS);
        // External storage is reported as mounted for the paths that check its state before
        // writing files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the fake provider under the MediaStore authority, so `galleryPhoto`'s insert
        // and query on EXTERNAL_CONTENT_URI return a row with a DATA path.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    @Before
    public void freshGlide() throws Exception {// Glide and its disk cache are singletons: this test's cache dir for both
        // `tearDown` is private and static, so it is called reflectively with a null receiver to
        // drop the current Glide instance.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The static `wrapper` is cleared before `get` is called below; otherwise `get` would hand
        // back the instance bound to an earlier test's directory.
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        // Rebuilds the disk cache on this application's photo cache dir with a limit of 250 × 1024
        // × 1024 = 262,144,000 bytes.
        DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), 250 * 1024 * 1024);
    }

    /**
     * Each call starts a new MainActivity. The version test calls this twice, so the second page
     * is built after the config has been edited.
     */
    private View openMine() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // Tab index 5 is the Mine tab; the fragment's view is then looked up on the main activity.
        main.navigationBar.selectTab(5);
        return page(main, MineFragment.class);
    }

    /**
     * Pops the next intent the view's activity started, so each call sees only intents started
     * since the previous call. It is null when nothing new was started.
     */
    private static Intent next(View view) {
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The server's table, as it stands now. */
    private JSONArray table(String name) {
        // Returns the live array, so a `put` on one of its rows changes what the server answers
        // from then on.
        return server.db.getJSONArray(name);
    }

    private JSONObject first(String table) throws Exception {
        // Throws when the table is empty, so callers use it only on tables the fixtures have
        // filled.
        return table(table).getJSONObject(0);
    }

    /**
     * Uses `setText` rather than key events, so text watchers run but no IME is involved.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picture Glide has put into the view (cross-faded from the placeholder, maybe squared), or null. */
    private static Bitmap picture(View view) {
        // While the placeholder is still shown this yields null, which is why callers wait until
        // it is non-null.
        Drawable shown = ((ImageView) view).getDrawable();
        // When Glide cross-fades, layer 1 of the TransitionDrawable holds the loaded image.
        // `getCurrent` then unwraps any state container around it.
        shown = (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown).getCurrent();
        return shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : null;
    }

    private static String dialogText() {
        // Collects every text in the latest dialog's window; callers check with `contains` or a
        // pattern.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A photo in the device's gallery, as the camera stores one. */
    private static void galleryPhoto() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Only the display name is given; the provider chooses the DATA path, which is read back
        // just below.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        // A 400 × 300 solid red bitmap, so the later checks can recognise red at the centre of the
        // avatar.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // The provider only hands out a path, so its directories are created before the PNG is
        // written there.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the gallery's first photo in the picker that `caller` started, and hands the result back. */
    private void pickFirstPhoto(Activity caller) throws Exception {
        // The caller's next started intent must be the picker's; any other intent queued in
        // between would be taken here instead.
        Intent pick = next(caller);
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, pick).get();
        // The timeline header must show today's date in yyyy-MM-dd form, because the photo was
        // inserted during this test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(picker, R.id.tv_time_line));// the photo's date
        click(row(picker, R.id.recyclerView, 0));
        click(picker.findViewById(R.id.commit));
        // Forwards the picker's result code and data to the caller's `onActivityResult` against
        // the original request intent.
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void headerShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        View mine = openMine();
        String header = texts(mine);
        assertTrue(header, header.contains("ID:demo") && header.contains("中级经济师"));
        // Each pair is a view id on the Mine page and the activity its tap must start.
        Object[][] entries = {{R.id.iv_information, MessageCenterActivity.class}, {R.id.linear_my_courses, MineCourseActivity.class},
                {R.id.linear_my_order, MineOrderActivity.class}, {R.id.linear_my_notes, MyNotesActivity.class},
                {R.id.linear_my_question, MyQuestionActivity.class}, {R.id.linear_my_discussion, MyDiscussionActivity.class},
                {R.id.linear_feedback, FeedbackActivity.class}, {R.id.tv_switch, ChooseSubjectActivity.class},
                {R.id.linear_about_us, AboutUsActivity.class}, {R.id.profile_image, PersonalCenterActivity.class}};
        // `next` consumes one intent per click, so each assertion sees only the intent from its
        // own entry.
        for (Object[] entry : entries) {
            click(mine.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), next(mine).getComponent().getClassName());
        }
    }

    @Test
    public void sameVersionSaysSoAnotherDownloadsTheApkAndAsksToInstallIt() throws Exception {
        View mine = openMine();
        click(mine.findViewById(R.id.linear_new_versions));
        // With the server's version equal to the app's, the check answers with a toast and
        // relabels the row with "V1.0.0".
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前为最新版本V1.0.0", ((TextView) mine.findViewById(R.id.tv_new_versions)).getText().toString());
        // Also passes when no dialog exists at all, since `instanceof` on null is false.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        // Raising the server's version turns the same check into an upgrade offer; the new Mine
        // page is opened after the edit.
        first("appConfigs").put("version", "1.1.0");// a new release
        View mine2 = openMine();
        click(mine2.findViewById(R.id.linear_new_versions));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(dialogText(), dialogText().contains("是否升级到1.1.0版本?") && dialogText().contains("新增直播回放"));
        assertEquals("当前版本过低,请升级", ((TextView) mine2.findViewById(R.id.tv_new_versions)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Upgrading downloads the package while the dialog's progress label counts up to "100%".
        click(dialog.findViewById(R.id.btn_upgrade));
        waitUntil(() -> ((Activity) mine2.getContext()).isFinishing());// installing leaves the app
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        Intent install = next(mine2);
        // The install intent carries the APK MIME type and a file URI pointing at the download.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must be exactly 200 × 1024 = 204,800 bytes.
        assertEquals(200 * 1024, new File(install.getData().getPath()).length());
    }

    @Test
    public void forcedUpgradeCannotBeClosedIntoTheApp() throws Exception {
        first("appConfigs").put("version", "1.1.0");
        // With `ifForce` set to "1", the same offer becomes a forced one.
        first("appConfigs").put("ifForce", "1");
        View mine = openMine();
        click(mine.findViewById(R.id.linear_new_versions));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back is sent to the dialog directly; a forced offer must stay showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Closing a forced offer shows the warning toast and finishes the hosting activity instead
        // of returning to the app.
        click(dialog.findViewById(R.id.iv_close));
        assertEquals("当前需要进行强制升级，未升级将影响后面的操作", ShadowToast.getTextOfLatestToast());
        assertTrue(((Activity) mine.getContext()).isFinishing());
    }

    @Test
    public void clearsTheImageCacheAndShowsTheServiceQq() throws Exception {
        View mine = openMine();
        // A 2048-byte file placed straight into Glide's photo cache dir, which the clear-cache
        // dialog measures.
        File cached = new File(Glide.getPhotoCacheDir(mine.getContext()), "cached-image");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(mine.findViewById(R.id.linear_clear_cache));
        // 2048 bytes show as 2.00KB; the last digit is left open with `\d` because the cache dir's
        // other files add a few bytes.
        assertTrue(dialogText(), dialogText().matches("(?s)提示: 2\\.0\\dKB\n您确定要清除缓存吗\\?.*"));// with Glide's journal
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The file disappears after confirming, possibly off the main thread, so the test waits
        // for it rather than checking at once.
        waitUntil(() -> !cached.exists());

        click(mine.findViewById(R.id.linear_new_versions));// the config answer brings the QQ number
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The service dialog quotes the QQ number taken from the config answer above.
        click(mine.findViewById(R.id.linear_service));
        assertTrue(dialogText(), dialogText().contains("请联系我们的客服MM的QQ:'800012345'为您答疑解惑哦!"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Confirming tries to hand off to QQ; with no such app on the test device, a toast is
        // shown instead.
        assertEquals("您的手机还未安装QQ哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileChangesTheAvatarAndThePassword() throws Exception {
        View mine = openMine();
        click(mine.findViewById(R.id.profile_image));
        PersonalCenterActivity personal = start(PersonalCenterActivity.class, next(mine)).get();
        // The personal screen's text must contain the user's name followed by the account on
        // consecutive lines.
        assertTrue(screen(personal), screen(personal).contains("演示学员\ndemo\n"));
        galleryPhoto();
        // Tapping the head row opens the picker; its pick result then opens the clipper, whose
        // result returns to the personal screen.
        click(personal.findViewById(R.id.linear_head));
        pickFirstPhoto(personal);
        Intent clip = next(personal);
        ClipImageActivity clipper = start(ClipImageActivity.class, clip).get();
        click(clipper.findViewById(R.id.bt_ok));
        shadowOf(personal).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        // The upload is finished once the stored head path starts with the user's upload prefix;
        // the suffix varies, so only the prefix is checked.
        waitUntil(() -> UserInfoManger.getSPInfo("loginUserHeadImg").startsWith("/upload/head/10001-"));
        // The locally stored path and the server's `headImg` field must be the same string.
        assertEquals(UserInfoManger.getSPInfo("loginUserHeadImg"), first("users").getString("headImg"));
        waitUntil(() -> picture(personal.findViewById(R.id.iv_head)) != null && picture(mine.findViewById(R.id.profile_image)) != null);// event 9
        Bitmap head = picture(personal.findViewById(R.id.iv_head));
        // The centre pixel keeps the photo's red, showing the picked photo and not the placeholder
        // ended up in the view.
        assertEquals(Color.RED, head.getPixel(head.getWidth() / 2, head.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, head.getPixel(0, 0));// cropped round

        click(personal.findViewById(R.id.linear_change_password));
        ChangePasswordActivity change = start(ChangePasswordActivity.class, next(personal)).get();
        // Old password "123456" matches the fixture, as the refusal test shows; "abc789" is the
        // new one.
        changePassword(change, "123456", "abc789");
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        // The new password is checked in the server's users row, not only in the toast.
        assertEquals("abc789", first("users").getString("password"));
    }

    @Test
    public void aPickedFileThatIsNoPictureIsNotSaved() throws Exception {
        // A file named like a PNG but holding plain text, so decoding it fails when the clipper
        // saves.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        // The clipper is started directly with the file's URI as intent data, skipping the picker.
        ClipImageActivity clipper = start(ClipImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class).setData(Uri.fromFile(file))).get();
        click(clipper.findViewById(R.id.bt_ok));
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
        // After the failed save the clipper stays open rather than returning a result.
        assertFalse(clipper.isFinishing());
    }

    private void changePassword(ChangePasswordActivity change, String old, String password) throws Exception {
        // The new password is typed into both new and confirm fields, so this helper never trips
        // the mismatch check.
        type(change, R.id.et_original_password, old);
        type(change, R.id.et_new_password, password);
        type(change, R.id.et_confirm_password, password);
        click(change.findViewById(R.id.btn_next));
        // The code dialog opens only after the first step has passed, so the wait also requires
        // that it is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GetVerificationCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test waits until the verification picture has loaded, then types the code read from
        // the server's users row.
        waitUntil(() -> picture(dialog.findViewById(R.id.iv_verificationCode)) != null);
        ((EditText) dialog.findViewById(R.id.et_verification)).setText(first("users").getString("verificationCode"));
        // Submitting only sends the request; callers wait for the resulting toast themselves.
        click(dialog.findViewById(R.id.tv_submit));
    }

    @Test
    public void mismatchOrWrongOldPasswordIsRefused() throws Exception {
        ChangePasswordActivity change = start(ChangePasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)).get();
        // The two new passwords differ only in their last character.
        type(change, R.id.et_new_password, "abc789");
        type(change, R.id.et_confirm_password, "abc780");
        click(change.findViewById(R.id.btn_next));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught before any code dialog is built, so no dialog exists at this
        // point.
        assertNull(ShadowDialog.getLatestDialog());
        changePassword(change, "000000", "abc789");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));// the server's refusal
        assertFalse(change.isFinishing());
        // The refused change leaves the stored password at its original value.
        assertEquals("123456", first("users").getString("password"));
    }

    @Test
    public void feedbackWithAPhotoIsSubmitted() throws Exception {
        View mine = openMine();
        click(mine.findViewById(R.id.linear_feedback));
        FeedbackActivity feedback = start(FeedbackActivity.class, next(mine)).get();
        galleryPhoto();
        click(feedback.findViewById(R.id.linear_plus_sign));
        pickFirstPhoto(feedback);
        // Row 0 of the image grid is requested before the counter is read; its value is not kept.
        row(feedback, R.id.recyclerView, 0);
        // One picked image out of a limit of three.
        assertEquals("1/3", text(feedback, R.id.tv_img_num));
        type(feedback, R.id.et_feedback, "视频偶尔卡顿");
        // The six characters of the typed text out of a 200-character limit.
        assertEquals("6/200", text(feedback, R.id.tv_feedback));
        type(feedback, R.id.ed_phone, "13900000000");
        click(feedback.findViewById(R.id.btn_submit));
        waitUntil(feedback::isFinishing);
        JSONObject sent = first("feedbacks");
        // Content, phone and image count are joined into one string so a single assertion checks
        // all three fields of the stored row.
        assertEquals("视频偶尔卡顿 13900000000 1", sent.getString("content") + " " + sent.getString("phone") + " " + sent.getJSONArray("images").size());
        FeedbackResultActivity result = start(FeedbackResultActivity.class, next(feedback)).get();
        // The study button on the result screen closes it.
        click(result.findViewById(R.id.btn_study));
        assertTrue(result.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).get();
        // Text made only of spaces counts as empty and is refused.
        type(feedback, R.id.et_feedback, "  ");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // No result screen was started, and the server's feedback table stays empty.
        assertNull(next(feedback));
        assertTrue(table("feedbacks").isEmpty());
    }

    @Test
    public void aboutUsListsItsThreeEntries() throws Exception {
        View mine = openMine();
        click(mine.findViewById(R.id.linear_about_us));
        AboutUsActivity about = start(AboutUsActivity.class, next(mine)).get();
        // Waits for the page's text to load before tapping any entry.
        waitUntil(() -> screen(about).contains("微信公众号: 云顶网校"));
        // Each pair holds a dialog's title and a fragment of its body, in the same order as `ids`.
        String[][] entries = {{"关于APP", "1\n我们是谁\n云顶网校是面向经济师、会计职称考生的在线学习平台。\n2\n我们提供"},
                {"合作方式", "3\n企业内训\n为企业财务团队定制培训方案。"},
                {"联系方式", "1\n客服中心\n王老师\n010-88886666\n13800000001\n800012345\nservice@school.example\n2\n商务合作\n李经理\n010-88887777\n800054321\n"}};
        int[] ids = {R.id.linear_about_app, R.id.linear_ways_of_cooperation, R.id.linear_contact_information};
        for (int i = 0; i < ids.length; i++) {
            click(about.findViewById(ids[i]));
            String[] entry = entries[i];
            // `entry` is a fresh local on each pass, so the lambda checks this entry's body.
            waitUntil(() -> dialogText().contains(entry[1]));
            assertTrue(dialogText(), dialogText().startsWith(entry[0]));
            // Dismissing before the next tap keeps `getLatestDialog` from matching a stale dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
