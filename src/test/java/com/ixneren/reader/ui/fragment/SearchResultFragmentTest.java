/*
 * Checks that the search screen's 付费 filter sends a new search with isVIP=1, and that a later
 * keyword search still carries it. setUp answers any /book/search/list request with one book and
 * records its path in searches; other paths get 404. The test starts SearchActivity from a plain
 * activity and runs a search. It then opens the drop-down menu's entry at index 1 in the first
 * result fragment, ticks 付费 and confirms, searches again and inspects the recorded paths.
 */
package com.ixneren.reader.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.SearchActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The dispatcher's thread adds to this list while the test thread reads it, so a copy-on-write
     * list lets toString and stream run while requests keep arriving.
     */
    private final List<String> searches = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/book/search/list")) return new MockResponse().setResponseCode(404);
                searches.add(request.getPath());
                return new MockResponse().setBody("{\"data\":{\"lists\":[{\"bookId\":1,\"bookName\":\"山海书\",\"introduction\":\"山与海\","
                        + "\"bookCategory\":{\"name\":\"玄幻\"},\"bookStatus\":{\"id\":1}}],\"authors\":[]}}");
            }
        });
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given string, or null; the
     * loop condition skips children of views that are not groups.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Each pass sleeps 30 ms of real time and runs the main looper 100 ms ahead, for up to 30
     * seconds. The final assertTrue evaluates the condition again, so a condition that turns true
     * on the last pass still passes.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** 付费 in the filter searches the paid books (isVIP=1) again, and the searches after it go out too. */
    @Test
    public void paidFilterSearchesAndLaterSearchesGoOut() throws Exception {
        Thread.currentThread().setName("main");
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startActivity(shop, "", "", 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        search.startSearch("山海", false, false);
        // The first search counts as sent once any recorded path carries fuzzySearchType=1.
        await("search", () -> searches.toString().contains("fuzzySearchType=1"));
        DropDownMenu menu = ((SearchResultFragment) search.mSearchResultContainerFragment.mFragments.get(0)).mDropDownMenu;
        // The click on the menu's child at index 1 and the idle of the main looper come before
        // getMenuView(1). This way the grid holding 付费 and bt_confirm is read after the click's
        // posted work has run.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View grid = menu.getMenuView(1);
        find(grid, "付费").performClick();
        grid.findViewById(R.id.bt_confirm).performClick();
        await("filtered search", () -> searches.toString().contains("isVIP=1"));
        search.startSearch("星河", false, false);
        // One recorded path must carry both isVIP=1 and the later keyword, in its encoded form.
        // Separate paths that each hold only one of them do not pass.
        await("later search", () -> searches.stream().anyMatch(path -> path.contains("isVIP=1") && path.contains("keyword=%E6%98%9F%E6%B2%B3")));
    }
}
