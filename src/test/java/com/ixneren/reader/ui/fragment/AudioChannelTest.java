/*
 * Opens the main screen, switches to the book shop tab and selects the channel page titled 听书. It
 * then waits for the 新品上架 block and for the album 晨读小品, and checks that 暂无数据 is not shown. Data
 * comes through BookServerRule, and the test runs on a screen 1600dp tall.
 */
package com.ixneren.reader.ui.fragment;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertNull;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The book shop's 听书 page, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AudioChannelTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** 新品上架 shows the six albums it needs (the sixth newest of the data is 晨读小品), not its "no data" page. */
    @Test
    public void newAlbumsBlockShowsSixAlbums() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_bookshop).performClick();
        BookShopFragment shop = (BookShopFragment) main.fragments.get(1);
        // More than four pages must be present before the titles are scanned. The scan below runs
        // once, so a page added after it would be missed.
        await("the channels", () -> shop.viewPager != null && shop.viewPager.getAdapter() != null && shop.viewPager.getAdapter().getCount() > 4);
        for (int i = 0; i < shop.viewPager.getAdapter().getCount(); i++) {
            // Page titles are CharSequences, so they are compared by content with contentEquals;
            // equals would not match a title that is not a String.
            if ("听书".contentEquals(shop.viewPager.getAdapter().getPageTitle(i))) shop.viewPager.setCurrentItem(i);
        }
        await("新品上架", () -> find(shop.viewPager, "新品上架") != null);
        await("the sixth album", () -> find(shop.viewPager, "晨读小品") != null);
        // This is checked only after the sixth album shows, so it proves 暂无数据 is absent once the
        // data has arrived, not merely before loading.
        assertNull(find(shop.viewPager, "暂无数据"));
        controller.pause().stop().destroy();
    }
}
