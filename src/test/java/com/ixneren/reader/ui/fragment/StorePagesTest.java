package com.ixneren.reader.ui.fragment;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.MainActivity;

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
    @Rule
    public final BookServerRule api = new BookServerRule();
    private ActivityController<MainActivity> controller;
    private BookShopFragment shop;

    @Before
    public void openShop() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_bookshop).performClick();
        shop = (BookShopFragment) controller.get().fragments.get(1);
        await("the channels", () -> shop.viewPager != null && shop.viewPager.getAdapter() != null && shop.viewPager.getAdapter().getCount() > 4);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** 精选: 主编力荐 names all three of its books (the most clicked), and the trailer module plays its book's video full screen. */
    @Test
    public void selectedPageShowsEditorsPicksAndTrailers() throws Exception {
        View page = shop.fragments.get(shop.mTitles.indexOf("精选")).getView();
        await("主编力荐", () -> find(page, "主编力荐") != null);
        View picks = row(find(page, "主编力荐"));
        RecyclerView list = (RecyclerView) picks.getParent();
        assertEquals("凤栖梧桐", ((TextView) picks.findViewById(R.id.tv_bookname2)).getText().toString());
        assertEquals("都市小神医", ((TextView) picks.findViewById(R.id.tv_bookname3)).getText().toString());

        int[] at = {0};
        await("the trailers", () -> { // scrolled to, row by row
            if (list.findViewById(R.id.fl_video_container) != null) return true;
            list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        list.findViewById(R.id.fl_video_container).performClick();
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("videoUrl"), play.getStringExtra("videoUrl").endsWith("/media/trailer.mp4"));
    }

    /** 出版 (store type 4) shows the published books of the data, not the 精选 page. */
    @Test
    public void publishPageShowsThePublishedBooks() throws Exception {
        int publish = shop.mTitles.indexOf("出版");
        shop.viewPager.setCurrentItem(publish);
        View page = shop.fragments.get(publish).getView();
        await("the published books", () -> find(page, "晚风与你") != null && find(page, "锦绣医妃") != null);
        assertNull(find(page, "星河剑主"));
    }
}
