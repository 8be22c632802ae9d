/*
 * Opens a book's detail screen signed in, scrolls its list until the 粉丝榜 entry appears and clicks
 * it, then checks that the honor screen is what was started. Once that screen loads, it checks
 * that the header controls and the first two fans stand on screen.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A book's fans honor against the server replacement (book 1001: its top fans 听雨 with 600 and 夜读人 with 150). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class HonorActivityTest {
    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own rule.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The detail's 粉丝榜 opens the honor screen: back, title and 帮助 on top, the top fans under them. */
    @Test
    public void fansEntryOpensTheTopFans() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(from, "1001", "星河剑主", 0);
        // Robolectric only records a started intent, so the detail screen is built by hand from
        // the intent that startActivity left on the plain activity.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.mRecyclerView.getRecyclerView();
        int[] at = {0};
        // Each time the condition fails, the list scrolls one more row, wrapping back to row 0
        // after the last; Math.max(1, …) keeps the modulo from dividing by zero while the adapter
        // is still empty.
        await("the fans entry", () -> { // scrolled to, row by row
            if (find(rows, "粉丝榜") != null) return true;
            rows.scrollToPosition(at[0]++ % Math.max(1, rows.getAdapter().getItemCount()));
            return false;
        });
        // find returns the 粉丝榜 label, so the loop climbs its parents to the cl_fans container and
        // clicks that; the climb stops at the root if no ancestor has that id.
        View entry = find(rows, "粉丝榜");
        while (entry.getParent() instanceof View && entry.getId() != R.id.cl_fans) entry = (View) entry.getParent();
        entry.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // getNextStartedActivity consumes the recorded intent, which is then built as the honor
        // screen.
        assertEquals(HonorActivity.class.getName(), next.getComponent().getClassName());
        HonorActivity honor = Robolectric.buildActivity(HonorActivity.class, next).setup().get();
        View root = honor.getWindow().getDecorView();
        await("the top fan", () -> find(root, "听雨") != null);
        OnScreen.assertOnScreen(honor.findViewById(R.id.iv_back), honor.findViewById(R.id.tv_title), honor.findViewById(R.id.tv_help),
                find(root, "听雨"), find(root, "600粉丝值"), find(root, "夜读人"));
    }
}
