/*
 * Runs a course's video list through its whole download flow. Rows are downloaded with their 下载
 * button, paused, resumed and allowed to finish after the player closes. They are then managed in
 * the download center, played offline, and checked again after a restart. button, download and
 * downloadAndPause share the list view and row indexes, and each one waits on the button's label
 * as it moves through a percentage, 继续 and 已下载. Files are found through the download manager while
 * they are downloading and through QuestionDB once stored, and the tests check their sizes and
 * whether they exist on disk.
 */
package com.norbetro.yundingwangxiao;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.norbetro.yundingwangxiao.activity.DownloadCenterActivity;
import com.norbetro.yundingwangxiao.activity.DownloadVideoActivity;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.frament.DownloadPerformFragment;
import com.norbetro.yundingwangxiao.frament.DownloadUnderwayFragment;
import com.norbetro.yundingwangxiao.frament.SowingSingleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * [E] Downloads from the video list (bytes from the stub server), the download center, offline play, and the
 * stored downloads after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class DownloadTest extends AppTest {

    /** The 下载 button of a row of the video list (需求的含义 180000 bytes, 需求的影响因素 240000, 需求弹性 300000). */
    private static TextView button(View list, int index) throws Exception {
        // The row is looked up on every call, so a label read inside a wait always comes from the
        // row's current binding.
        return (TextView) row(list, R.id.recyclerView, index).findViewById(R.id.tv_download);
    }

    private static void download(View list, int index) throws Exception {
        click(button(list, index));
        // 已下载 is the final state, reached when the file has the full size given in the comment
        // above.
        waitUntil(() -> button(list, index).getText().toString().equals("已下载"));
    }

    /** Downloads row 1 until it shows a percentage, then pauses it. */
    private static void downloadAndPause(View list) throws Exception {
        click(button(list, 1));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // Digits followed by % mean the download has started but not finished, so the second click
        // pauses it rather than starting it.
        waitUntil(() -> button(list, 1).getText().toString().matches("\\d+%"));
        click(button(list, 1));
        assertEquals("暂停下载", ShadowToast.getTextOfLatestToast());
        // While the download is paused the button reads 继续; clicking it again resumes the
        // download.
        waitUntil(() -> button(list, 1).getText().toString().equals("继续"));
    }

    @Test
    public void aVideoDownloadsPausesAndResumesToTheWholeFile() throws Exception {
        VideoDisplayActivity video = video(0);
        View list = page(video, SowingSingleFragment.class);
        downloadAndPause(list);
        // While paused, the video is listed among the manager's downloading media, which holds its
        // save path. Row 1 is the only one started, so it is at index 0.
        File file = new File(AliyunDownloadManager.getInstance(RuntimeEnvironment.getApplication()).getDownloadingMedias().get(0).getSavePath());
        // Row 1's full size is 240000 bytes, so a shorter file shows that the pause stopped it
        // partway.
        assertTrue(file.length() < 240000);
        click(button(list, 1));
        assertEquals("继续下载", ShadowToast.getTextOfLatestToast());
        // The file is watched through the same path after the player closes, so the download has
        // to go on without the screen.
        close(video);// back to the outline while it runs
        waitUntil(() -> file.length() == 240000);
        // A newly opened player shows the finished row as 已下载.
        assertEquals("已下载", button(page(video(0), SowingSingleFragment.class), 1).getText().toString());
    }

    @Test
    public void theDownloadCenterPausesResumesAndDeletes() throws Exception {
        VideoDisplayActivity video = video(0);
        View list = page(video, SowingSingleFragment.class);
        // Row 2 is downloaded in full first and row 1 is then paused, so the center holds one
        // finished item and one unfinished item.
        download(list, 2);
        downloadAndPause(list);
        click(video.findViewById(R.id.tv_download_center));
        DownloadCenterActivity center = start(DownloadCenterActivity.class, opened(video, DownloadCenterActivity.class)).get();
        View underway = page(center, DownloadUnderwayFragment.class), perform = page(center, DownloadPerformFragment.class);
        // 234KB is 240000 / 1024 = 234.375 with the fraction dropped; the finished row's 292KB is
        // likewise 300000 / 1024 ≈ 292.97.
        assertTrue(texts(row(underway, R.id.recyclerView, 0)).matches("中级经济基础全程班\n需求的影响因素\n\\d+KB/234KB\n继续\n"));
        assertEquals("中级经济基础全程班\n需求弹性\n292KB\n", texts(row(perform, R.id.recyclerView, 0)));
        // The nested row's tv_pause toggles. It starts paused (继续); the first click resumes it
        // (暂停), the second pauses it again (继续), and the third resumes it until it completes.
        click(row(row(underway, R.id.recyclerView, 0), R.id.recyclerView, 0).findViewById(R.id.tv_pause));
        waitUntil(() -> texts(row(underway, R.id.recyclerView, 0)).endsWith("暂停\n"));
        click(row(row(underway, R.id.recyclerView, 0), R.id.recyclerView, 0).findViewById(R.id.tv_pause));
        waitUntil(() -> texts(row(underway, R.id.recyclerView, 0)).endsWith("继续\n"));
        click(row(row(underway, R.id.recyclerView, 0), R.id.recyclerView, 0).findViewById(R.id.tv_pause));
        // The underway list shows its empty state once the resumed item completes and moves to the
        // finished list.
        waitUntil(() -> underway.findViewById(R.id.linear_no_data).isShown());
        // Both videos now sit under one course heading, with the one finished earlier listed
        // first.
        assertEquals("中级经济基础全程班\n需求弹性\n292KB\n需求的影响因素\n234KB\n", texts(row(perform, R.id.recyclerView, 0)));
        // The paths come from QuestionDB's stored videos, so the deletion below can be checked on
        // disk.
        File[] files = {new File(QuestionDB.getInstance(center).queryVideo().get(0).getSavePath()), new File(QuestionDB.getInstance(center).queryVideo().get(1).getSavePath())};
        assertTrue(files[0].exists() && files[1].exists());
        // The toolbar's right button switches to edit mode and relabels itself 完成.
        click(center.findViewById(R.id.toolbar_right));
        assertEquals("完成", ((TextView) center.findViewById(R.id.toolbar_right)).getText().toString());
        click(perform.findViewById(R.id.linear_buttom).findViewById(R.id.checkbox));// select all
        click(perform.findViewById(R.id.tv_delete));
        assertTrue(perform.findViewById(R.id.linear_no_data).isShown());
        assertTrue(QuestionDB.getInstance(center).queryVideo().isEmpty());
        // The database is checked at once, but the files only through a wait, so their removal may
        // finish after the tap.
        waitUntil(() -> !files[0].exists() && !files[1].exists());
    }

    @Test
    public void aDownloadedVideoPlaysOfflineAndSwitchesToAnother() throws Exception {
        VideoDisplayActivity video = video(0);
        View list = page(video, SowingSingleFragment.class);
        download(list, 1);
        download(list, 2);
        click(video.findViewById(R.id.tv_download_center));
        DownloadCenterActivity center = start(DownloadCenterActivity.class, opened(video, DownloadCenterActivity.class)).get();
        // Row 1 of the first course group is 需求弹性, so the player opens on that video.
        click(row(row(page(center, DownloadPerformFragment.class), R.id.recyclerView, 0), R.id.recyclerView, 1).findViewById(R.id.linear_view));
        DownloadVideoActivity player = start(DownloadVideoActivity.class, opened(center, DownloadVideoActivity.class)).get();
        View screen = player.findViewById(R.id.video_view);
        // The title is the course, chapter, section and video names joined with hyphens.
        waitUntil(() -> texts(screen).equals("中级经济基础全程班-第一章 需求与供给-需求理论-需求弹性\n"));
        assertEquals("需求的影响因素\n234KB/234KB\n播放\n需求弹性\n292KB/292KB\n播放\n", texts(player.findViewById(R.id.recyclerView)));
        // Tapping 播放 on row 0 switches to the other video, and that row's title turns
        // colorPrimary.
        click(row(player, R.id.recyclerView, 0).findViewById(R.id.tv_pause));
        waitUntil(() -> texts(screen).endsWith("-需求的影响因素\n"));
        assertEquals(player.getResources().getColor(R.color.colorPrimary), ((TextView) row(player, R.id.recyclerView, 0).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void withoutExternalStorageTheDownloadIsStoredInTheAppsOwnFolder() throws Exception {
        // Even with external storage unmounted, the download must finish and leave a record in
        // QuestionDB.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);// no SD card
        download(page(video(0), SowingSingleFragment.class), 1);
        assertEquals(1, QuestionDB.getInstance(RuntimeEnvironment.getApplication()).queryVideo().size());
    }

    @Test
    public void aStoredDownloadShowsAfterARestartAndWithoutItsFilePlaysFromTheNetwork() throws Exception {
        download(page(video(0), SowingSingleFragment.class), 1);
        File file = new File(QuestionDB.getInstance(RuntimeEnvironment.getApplication()).queryVideo().get(0).getSavePath());
        // The record survives restart, so the 已下载 label below comes from what was stored.
        restart();
        VideoDisplayActivity video = video(0);
        View list = page(video, SowingSingleFragment.class);
        // Every row reads 0 watched minutes; only row 1 is marked 已下载.
        assertEquals("需求的含义\n0/15分钟\n下载\n需求的影响因素\n0/20分钟\n已下载\n需求弹性\n0/25分钟\n下载\n", texts(list));
        // The file is removed outside the app, while the stored record stays.
        assertTrue(file.delete());
        click(row(list, R.id.recyclerView, 1).findViewById(R.id.linear_view));
        assertEquals("本地视频不存在, 即将为您切换为网络视频", ShadowToast.getTextOfLatestToast());
        // The network video must be both playing and titled before the checks go on.
        waitUntil(() -> video.isPlaying && texts(video.findViewById(R.id.video_view)).equals("需求的影响因素\n"));
        // The stale record is dropped, and the row's button goes back to 下载.
        assertTrue(QuestionDB.getInstance(video).queryVideo().isEmpty());
        assertEquals("下载", button(list, 1).getText().toString());
    }
}
