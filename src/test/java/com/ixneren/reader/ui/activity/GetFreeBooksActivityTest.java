/*
 * Exercises the free-pick screen end to end against BookServerRule, which logs in, answers
 * requests and provides the await polling helper. The first test fetches the pick list itself and
 * passes it in. The other two tests pass null and still expect picks to appear. Picks are found by
 * R.id.cb_buy_state, and findViewById returns the first match in the view tree, which is the first
 * book's box.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A new user's free picks, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetFreeBooksActivityTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /**
     * Reads a view's fill colour: getCurrent gives the drawable for the view's present state,
     * which must be a GradientDrawable or the cast throws, and the default value of its colour
     * list is returned.
     */
    private static int colour(View v) {
        return ((GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** A tapped pick shows picked, and 以后再选 and 免费领取 stand under the list, the latter now enabled. */
    @Test
    public void aPickShowsAndTheButtonsStandUnderTheList() throws Exception {
        api.login();
        FreeBooksData data = new Gson().fromJson(api.send("api/client/book/free-buy/book/lists", null), FreeBooksData.class);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        GetFreeBooksActivity.start(main, data);
        GetFreeBooksActivity picks = Robolectric.buildActivity(GetFreeBooksActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await("the first book's pick", () -> picks.findViewById(R.id.cb_buy_state) != null && picks.findViewById(R.id.cb_buy_state).isShown());
        // Colour before the tap, compared after selection to show that the pick changed its look.
        int unpicked = colour(picks.findViewById(R.id.cb_buy_state));
        picks.findViewById(R.id.cb_buy_state).performClick();
        await("the pick shown", () -> picks.findViewById(R.id.cb_buy_state).isSelected());
        assertNotEquals(unpicked, colour(picks.findViewById(R.id.cb_buy_state)));
        OnScreen.assertOnScreen(picks.findViewById(R.id.cb_buy_state), picks.findViewById(R.id.tv_choose_later), picks.mTvGetFreeBook);
        assertTrue(picks.mTvGetFreeBook.isEnabled());
    }

    /** 免费领取 claims the picked book (山海夜行录), and the shelf then holds it. */
    @Test
    public void claimedBookJoinsTheShelf() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes no book data; the await below still expects a pick box to be shown.
        GetFreeBooksActivity.start(from, null);
        GetFreeBooksActivity picks = Robolectric.buildActivity(GetFreeBooksActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("the first book's pick", () -> picks.findViewById(R.id.cb_buy_state) != null && picks.findViewById(R.id.cb_buy_state).isShown());
        picks.findViewById(R.id.cb_buy_state).performClick();
        picks.mTvGetFreeBook.performClick();
        // The activity finishing is taken as the claim having succeeded.
        await("领取成功", picks::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's first fragment is expected to be the shelf; its mTempList is polled for
        // the claimed book's name.
        BookshelfListModule shelf = ((BookshelfFragmentNew) main.get().fragments.get(0)).mBookshelfListModule;
        await("the claimed book on the shelf", () -> shelf.mTempList.stream().anyMatch(b -> "山海夜行录".equals(b.getBookname())));
        // Runs the rest of the lifecycle so the main activity does not stay alive into later
        // tests.
        main.pause().stop().destroy();
    }

    /** Tapping the first book's row, not the last row made, shows that row's pick at once and no other. */
    @Test
    public void aTappedRowShowsItsOwnPick() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GetFreeBooksActivity.start(from, null);
        GetFreeBooksActivity picks = Robolectric.buildActivity(GetFreeBooksActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = picks.mRecyclerView.getRecyclerView();
        // More than two attached rows, with a pick box in row 1, means book rows past the first
        // have been bound.
        await("two book rows", () -> rows.getChildCount() > 2 && rows.getChildAt(1).findViewById(R.id.cb_buy_state) != null);
        rows.getChildAt(0).performClick();
        // Counts selected boxes across attached rows only; the null check skips rows without a
        // pick box.
        int picked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View box = rows.getChildAt(i).findViewById(R.id.cb_buy_state);
            if (box != null && box.isSelected()) picked++;
        }
        assertTrue(rows.getChildAt(0).findViewById(R.id.cb_buy_state).isSelected());
        assertEquals(1, picked);
    }
}
