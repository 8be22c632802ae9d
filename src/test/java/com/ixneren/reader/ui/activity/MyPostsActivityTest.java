/*
 * Tests MyPostsActivity against BookServerRule. Each test logs in, writes threads through
 * sns/threads/savethread as form bodies, and opens the screen from a bare Activity using the
 * intent it records. The test then polls the fragments' views with await and find. The first test
 * checks that a book review and a topic post land on different pages. The second checks that the
 * sort popup's book-list and vote filters each keep only their own kind of post.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static com.ixneren.reader.OnScreen.assertOnScreen;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixneren.reader.BookServerRule;

import java.net.URLEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我发布的 against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsActivityTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** A review written on a book lists under 书评 only, a post written on a topic's page under 帖子 only. */
    @Test
    public void reviewsAndPostsListApart() throws Exception {
        api.login();
        // as CreatePostActivity sends them from a book's 写评论 and from a topic's page
        api.send("sns/threads/savethread", "typeId=1&type=1&bookId=1001&content=" + URLEncoder.encode("[{\"text\":\"书评一则\"}]", "UTF-8"));
        api.send("sns/threads/savethread", "typeId=2&type=5&threadRelationTopic=" + URLEncoder.encode("[\"#本周追更#\"]", "UTF-8")
                + "&content=" + URLEncoder.encode("[{\"text\":\"话题帖一则\"}]", "UTF-8"));
        // A bare Activity is the caller, so the intent that startActivity sends can be read back
        // from its shadow.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MyPostsActivity.startActivity(me, 0);
        MyPostsActivity mine = Robolectric.buildActivity(MyPostsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        // await keeps polling until fragment 0's view holds a view with the text, naming the wait
        // by its label.
        await("帖子", () -> find(mine.mFragments.get(0).getView(), "话题帖一则") != null);
        // Checked only after the wait, so the list has already loaded when the review is found
        // missing.
        assertNull(find(mine.mFragments.get(0).getView(), "书评一则"));
        // Fragment 1's view is searched only after the pager has moved to it.
        mine.mViewpager.setCurrentItem(1);
        await("书评", () -> find(mine.mFragments.get(1).getView(), "书评一则") != null);
        assertNull(find(mine.mFragments.get(1).getView(), "话题帖一则"));
    }

    /** 帖子's filters 书单帖 and 投票帖 list the user's book lists and vote posts, though each was written in a book's circle. */
    @Test
    public void bookListAndVoteFiltersListTheCirclesPosts() throws Exception {
        api.login();
        // A post with no groupId or book, which neither filter should list.
        api.send("sns/threads/savethread", "typeId=2&type=5&content=" + URLEncoder.encode("[{\"text\":\"空间里的一帖\"}]", "UTF-8"));
        // Posted into a circle with groupId 1001; booksDTO with a book list makes it a book-list
        // post.
        api.send("sns/threads/savethread", "groupId=1001&title=" + URLEncoder.encode("剑与星书单", "UTF-8") + "&content="
                + URLEncoder.encode("[{\"text\":\"两本好书推荐\"}]", "UTF-8") + "&booksDTO=" + URLEncoder.encode("{\"detail\":[{\"bookId\":1003}]}", "UTF-8"));
        // voteDTO with two options and endTimeValue -1 makes it a vote post in the same circle.
        api.send("sns/threads/savethread", "groupId=1001&content=" + URLEncoder.encode("[{\"text\":\"圈里投个票吧\"}]", "UTF-8") + "&voteDTO="
                + URLEncoder.encode("{\"remark\":\"哪一卷最好看\",\"endTimeValue\":-1,\"detail\":[{\"title\":\"第一卷\"},{\"title\":\"第二卷\"}]}", "UTF-8"));
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MyPostsActivity.startActivity(me, 0);
        MyPostsActivity mine = Robolectric.buildActivity(MyPostsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        await("帖子", () -> find(mine.mFragments.get(0).getView(), "圈里投个票吧") != null); // the newest, on top
        // Each row holds the filter's name, a text that must show under it, and a text that must
        // not show.
        String[][] filters = {{MyPostsActivity.BOOKLIST, "两本好书推荐", "圈里投个票吧"}, {MyPostsActivity.VOTE, "圈里投个票吧", "两本好书推荐"}};
        for (String[] f : filters) {
            mine.cv_sort_types.performClick();
            // Lets the popup open before one of its items is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            // The item is chosen by the filter's position in mSortTypes, not by a fixed index.
            mine.cv_sort_types.popupWindow.performItemClick(mine.mSortTypes.indexOf(f[0]));
            // All three conditions are awaited together, because until the list reloads the
            // previous filter's items are still shown.
            await(f[0], () -> find(mine.mFragments.get(0).getView(), "空间里的一帖") == null
                    && find(mine.mFragments.get(0).getView(), f[1]) != null && find(mine.mFragments.get(0).getView(), f[2]) == null);
            assertOnScreen(find(mine.mFragments.get(0).getView(), f[1]));
        }
    }
}
