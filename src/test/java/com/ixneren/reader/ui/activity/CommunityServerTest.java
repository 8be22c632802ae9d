package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;
import com.ixneren.reader.view.cardview.VoteTextItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The community against the server replacement (circles 1001 and 1004; post 7003 in 1004 asks a vote of two options). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class CommunityServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The 关注 tab heads its list with the followed circles and leaves the followed posts in view under them. */
    @Test
    public void followedCirclesLeaveTheirPostsInView() throws Exception {
        api.login();
        api.send("user/follow/group", "groupId=1004&status=1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityActivity.start(from);
        CommunityActivity hub = Robolectric.buildActivity(CommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("the tabs", () -> hub.findViewById(R.id.viewPager2) != null);
        ((ViewPager) hub.findViewById(R.id.viewPager2)).setCurrentItem(1, false); // its 关注 tab
        View page = ((CommunityFragmentNew) hub.getSupportFragmentManager()
                .findFragmentByTag(CommunityFragmentNew.class.getSimpleName())).mViewList.get(1).getView();
        await("a followed post", () -> find(page, "旧账背后是谁？来投票") != null);
        View post = find(page, "旧账背后是谁？来投票"), list = post;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        View circle = list.findViewById(R.id.tv_title_1);
        OnScreen.assertOnScreen(circle, ((View) circle.getParent().getParent()).findViewById(R.id.tv_more), post);
    }

    /** A post's vote shows each option in its own row, and a finger on the first votes for the first. */
    @Test
    public void eachVoteOptionTakesItsOwnTap() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(from, 7003, 1004);
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = post.getWindow().getDecorView();
        await("the options", () -> find(root, "新来的掌事") != null && find(root, "尚宫局的掌事") != null);
        View first = find(root, "新来的掌事"), second = find(root, "尚宫局的掌事");
        while (!(first instanceof VoteTextItemView)) first = (View) first.getParent();
        while (!(second instanceof VoteTextItemView)) second = (View) second.getParent();
        OnScreen.assertOnScreen(first, second);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        float x = at[0] + first.getWidth() / 2f, y = at[1] + first.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        VoteTextItemView chosen = (VoteTextItemView) first;
        await("voted", () -> chosen.getVoteOption().isParted());
        assertTrue(chosen.getVoteOption().isSelected());
    }
}
