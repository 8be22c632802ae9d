package com.ixneren.reader.ui.fragment;

import static com.ixneren.reader.BookServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The shelf tab's top bar, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookshelfTopBarTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The bar's search and more buttons show their icons above the shelf's pages, and search opens the search screen. */
    @Test
    public void searchAndMoreShowAboveTheShelf() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookshelfFragmentNew shelf = (BookshelfFragmentNew) main.fragments.get(0);
        await("the shelf's bar", () -> shelf.iv_search != null && shelf.iv_search.isShown());
        assertNotNull(shelf.iv_search.getDrawable());
        assertNotNull(shelf.iv_more.getDrawable());
        OnScreen.assertOnScreen(shelf.iv_search, shelf.iv_more, shelf.mViewPager);

        shelf.iv_search.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
