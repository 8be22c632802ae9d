package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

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

    /** A book of 热门连载 and the first of 猜你喜欢 each open their own detail. */
    @Test
    public void hotAndGuessedBooksOpenTheirDetail() throws Exception {
        api.login();
        MonthPaymentActivity month = Robolectric.buildActivity(MonthPaymentActivity.class).setup().get();
        await("热门连载's first book", () -> month.findViewById(R.id.ll_book_1) != null && find(month.findViewById(R.id.ll_book_1), "星河剑主") != null);
        OnScreen.assertOnScreen(month.findViewById(R.id.ll_book_1));
        month.findViewById(R.id.ll_book_1).performClick();
        assertEquals("1001", shadowOf(month).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_ID));

        RecyclerView list = ((EasyRecyclerView) month.findViewById(R.id.fl_month_payment_container).findViewById(R.id.recyclerView)).getRecyclerView();
        await("猜你喜欢's first book, scrolled to", () -> {
            View shown = list.findViewById(R.id.cl_guess_book_1);
            if (shown != null && shown.isShown() && shown.getHeight() > 0) return true;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        });
        View guess = list.findViewById(R.id.cl_guess_book_1);
        String name = ((TextView) guess.findViewById(R.id.tv_bookname0)).getText().toString();
        guess.performClick();
        assertEquals(name, shadowOf(month).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_TITLE));
    }
}
