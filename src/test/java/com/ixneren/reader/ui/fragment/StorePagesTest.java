/*
 * Drives the main activity's book shop tab against the server rule and checks what its channel
 * pages show and what they open. Before each test the shop tab is clicked, the shop fragment is
 * taken from the activity's fragment list, and the test waits for the channel pager to hold at
 * least five pages. After each test the activity is paused, stopped and destroyed. Tests find a
 * page by its title's index in mTitles and wait for a text to appear. They climb from a view to
 * its list row with row, then check layout with OnScreen and check started intents through the
 * activity's shadow.
 */
package com.ixneren.reader.ui.fragment;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The book shop's store pages, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class StorePagesTest {
    /**
     * JUnit only applies a rule held in a public field, so this field stays public.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();
    private ActivityController<MainActivity> controller;
    private BookShopFragment shop;

    @Before
    public void openShop() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are laid out before the tab is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_bookshop).performClick();
        // The shop is expected at index 1 of the activity's fragments; any other fragment there
        // makes the cast throw ClassCastException.
        shop = (BookShopFragment) controller.get().fragments.get(1);
        // The null checks keep the condition from throwing while the pager or its adapter is not
        // yet set; a count above four means all five channel pages are in.
        await("the channels", () -> shop.viewPager != null && shop.viewPager.getAdapter() != null && shop.viewPager.getAdapter().getCount() > 4);
    }

    @After
    public void close() {
        // Ending the lifecycle here stops one test's activity from carrying over into the next.
        controller.pause().stop().destroy();
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Walks up the parents until it reaches the view whose parent is a RecyclerView, which is
        // the row itself; callers must pass a view that sits inside a RecyclerView.
        return v;
    }

    /** 精选: 主编力荐 names all three of its books (the most clicked) under its title, and the trailer module shows its video frame and plays it full screen. */
    @Test
    public void selectedPageShowsEditorsPicksAndTrailers() throws Exception {
        // indexOf gives -1 for a missing title, and get(-1) then throws, so a renamed channel
        // fails the test here.
        View page = shop.fragments.get(shop.mTitles.indexOf("精选")).getView();
        await("主编力荐", () -> find(page, "主编力荐") != null);
        View picks = row(find(page, "主编力荐"));
        // The row's parent is the page's list, which is kept for the scrolling below.
        RecyclerView list = (RecyclerView) picks.getParent();
        assertEquals("凤栖梧桐", ((TextView) picks.findViewById(R.id.tv_bookname2)).getText().toString());
        assertEquals("都市小神医", ((TextView) picks.findViewById(R.id.tv_bookname3)).getText().toString());
        OnScreen.assertOnScreen(picks.findViewById(R.id.tv_title), picks.findViewById(R.id.iv_cover1), picks.findViewById(R.id.iv_cover3),
                picks.findViewById(R.id.tv_bookname1), picks.findViewById(R.id.tv_bookname3));
        // getLocationInWindow fills index 0 with x and index 1 with y, so comparing index 1
        // compares the covers' tops.
        int[] one = new int[2], three = new int[2];
        picks.findViewById(R.id.iv_cover1).getLocationInWindow(one);
        picks.findViewById(R.id.iv_cover3).getLocationInWindow(three);
        // Equal tops for the first and third covers mean the covers sit in one row rather than
        // stacked.
        assertEquals("the books side by side, each a cover over its name", one[1], three[1]);

        // A one-element array serves as a counter that the lambda can change, since captured
        // locals must be effectively final.
        int[] at = {0};
        await("the trailers", () -> { // scrolled to, row by row
            if (list.findViewById(R.id.fl_video_container) != null) return true;
            // The modulo wraps the position back to the start; with 10 items, the eleventh check
            // scrolls to position 0 again.
            list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        // Scrolls to the trailer row's adapter position so the whole row can come into view, not
        // just part of it.
        list.scrollToPosition(list.getChildAdapterPosition(row(list.findViewById(R.id.fl_video_container))));
        // The row counts as whole when its top is at least 0 and its bottom is no lower than the
        // list's height; the view is looked up again on each check because scrolling may rebind
        // rows.
        await("the trailer row in full", () -> list.findViewById(R.id.fl_video_container) != null
                && row(list.findViewById(R.id.fl_video_container)).getTop() >= 0 && row(list.findViewById(R.id.fl_video_container)).getBottom() <= list.getHeight());
        View trailer = row(list.findViewById(R.id.fl_video_container));
        OnScreen.assertOnScreen(trailer.findViewById(R.id.fl_video_container), trailer.findViewById(R.id.tv_to_read));
        // The replay label must stay hidden while the video has not reached its end.
        assertFalse("重新播放 before the end", trailer.findViewById(R.id.tv_see_again).isShown());
        trailer.findViewById(R.id.fl_video_container).performClick();
        // The shadow records started intents; getNextStartedActivity hands back the earliest one
        // not yet taken.
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), play.getComponent().getClassName());
        // The URL doubles as the failure message, so a wrong address shows up in the report.
        assertTrue(play.getStringExtra("videoUrl"), play.getStringExtra("videoUrl").endsWith("/media/trailer.mp4"));
        // full screen: a tap pauses, and the player's controls stand on the screen
        FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class, play).setup().get();
        full.fl_video_container.performClick();
        // A width above 0 shows the play button has been laid out after the tap.
        await("the play button", () -> full.iv_play.getWidth() > 0);
        OnScreen.assertOnScreen(full.iv_back, full.iv_play, full.tv_curr_time, full.seek_bar, full.tv_total_time, full.iv_exit);
    }

    /** 精选 opens at its top on a phone's height: its banner whole, then 分类, 排行, 免费, 包月 and 专题 on the screen. */
    @Test
    @Config(qualifiers = "h470dp")
    public void selectedPageOpensAtItsTop() throws Exception {
        EllaFenFragment selected = (EllaFenFragment) shop.fragments.get(shop.mTitles.indexOf("精选"));
        // findFirstVisibleItemPosition gives -1 until rows are laid out, so this waits for both
        // data and layout.
        await("the rows", () -> selected.mAdapter.getCount() > 0 && ((LinearLayoutManager) selected.mRecycler.getLayoutManager()).findFirstVisibleItemPosition() >= 0);
        // A first completely visible position of 0 means the banner row is whole at the top, not
        // scrolled or cut off.
        assertEquals(0, ((LinearLayoutManager) selected.mRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        View page = selected.getView();
        OnScreen.assertOnScreen(page.findViewById(R.id.ll_type), page.findViewById(R.id.ll_rank), page.findViewById(R.id.ll_free),
                page.findViewById(R.id.ll_payment_month), page.findViewById(R.id.ll_book));
    }

    /** 精选 asks for the next page of 猜你喜欢 as its end comes on screen, until a page comes back empty: 没有更多了. */
    @Test
    public void selectedPagePagesOnToItsEnd() throws Exception {
        View page = shop.fragments.get(shop.mTitles.indexOf("精选")).getView();
        await("主编力荐", () -> find(page, "主编力荐") != null);
        // The list is reached through the 主编力荐 row, since the page itself is not the RecyclerView.
        RecyclerView list = (RecyclerView) row(find(page, "主编力荐")).getParent();
        await("没有更多了", () -> {
            // Each check scrolls to the current last item, which brings the end on screen; the
            // loop ends once 没有更多了 is shown.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, "没有更多了") != null;
        });
    }

    /** 精选: 猜你喜欢, whose books the page lists one a row at its end, comes after 抢先剧透. */
    @Test
    public void selectedPageEndsWithGuessLike() throws Exception {
        View page = shop.fragments.get(shop.mTitles.indexOf("精选")).getView();
        await("主编力荐", () -> find(page, "主编力荐") != null);
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data rather than from views, so rows that are off screen
        // still count.
        for (EllaFenData.EllaFenItem item : ((EllaFenListAdapter) ((RecyclerView) row(find(page, "主编力荐")).getParent()).getAdapter()).getAllData()) {
            names.add(item.name);
        }
        // When 猜你喜欢 is missing its indexOf is -1, so the order check fails even though 抢先剧透 is
        // present.
        assertTrue(names.toString(), names.contains("抢先剧透") && names.indexOf("抢先剧透") < names.indexOf("猜你喜欢"));
    }

    /** 女生's head: 分类, 排行, 免费, 包月 and 专题 stand side by side, each name in its tap area, and 免费 opens the free channel of 女生 (site 3). */
    @Test
    public void channelHeadOpensItsFreeChannel() throws Exception {
        int girls = shop.mTitles.indexOf("女生");
        // false switches pages without smooth scrolling, so the page is current at once.
        shop.viewPager.setCurrentItem(girls, false);
        View page = shop.fragments.get(girls).getView();
        // Waits until the free label has text, not only until the view exists, since the head row
        // is filled from data.
        await("the head", () -> page.findViewById(R.id.iv_freeName) != null && ((TextView) page.findViewById(R.id.iv_freeName)).length() > 0);
        // The head is the row around ll_free, and the other entries are then looked up within that
        // same row.
        View head = row(page.findViewById(R.id.ll_free)), free = head.findViewById(R.id.ll_free);
        OnScreen.assertOnScreen(head.findViewById(R.id.ll_type), head.findViewById(R.id.ll_rank), free, head.findViewById(R.id.ll_payment_month), head.findViewById(R.id.ll_book));
        OnScreen.assertOnScreen(free.findViewById(R.id.iv_type3), free.findViewById(R.id.iv_freeName));
        assertEquals("免费", ((TextView) free.findViewById(R.id.iv_freeName)).getText().toString());
        free.performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        // Started intents are taken in order until one targets FreeChannelActivity.
        while (!opened.getComponent().getClassName().equals(FreeChannelActivity.class.getName())) {
            opened = shadowOf(controller.get()).getNextStartedActivity(); // past the first run's gender page
        }
        // 0 as the default keeps a missing extra apart from the expected site 3.
        assertEquals(3, opened.getIntExtra(FreeChannelActivity.SITE, 0));
    }

    /** The bar: the channels stand on the top colour, beside the search icon, which opens the search screen. */
    @Test
    public void barShowsTheChannelsOnTheTopColourAndSearch() throws Exception {
        View search = shop.mCommonToolbar.findViewById(R.id.action_search), channel = shop.tabLayout.getTitleView(shop.mTitles.indexOf("男生"));
        OnScreen.assertOnScreen(channel, shop.mCommonToolbar);
        // Index 0 of getCompoundDrawables is the start-side drawable, so this checks that the
        // search item shows an icon.
        assertTrue("the search icon in the bar", search != null && search.isShown() && ((TextView) search).getCompoundDrawables()[0] != null);
        int[] bg = new int[2], at = new int[2];
        shop.fl_top_bg.getLocationInWindow(bg);
        channel.getLocationInWindow(at);
        // 男生 counts as on the top colour when its top and bottom both fall within the vertical
        // span of fl_top_bg.
        assertTrue("男生 on the top colour", bg[1] <= at[1] && at[1] + channel.getHeight() <= bg[1] + shop.fl_top_bg.getHeight());
        search.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** 出版 (store type 4) shows the published books of the data, not the 精选 page. */
    @Test
    public void publishPageShowsThePublishedBooks() throws Exception {
        int publish = shop.mTitles.indexOf("出版");
        // Without a second argument this switches with the pager's default smooth scroll.
        shop.viewPager.setCurrentItem(publish);
        View page = shop.fragments.get(publish).getView();
        await("the published books", () -> find(page, "晚风与你") != null && find(page, "锦绣医妃") != null);
        // 星河剑主 appears only under 精选, so its absence shows this page did not load the 精选 data.
        assertNull(find(page, "星河剑主"));
    }
}
