/*
 * Opens community screens in Robolectric the way their callers do and checks that content served
 * by a path-matching MockWebServer dispatcher appears inside the window. setUp fills answers, an
 * insertion-ordered map from path prefix to JSON body. The dispatcher serves the first entry whose
 * key starts the request path, or an empty data object when none matches. Tests may add entries
 * before a screen opens, and they read the recorded requests afterwards. The shared UserSession
 * user id is set before each test and restored after it. waitFor and assertOnScreen poll the main
 * looper until a shown TextView with the text exists, then check that it lies inside the window.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.UserSession;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A forum, my posts and a post's detail, opened as their callers open them: what they load stands on screen. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;
    /**
     * Insertion order matters because the dispatcher takes the first prefix that matches: a
     * narrower key must be put before any broader key that would also match it.
     */
    private final Map<String, String> answers = new LinkedHashMap<>();

    /**
     * Builds one post's JSON with the given id and title. Its summary is the title plus 摘要, and it
     * sits in group 5 by user 3 with replyCount 2, the figure the post-detail test expects in
     * 全部评论(2).
     */
    private static String post(int id, String title) {
        return "{\"id\":" + id + ",\"type\":1,\"groupId\":5,\"title\":\"" + title + "\",\"summary\":\"" + title + "摘要\","
                + "\"userInfo\":{\"id\":3,\"nickname\":\"甲\"},\"dtoType\":{\"id\":1},\"replyCount\":2,\"content\":[{\"text\":\"正文\"}]}";
    }

    @Before
    public void setUp() throws Exception {
        String posts = "{\"data\":[" + post(11, "第一帖") + "," + post(12, "第二帖") + "]}";
        // Keys ending in ? match a path up to its query, so any parameters are accepted; the
        // chapter-threads key instead fixes num=20 and page=1.
        answers.put("/sns/group/thread?", posts);
        answers.put("/sns/group/5?", "{\"data\":{\"groupInfo\":{\"id\":5,\"title\":\"山海书\",\"isFollow\":0},\"types\":[]}}");
        answers.put("/sns/thread/mine/lists?", posts);
        answers.put("/book/paragraph/user/chapter/threads?num=20&page=1", "{\"data\":{\"lists\":[" + post(21, "章评") + "]}}");
        answers.put("/sns/discover/index", "{\"data\":{\"hotUser\":{\"lists\":[{\"userId\":3,\"penName\":\"甲\",\"isFollowed\":0}]}}}");
        answers.put("/sns/thread/date/hot/list", "{\"data\":{\"lists\":[]}}");
        answers.put("/user/follow/user", "{\"data\":{\"status\":1}}");
        answers.put("/sns/thread/11?", "{\"data\":{\"threadInfo\":" + post(11, "第一帖") + ",\"replyLists\":[" + post(41, "回复") + "]}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Entries are tried in insertion order and the first matching prefix wins; any
                // other path gets a body with an empty data object, so every call still parses.
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) return new MockResponse().setBody(answer.getValue());
                }
                return new MockResponse().setBody("{\"data\":{}}");
            }
        });
        // UserSession is a process-wide singleton; id 7 is set for the screens that read it, and
        // tearDown puts 0 back so the value does not carry into later tests.
        UserSession.getInstance().loginModel.data.id = 7;
        Thread.currentThread().setName("main");
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().loginModel.data.id = 0;
    }

    private static TextView find(View v, String text) {
        // Unlike a plain text match, only shown views count: isShown needs the view and every
        // ancestor visible and attached, so text on hidden pages is skipped.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls with a 30 ms real sleep and 100 ms of looper time per round for up to 30 s; a timeout
     * fails with the text as its message.
     */
    private static TextView waitFor(View root, String text) throws InterruptedException {
        TextView shown = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shown == null; ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = find(root, text);
        }
        assertNotNull(text, shown);
        return shown;
    }

    /** Opens what the caller started and asserts that text shows inside its window. */
    private static <T extends Activity> T assertOnScreen(Activity caller, Class<T> screen, String text) throws Exception {
        T opened = Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivity()).setup().get();
        View window = opened.getWindow().getDecorView();
        TextView shown = waitFor(window, text);
        // The view must have height and its bottom, measured from the window's top, must not pass
        // the window's bottom; a 40 px view at y 980 in a 1000 px window gives 1020 and fails.
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        assertTrue(text + " at " + at[1], shown.getHeight() > 0 && at[1] + shown.getHeight() <= window.getHeight());
        return opened;
    }

    @Test
    public void forumShowsItsPosts() throws Exception {
        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        // Group 5 is what the /sns/group/5? answer describes and what both served posts carry as
        // groupId.
        ForumActivity.start(book, 5, 0);
        assertOnScreen(book, ForumActivity.class, "第一帖");
    }

    /** 发帖 in a circle whose answer came before its screen was first laid out opens the way to writing a post. */
    @Test
    public void createPostInAFreshlyOpenedForum() throws Exception {
        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        ForumActivity.start(book, 5, 0);
        // create() alone does not lay the screen out, so the circle's answer can land before the
        // first layout, the case this test is about.
        ActivityController<ForumActivity> controller = Robolectric.buildActivity(ForumActivity.class, shadowOf(book).getNextStartedActivity()).create();
        ForumActivity forum = controller.get();
        // Only when the first recorded request is the circle's own does the loop wait, up to 30 s,
        // for mForumName to take the served title; start, resume and visible follow after that.
        RecordedRequest asked = server.takeRequest(3, TimeUnit.SECONDS);
        if (asked != null && asked.getPath().startsWith("/sns/group/5?")) {
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !"山海书".equals(forum.mForumName); ) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        controller.start().resume().visible();
        waitFor(forum.getWindow().getDecorView(), "第一帖");
        forum.mTvCreatePost.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 发帖 tap counts as working when the forum starts another activity.
        assertNotNull(shadowOf(forum).getNextStartedActivity());
    }

    /** "+关注" on a reader that the community hub recommends follows that reader (on a screen tall enough for the hub's list). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void hubFollowsARecommendedReader() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityActivity.start(main);
        CommunityActivity hub = Robolectric.buildActivity(CommunityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView follow = waitFor(hub.getWindow().getDecorView(), "+关注");
        // getColor returns the fill's ColorStateList, and its default colour must differ from the
        // text colour so the label can be read.
        assertNotEquals("+关注 in the colour of its fill", ((GradientDrawable) follow.getBackground()).getColor().getDefaultColor(), follow.getCurrentTextColor());
        follow.performClick();
        waitFor(hub.getWindow().getDecorView(), "已关注");
        String sent = "";
        // Drains every recorded request until a 1 s poll finds none, keeping the body of the last
        // follow call; it must name user 3, the hot user served under /sns/discover/index.
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/user/follow/user")) sent = r.getBody().readUtf8();
        }
        assertTrue(sent, sent.contains("followUserId=3"));
    }

    @Test
    public void myPostsShowsMyPostsAndChapterComments() throws Exception {
        Activity userCenter = Robolectric.buildActivity(Activity.class).setup().get();
        MyPostsActivity.startActivity(userCenter, 0);
        MyPostsActivity posts = assertOnScreen(userCenter, MyPostsActivity.class, "第一帖");
        // Page 2 of the pager must show 章评摘要, the summary that post(21, "章评") builds.
        posts.mViewpager.setCurrentItem(2);
        waitFor(posts.mViewpager, "章评摘要");
    }

    @Test
    public void postDetailShowsItsCommentsUnderThePost() throws Exception {
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(forum, 11, 5);
        assertOnScreen(forum, PostDetailActivity.class, "全部评论(2)");
    }

    /** An order picked on the hot topics leaves the hot circles' next page in the order that they show. */
    @Test
    public void hotCirclesPageOnInTheirOwnOrder() throws Exception {
        // Page 1 of the rank list holds one circle and any other page is empty; the page=1& key
        // goes in first because the broader rank? key would also match it.
        answers.put("/sns/group/rank?page=1&", "{\"data\":[{\"id\":5,\"title\":\"山海书\"}]}");
        answers.put("/sns/group/rank?", "{\"data\":[]}");
        Activity discover = Robolectric.buildActivity(Activity.class).setup().get();
        ForumHotActivity.startActivity(discover, ForumHotActivity.TYPE_FORUM);
        ForumHotActivity circles = assertOnScreen(discover, ForumHotActivity.class, "山海书");
        while (server.takeRequest(1, TimeUnit.SECONDS) != null) ; // what the circles asked for so far
        ForumHotActivity.startActivity(discover, ForumHotActivity.TYPE_TOPIC);
        ForumHotActivity topics = Robolectric.buildActivity(ForumHotActivity.class, shadowOf(discover).getNextStartedActivity()).setup().get();
        // Picks index 2 on the topics screen's sort control. After that, the circles' next rank
        // request must carry type=1 and none may carry type=3, so the topics' choice must not
        // change the circles' order.
        topics.mCvSortTypes.selectListener.onSelect(0, 2, "月排行榜");
        ((HotForumFragment) circles.mFragments.get(0)).onLoadMore();
        String asked = "";
        for (RecordedRequest r; (r = server.takeRequest(3, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/sns/group/rank?")) asked += r.getPath() + " ";
        }
        assertTrue(asked, asked.contains("type=1&") && !asked.contains("type=3&"));
    }

    /** 赞 tapped while the post still loads does nothing; once the post stands, the same 赞 praises it. */
    @Test
    public void likeTappedWhileThePostLoadsPraisesOnceItStands() throws Exception {
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(forum, 11, 5);
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(forum).getNextStartedActivity()).create();
        PostDetailActivity detail = controller.get();
        // This tap comes after create() and before the screen is visible, while the post is not
        // yet loaded; it must not stand in the way of the later tap.
        detail.tv_like_icon.performClick();
        controller.start().resume().visible();
        waitFor(detail.getWindow().getDecorView(), "全部评论(2)");
        Thread.sleep(600); // the button takes one tap in 500 ms
        detail.tv_like_icon.performClick();
        boolean praised = false;
        // Stops at the first request for post 11's praise path, or when a 3 s poll finds none.
        for (RecordedRequest r; !praised && (r = server.takeRequest(3, TimeUnit.SECONDS)) != null; ) {
            praised = r.getPath().startsWith("/sns/thread/11/praise");
        }
        assertTrue(praised);
    }
}
