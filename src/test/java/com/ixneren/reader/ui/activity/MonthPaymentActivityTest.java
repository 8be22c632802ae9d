/*
 * Drives MonthPaymentActivity against BookServerRule. The store's list lives in a RecyclerView
 * nested inside a container, and its rows are reached by scrolling row by row. The tests check
 * that clicks on a hot book and a guessed book start the detail screen with the book's id or
 * title, and that each section's 更多 passes its bookStatus. The notice opens a page whose URL
 * carries the month path and whose toolbar back button closes it.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The month store, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthPaymentActivityTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The list's first row that holds the view, scrolled to row by row. */
    private static View shown(RecyclerView list, int id) throws InterruptedException {
        // An array lets the lambda advance the row index between checks.
        int[] row = {0};
        await("a row with " + list.getResources().getResourceEntryName(id), () -> {
            View found = list.findViewById(id);
            // A match counts only once it is shown with a nonzero height, because a laid-out but
            // hidden row would make the click and the on-screen check meaningless.
            if (found != null && found.isShown() && found.getHeight() > 0) return true;
            // Scrolls one row further on each failed check and wraps back to 0; Math.max(1, …)
            // avoids a modulo by zero while the adapter is empty.
            list.scrollToPosition(row[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        // The lambda can only return a boolean, so the view is looked up again once the wait ends.
        return list.findViewById(id);
    }

    /** A book of 热门连载 and the first of 猜你喜欢 each open their own detail. */
    @Test
    public void hotAndGuessedBooksOpenTheirDetail() throws Exception {
        api.login();
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        // The container's list appears only once the store has loaded, so its nested recyclerView
        // is awaited before being unwrapped.
        await("the store's list", () -> month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView) != null);
        RecyclerView list = ((EasyRecyclerView) month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView)).getRecyclerView();
        View hot = shown(list, R.id.ll_book_1);
        assertNotNull(find(hot, "星河剑主"));
        OnScreen.assertOnScreen(hot);
        hot.performClick();
        // The clicked hot row holds 星河剑主, so the detail intent must carry its id, 1001.
        assertEquals("1001", shadowOf(month).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_ID));

        View guess = shown(list, R.id.cl_guess_book_1);
        // The guessed book's name is read before the click, so the test compares against whatever
        // the server put first rather than a fixed title.
        String name = ((TextView) guess.findViewById(R.id.tv_bookname0)).getText().toString();
        guess.performClick();
        assertEquals(name, shadowOf(month).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_TITLE));
    }

    /** 热门连载's 更多 opens the member store on the serial books (bookStatus 1) alone. */
    @Test
    public void hotSerialMoreOpensTheSerialBooks() throws Exception {
        api.login();
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        await("the store's list", () -> month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView) != null);
        RecyclerView list = ((EasyRecyclerView) month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView)).getRecyclerView();
        shown(list, R.id.tv_hot_checkmore).performClick();
        // 热门连载's 更多 must pass bookStatus "1" to the started activity.
        assertEquals("1", shadowOf(month).getNextStartedActivity().getStringExtra("bookStatus"));
    }

    /** 热门完结 shows the finished member books, and its 更多 opens the member store on the finished books (bookStatus 3). */
    @Test
    public void hotFinishedShowsFinishedBooksAndItsMore() throws Exception {
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        await("the store's list", () -> month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView) != null);
        RecyclerView list = ((EasyRecyclerView) month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView)).getRecyclerView();
        // The section title is searched for by text, scrolling one row at a time with the same
        // wrap as shown().
        int[] row = {0};
        await("热门完结", () -> {
            if (find(list, "热门完结") != null) return true;
            list.scrollToPosition(row[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        // The loop climbs from the title to the list's direct child, the whole 热门完结 row. Searching
        // inside that row picks its own tv_hot_checkmore, since searching the whole list could
        // return another section's 更多 with the same id.
        View hot = find(list, "热门完结");
        while (hot.getParent() != list) hot = (View) hot.getParent();
        for (String name : List.of("晚风与你", "山海夜行录", "竹林听雨")) assertNotNull(name, find(hot, name));
        hot.findViewById(R.id.tv_hot_checkmore).performClick();
        // The finished section's 更多 must pass bookStatus "3".
        assertEquals("3", shadowOf(month).getNextStartedActivity().getStringExtra("bookStatus"));
    }

    /** 包月书库 opens its notice, the page that the server serves, under a bar whose 返回 closes it. */
    @Test
    public void noticeOpensItsServedPage() throws Exception {
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        // The notice text comes from the server, so the click waits until it is non-empty.
        await("the notice", () -> month.mTvNotice.length() > 0);
        month.mTvNotice.performClick();
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
        // The message shows the loaded URL if it lacks the month page path.
        assertTrue(shadowOf(notice.webView).getLastLoadedUrl(), shadowOf(notice.webView).getLastLoadedUrl().contains("/web/page/month?"));
        // The toolbar's back button is read from its private mNavButtonView field by reflection.
        View back = org.robolectric.util.ReflectionHelpers.getField(notice.mCommonToolbar, "mNavButtonView");
        OnScreen.assertOnScreen(back, notice.tv_title);
        back.performClick();
        // Clicking back must finish the notice screen.
        assertTrue("返回 closes the notice", notice.isFinishing());
    }
}
