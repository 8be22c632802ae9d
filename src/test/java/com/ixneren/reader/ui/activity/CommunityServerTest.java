package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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

    /** Opens the community hub on its 关注 tab and answers that tab's page. */
    private static View followTab() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityActivity.start(from);
        CommunityActivity hub = Robolectric.buildActivity(CommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("the tabs", () -> hub.findViewById(R.id.viewPager2) != null);
        ((ViewPager) hub.findViewById(R.id.viewPager2)).setCurrentItem(1, false); // its 关注 tab
        return ((CommunityFragmentNew) hub.getSupportFragmentManager()
                .findFragmentByTag(CommunityFragmentNew.class.getSimpleName())).mViewList.get(1).getView();
    }

    /** The 关注 tab heads its list with the followed circles and leaves the followed posts in view under them. */
    @Test
    public void followedCirclesLeaveTheirPostsInView() throws Exception {
        api.login();
        api.send("user/follow/group", "groupId=1004&status=1");
        View page = followTab();
        await("a followed post", () -> find(page, "旧账背后是谁？来投票") != null);
        View post = find(page, "旧账背后是谁？来投票"), list = post;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        View circle = list.findViewById(R.id.tv_title_1);
        OnScreen.assertOnScreen(circle, ((View) circle.getParent().getParent()).findViewById(R.id.tv_more), post);
    }

    /** With no circle followed, the 关注 tab offers circles side by side, each with its cover, name, followers and a +关注 that can be read and follows it. */
    @Test
    public void followsAnOfferedCircle() throws Exception {
        api.login();
        View page = followTab();
        await("two offered circles", () -> page.findViewById(R.id.interest_recyclerView) != null
                && ((RecyclerView) page.findViewById(R.id.interest_recyclerView)).getChildCount() > 1);
        RecyclerView offered = page.findViewById(R.id.interest_recyclerView);
        View first = offered.getChildAt(0);
        TextView name = first.findViewById(R.id.tv_circle_name), follow = first.findViewById(R.id.tv_attention);
        OnScreen.assertOnScreen(first.findViewById(R.id.iv_circle_cover), name, first.findViewById(R.id.tv_attention_count), follow,
                offered.getChildAt(1).findViewById(R.id.tv_attention));
        assertNotEquals("+关注 in the colour of its fill", ((GradientDrawable) follow.getBackground()).getColor().getDefaultColor(), follow.getCurrentTextColor());
        follow.performClick();
        await("已关注", () -> find(page, "已关注") != null);
        String merged = api.send("sns/follow/merage?page=1", null);
        assertTrue(merged, merged.substring(0, merged.indexOf("Interest")).contains(name.getText()));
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
