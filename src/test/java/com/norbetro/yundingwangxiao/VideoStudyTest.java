/*
 * Robolectric tests follow the 我的课程 list into a course outline, and from there to the video screen
 * with its three pages: the video list, the notes and the discussion. They check row texts, the
 * extras the outline passes, the state restored after the system recreates a screen, and what each
 * action leaves in server.db. Playback time is simulated by advancing the main looper with
 * idleFor, and expected dates are computed from today's date. Several tests reuse row holders
 * through rebound to check that a row bound a second time shows only its own data.
 */
package com.norbetro.yundingwangxiao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.activity.CommentParticularsActivity;
import com.norbetro.yundingwangxiao.activity.MyCoursesInfoActivity;
import com.norbetro.yundingwangxiao.activity.VideoDisplayActivity;
import com.norbetro.yundingwangxiao.frament.DiscussionFragment;
import com.norbetro.yundingwangxiao.frament.NoteFragment;
import com.norbetro.yundingwangxiao.frament.SowingSingleFragment;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * [D] Mine › 我的课程 → the outline → the video screen with its video list, notes and discussion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class VideoStudyTest extends AppTest {

    @Test
    public void myCoursesListBoughtAndRedeemedCourses() throws Exception {
        // The argument is a comma list of category ids; with only 1205, the next test gets an
        // empty list.
        MineCourseActivity courses = myCourses("1201,1202,1203,1204");
        // The expiry is worked out from today plus 355 days, so the check does not depend on the
        // date it runs.
        assertEquals("中级人力资源全程班\n名师\n案例\n真题\n已学习25%\n有效期至" + java.time.LocalDate.now().plusDays(355) + "\n",
                texts(row(courses, R.id.rv_courseBuy, 0)));
        assertTrue(texts(row(courses, R.id.rv_courseBuy, 1)).contains("中级经济基础全程班"));
        RecyclerView bought = (RecyclerView) courses.findViewById(R.id.rv_courseBuy);
        // The expected value is row 0's own text, so a fourth tag left over from the other course
        // would make them differ.
        assertEquals(texts(bought.getChildAt(0)), rebound(bought, 1, 0));// a row of four tags recycled for a course of three
        ((ViewPager) courses.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the pager is the redeemed list; it fills in after the switch, hence the wait.
        waitUntil(() -> texts(row(courses, R.id.rv_courseConvert, 0)).contains("中级法规习题班"));
    }

    @Test
    public void withNoCourseTheEmptyViewLeadsToTheCourses() throws Exception {
        MineCourseActivity courses = myCourses("1205");
        waitUntil(() -> courses.findViewById(R.id.all_courseBuyEmpty).isShown());
        click(courses.findViewById(R.id.tv_goBuy));
        // 去购买 closes this screen.
        assertTrue(courses.isFinishing());
    }

    @Test
    public void theOutlineFoldsItsSectionsAndOpensAVideo() throws Exception {
        MineCourseActivity courses = myCourses("1201");
        click(row(courses, R.id.rv_courseBuy, 0).findViewById(R.id.linear_onClick));
        MyCoursesInfoActivity outline = start(MyCoursesInfoActivity.class, opened(courses, MyCoursesInfoActivity.class)).get();
        View section = row(outline, R.id.recyclerView, 0);
        // The chapters come first, then the first section, unfolded with its three lectures, each
        // at 0 minutes watched.
        assertTrue(screen(outline).startsWith("中级经济基础全程班\n第一章 需求与供给\n第二章 财政收入\n第三章 货币供求\n"
                + "需求理论(共3/3讲)\n需求的含义\n0/15分钟\n需求的影响因素\n0/20分钟\n需求弹性\n0/25分钟\n供给理论(共2/2讲)\n财政收入"));
        // The first tap folds the section and the second opens it again, before lecture 1 is
        // tapped.
        click(section.findViewById(R.id.linear_flexible));
        assertFalse(section.findViewById(R.id.recyclerView).isShown());
        click(section.findViewById(R.id.linear_flexible));
        click(row(section, R.id.recyclerView, 1).findViewById(R.id.linear_onClick));
        Intent intent = opened(outline, VideoDisplayActivity.class);
        // Tapping lecture 1, the second of the section, passes its video id, section id and
        // product id.
        assertEquals("v1201112", intent.getStringExtra("videoId"));
        assertEquals("c120111", intent.getStringExtra("broadcastManagerId"));
        assertEquals("p1201", intent.getStringExtra("productId"));
    }

    @Test
    public void theOutlineAndTheVideoPagesAreShownAgainWhenTheSystemRecreatesTheScreens() throws Exception {
        MineCourseActivity courses = myCourses("1201");
        click(row(courses, R.id.rv_courseBuy, 0).findViewById(R.id.linear_onClick));
        MyCoursesInfoActivity outline = start(MyCoursesInfoActivity.class, opened(courses, MyCoursesInfoActivity.class)).get();
        // The first section must be loaded before the screen is recreated, so the check below is
        // about restored content.
        row(outline, R.id.recyclerView, 0);
        MyCoursesInfoActivity again = recreate(outline);
        View section = row(again, R.id.recyclerView, 0);
        assertTrue(texts(section).startsWith("需求理论(共3/3讲)\n需求的含义\n0/15分钟\n"));
        click(row(section, R.id.recyclerView, 1).findViewById(R.id.linear_onClick));
        VideoDisplayActivity first = start(VideoDisplayActivity.class, opened(again, VideoDisplayActivity.class)).get();
        // The discussion is loaded on the first instance; after recreation, playback and all three
        // pages must come back.
        row(page(first, DiscussionFragment.class), R.id.swipe_target, 0);
        VideoDisplayActivity video = recreate(first);
        waitUntil(() -> video.isPlaying);
        assertEquals("需求的含义\n0/15分钟\n下载\n需求的影响因素\n0/20分钟\n下载\n需求弹性\n0/25分钟\n下载\n", texts(page(video, SowingSingleFragment.class)));
        assertEquals("人口数量影响市场需求", ((TextView) row(page(video, NoteFragment.class), R.id.swipe_target, 0).findViewById(R.id.tv_notesContent)).getText().toString());
        assertTrue(texts(row(page(video, DiscussionFragment.class), R.id.swipe_target, 0)).startsWith("张三\n均衡价格的计算有例题吗?\n"));
    }

    @Test
    public void aSectionWithoutVideosShowsNoneOfAnothers() throws Exception {
        // A section with an empty video list is added to course p1201's first chapter; the key is
        // used exactly as written.
        for (Object course : server.db.getJSONArray("courses")) {
            if ("p1201".equals(((JSONObject) course).getString("productId"))) {
                ((JSONObject) course).getJSONObject("broadcastMap").getJSONObject("第一章 需求与供给").put("需求拓展&0&3", new JSONArray());
            }
        }
        MineCourseActivity courses = myCourses("1201");
        click(row(courses, R.id.rv_courseBuy, 0).findViewById(R.id.linear_onClick));
        MyCoursesInfoActivity outline = start(MyCoursesInfoActivity.class, opened(courses, MyCoursesInfoActivity.class)).get();
        row(outline, R.id.recyclerView, 2);
        // Bound into the first section's recycled holder, the new row still shows 0/0 lectures and
        // none of the other section's videos.
        assertEquals("需求拓展(共0/0讲)\n", rebound((RecyclerView) outline.findViewById(R.id.recyclerView), 0, 2));// the first section's row recycled for it
    }

    @Test
    public void theVideoPlaysAndSwitchingKeepsTheListenTime() throws Exception {
        VideoDisplayActivity video = video(1);
        View list = page(video, SowingSingleFragment.class);
        assertEquals("需求的含义\n0/15分钟\n下载\n需求的影响因素\n0/20分钟\n下载\n需求弹性\n0/25分钟\n下载\n", texts(list));
        assertEquals("v1201112", video.videoId);
        // 150 seconds play on v1201112 before the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        click(row(list, R.id.recyclerView, 2).findViewById(R.id.linear_view));
        assertEquals("v1201113", video.videoId);
        waitUntil(() -> video.isPlaying);
        // Those 150 seconds show as 2/20分钟, counted in whole minutes.
        assertTrue(texts(row(list, R.id.recyclerView, 1)).contains("2/20分钟"));
        assertTrue(texts(video.findViewById(R.id.video_view)).contains("需求弹性"));
        // 125 seconds play on 需求弹性; closing the screen hands the positions to the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        close(video);// the server keeps where each video was left

        MineCourseActivity courses = myCourses("1201");
        click(row(courses, R.id.rv_courseBuy, 0).findViewById(R.id.linear_onClick));
        MyCoursesInfoActivity outline = start(MyCoursesInfoActivity.class, opened(courses, MyCoursesInfoActivity.class)).get();
        View section = row(outline, R.id.recyclerView, 0);
        // Reopened, the outline shows 2 minutes for each video watched.
        assertTrue(texts(section).contains("需求的影响因素\n2/20分钟\n需求弹性\n2/25分钟\n"));
        click(row(section, R.id.recyclerView, 2).findViewById(R.id.linear_onClick));
        VideoDisplayActivity again = start(VideoDisplayActivity.class, opened(outline, VideoDisplayActivity.class)).get();
        waitUntil(() -> again.isPlaying);
        // Playback resumes at the 125 seconds left on this video.
        assertEquals(125, again.getCurrentPosition());
        assertEquals("需求的含义\n0/15分钟\n下载\n需求的影响因素\n2/20分钟\n下载\n需求弹性\n2/25分钟\n下载\n", texts(page(again, SowingSingleFragment.class)));
    }

    @Test
    public void notesPageAndANewNoteComesFirstButAnEmptyOneIsNotSent() throws Exception {
        VideoDisplayActivity video = video(1);
        View notes = page(video, NoteFragment.class);
        assertEquals("人口数量影响市场需求", ((TextView) row(notes, R.id.swipe_target, 0).findViewById(R.id.tv_notesContent)).getText().toString());
        ((SwipeToLoadLayout) notes.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more grows the list from one page to 11 notes.
        waitUntil(() -> ((android.support.v7.widget.RecyclerView) notes.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 11);
        click(notes.findViewById(R.id.action_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View publish = dialog.findViewById(R.id.btn_publish), window = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        publish.getLocationInWindow(at);// 发布 has a height and lies wholly inside the dialog's window
        // 发布 must have a height and lie wholly inside the dialog's window.
        assertTrue(publish.getHeight() > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + publish.getWidth() <= window.getWidth() && at[1] + publish.getHeight() <= window.getHeight());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("弹性看变动的反应");
        click(dialog.findViewById(R.id.btn_publish));
        // The new note comes first, by 演示学员, stamped 刚刚.
        waitUntil(() -> texts(row(notes, R.id.swipe_target, 0)).equals("演示学员\n弹性看变动的反应\n刚刚\n"));
        click(notes.findViewById(R.id.action_button));// a new note: nothing written, nothing sent
        Dialog again = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.btn_publish));
        // With nothing written, the dialog stays open and nothing is sent, so the count stays at
        // 11 plus the one note sent.
        assertTrue(again.isShowing());
        assertEquals(12, server.db.getJSONArray("notes").size());
    }

    @Test
    public void discussionPostsRepliesLikesAndAllReplies() throws Exception {
        VideoDisplayActivity video = video(1);
        View forum = page(video, DiscussionFragment.class);
        View post = row(forum, R.id.swipe_target, 0);// 张三's, with 3 replies, liked by me
        // The date is two days back; two replies are shown and the link counts the one more.
        assertEquals("张三\n均衡价格的计算有例题吗?\n" + java.time.LocalDate.now().minusDays(2) + "\n演示学员:不客气\n张三:找到了, 谢谢\n查看全部1条评论>>\n1\n回复\n", texts(post));
        click(post.findViewById(R.id.po_image1));// unlike, then like again
        // The count changes on the tap itself, while the server's like rows are awaited.
        assertEquals("0", ((TextView) post.findViewById(R.id.tv_likeNumber)).getText().toString());
        waitUntil(() -> server.db.getJSONArray("forumLikes").size() == 1);
        click(post.findViewById(R.id.po_image1));
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_likeNumber)).getText().toString());
        waitUntil(() -> server.db.getJSONArray("forumLikes").size() == 2);
        EditText input = (EditText) forum.findViewById(R.id.edit_publish);
        // Nothing is written yet, so this tap sends nothing.
        click(forum.findViewById(R.id.tv_publish));// empty: not sent
        click(post.findViewById(R.id.tv_reply));
        assertEquals("回复:张三", input.getHint().toString());
        input.setText("第二节也有");
        click(forum.findViewById(R.id.tv_publish));
        waitUntil(() -> texts(row(forum, R.id.swipe_target, 0)).contains("演示学员:第二节也有\n演示学员:不客气\n查看全部2条评论>>"));
        // After the reply is sent, the hint goes back to starting a new post.
        assertEquals("发起讨论大家一起解决吧", input.getHint().toString());
        input.setText("弹性系数怎么算?");
        click(forum.findViewById(R.id.tv_publish));
        waitUntil(() -> texts(row(forum, R.id.swipe_target, 0)).startsWith("演示学员\n弹性系数怎么算?\n刚刚\n0\n"));
        // One new post brings the forum to 10.
        assertEquals(10, server.db.getJSONArray("forums").size());
        // The new post pushed 张三's to row 1.
        click(row(forum, R.id.swipe_target, 1).findViewById(R.id.tv_all_comments));
        CommentParticularsActivity all = start(CommentParticularsActivity.class, opened(video, CommentParticularsActivity.class)).get();
        // Four entries: the post's three earlier replies and the one just sent.
        assertEquals(4, ((android.support.v7.widget.RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(screen(all).startsWith("张三\n均衡价格的计算有例题吗?\n"));
        assertTrue(screen(all).contains("来源:需求理论\n"));// the section's name
    }
}
