package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A book's detail screen, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailBannerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The banner's last page is the book's card (name, author, category), and 开始阅读 under the list opens the reader. */
    @Test
    public void bannerCardShowsTheBookAndReadingStartsUnderTheList() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the banner's pages", () -> detail.findViewById(R.id.cus_banner) != null
                && ((BannerViewPager<?, ?>) detail.findViewById(R.id.cus_banner)).getViewPager().getAdapter() != null);
        ViewPager pages = ((BannerViewPager<?, ?>) detail.findViewById(R.id.cus_banner)).getViewPager();
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        await("the book's card", () -> find(pages, "青山客") != null);
        OnScreen.assertOnScreen(find(pages, "星河剑主"), find(pages, "青山客"), find(pages, "玄幻"), detail.findViewById(R.id.ll_read));

        detail.findViewById(R.id.ll_read).performClick();
        assertEquals(ReaderMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scrolled to its end (the trailer's player parked off the list), the fans block and the last row, the gifts, stand above the bar. */
    @Test
    public void lastRowsStandAboveTheBarAtTheEnd() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.mRecyclerView.getRecyclerView();
        await("the end of the list, with the gifts row", () -> {
            rows.scrollBy(0, 300);
            return rows.getAdapter().getItemCount() > 1 && rows.findViewById(R.id.subject_horizontal_scroll_contentview) != null
                    && ((LinearLayoutManager) rows.getLayoutManager()).findLastCompletelyVisibleItemPosition() == rows.getAdapter().getItemCount() - 1;
        });
        ViewGroup gifts = rows.findViewById(R.id.subject_horizontal_scroll_contentview);
        OnScreen.assertOnScreen(rows.findViewById(R.id.tv_reward), gifts.getChildAt(0).findViewById(R.id.tv_title),
                detail.tv_add_bookshelf, detail.tv_read, detail.tv_download);
    }
}
