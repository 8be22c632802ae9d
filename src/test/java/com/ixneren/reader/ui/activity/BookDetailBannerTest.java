/*
 * Runs BookDetailActivity with native graphics against BookServerRule, opening it from a plain
 * Activity's queued intent. Each test waits with await until views are filled and checks layout
 * with OnScreen.assertOnScreen. It then clicks controls and reads the next started intent from the
 * activity's shadow to see which screen opens and with which extras. One test first sets a mobile
 * connection on the connectivity shadow, and shownPlay searches the banner for a visible play
 * control.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A book's detail screen, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailBannerTest {
    /**
     * A rule object is made for each test instance, so each test gets its own server state.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The banner's last page is the book's card (name, author, category), whose 听书 opens the book's audiobook (星河剑主（有声版）,
     *  album 2001), and 开始阅读 under the list opens the reader. */
    @Test
    public void bannerCardShowsTheBookAndReadingStartsUnderTheList() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        // The banner view and its pager adapter both appear only after the data binds, so both are
        // checked.
        await("the banner's pages", () -> detail.findViewById(R.id.cus_banner) != null
                && ((BannerViewPager<?, ?>) detail.findViewById(R.id.cus_banner)).getViewPager().getAdapter() != null);
        ViewPager pages = ((BannerViewPager<?, ?>) detail.findViewById(R.id.cus_banner)).getViewPager();
        // The last index is the count minus one (3 pages give item 2), and passing false skips the
        // smooth scroll so the card binds at once.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        await("the book's card", () -> find(pages, "青山客") != null && find(pages, "听书") != null);
        // ll_read is included to check that the reading control stays on screen together with the
        // card.
        OnScreen.assertOnScreen(find(pages, "星河剑主"), find(pages, "青山客"), find(pages, "玄幻"), find(pages, "听书"), detail.findViewById(R.id.ll_read));
        find(pages, "听书").performClick();
        // The click queues the audiobook intent, and this pops it; getIntExtra would give the
        // default 0 if albumId were missing.
        Intent audio = shadowOf(detail).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(2001, audio.getIntExtra("albumId", 0));

        detail.findViewById(R.id.ll_read).performClick();
        // Each getNextStartedActivity removes the intent it returns, so this reads the reader's
        // intent and not the audio one.
        assertEquals(ReaderMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A free book not sold whole (竹林听雨) reads 免费阅读 under its list, and its whole-book row shows no price lines. */
    @Test
    public void freeBookReadsFreeWithoutPriceLines() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1007", "竹林听雨", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        // The row view must exist for the isShown check at 224, where false means it or an
        // ancestor is hidden.
        await("免费阅读 and the whole-book row", () -> "免费阅读".contentEquals(detail.tv_read.getText()) && detail.findViewById(R.id.tv_discounts_price) != null);
        OnScreen.assertOnScreen(detail.tv_read);
        assertFalse(detail.findViewById(R.id.tv_discounts_price).isShown());
    }

    /** Scrolled to its end (the trailer's player parked off the list), the fans block and the last row, the gifts, stand above the bar. */
    @Test
    public void lastRowsStandAboveTheBarAtTheEnd() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.mRecyclerView.getRecyclerView();
        await("the end of the list, with the gifts row", () -> {
            // Each poll scrolls 300 px further, and the wait ends once the last adapter item is
            // fully visible and the gifts strip is bound.
            rows.scrollBy(0, 300);
            return rows.getAdapter().getItemCount() > 1 && rows.findViewById(R.id.subject_horizontal_scroll_contentview) != null
                    && ((LinearLayoutManager) rows.getLayoutManager()).findLastCompletelyVisibleItemPosition() == rows.getAdapter().getItemCount() - 1;
        });
        ViewGroup gifts = rows.findViewById(R.id.subject_horizontal_scroll_contentview);
        OnScreen.assertOnScreen(rows.findViewById(R.id.tv_reward), gifts.getChildAt(0).findViewById(R.id.tv_title),
                detail.tv_add_bookshelf, detail.tv_read, detail.tv_download);
    }

    /** On mobile data, tapping the trailer's play button first asks whether to spend data (流量提示). */
    @Test
    public void playOnMobileDataAsksFirst() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // The mobile network is set before the detail starts, so the screen sees mobile data from
        // the first query.
        shadowOf((ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        // The array lets the lambda store the found view, since a lambda can only capture
        // effectively final locals.
        View[] play = new View[1];
        await("the trailer's play button", () -> detail.findViewById(R.id.cus_banner) != null
                && (play[0] = shownPlay(detail.findViewById(R.id.cus_banner))) != null);
        play[0].performClick();
        // getLatestDialog gives the most recent dialog shown, which is null if the click opened
        // none.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        assertNotNull(find(asked.getWindow().getDecorView(), "流量提示"));
    }

    /**
     * Checks each node before its children and returns the first fl_play view that isShown, or
     * null; the loop's instanceof test keeps leaf views out of the child loop.
     */
    private static View shownPlay(View root) {
        if (root.getId() == R.id.fl_play && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownPlay(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
