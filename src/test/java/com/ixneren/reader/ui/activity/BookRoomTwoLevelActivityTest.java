/*
 * Drives the category book list in Robolectric against a MockWebServer and checks the requests its
 * sort and filter menus send. A plain Activity acts as the caller,
 * BookRoomTwoLevelActivity.startActivity records the Intent on its shadow, and the screen is built
 * from that Intent. The tests then pump the main looper with idle and read the recorded requests
 * through lastRequest. All tests share the server held by ApiServerRule. The first two tests use
 * the ten pages queued in setUp, while the third replaces them with a dispatcher.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CategoryThree;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category's book list, opened as the category screen opens it: its sort list and its 筛选 grid. */
@RunWith(RobolectricTestRunner.class)
public class BookRoomTwoLevelActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The rule's own MockWebServer; requests taken from it here are consumed, so each later read
     * sees only what came after.
     */
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // Queued bodies are served one per request in order; each has an empty lists array so
        // every early load parses but adds no rows.
        for (int i = 0; i < 10; i++) server.enqueue(new MockResponse().setBody("{\"data\":{\"lists\":[]}}"));
    }

    /**
     * Ten rounds of a 30 ms real sleep followed by 100 ms of looper time, roughly 300 ms of wall
     * time and 1 s of looper time in all; the sleep lets work on other threads post back, and
     * idleFor then runs whatever is due on the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals text; a view's own text is
     * checked before its children, and null comes back when nothing matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // The instanceof test sits in the loop condition, so a leaf View ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The requests sent, until one that holds part (or the last one sent, when none does within 30 s). */
    private String lastRequest(String part) throws InterruptedException {
        // path keeps the latest request's path, so a 100 ms poll that returns null leaves it
        // unchanged; with no request at all in 30 s the result is null.
        String path = null;
        // Every request taken before the match is removed from the server's record and is not seen
        // by later calls.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (path == null || !path.contains(part)); ) {
            RecordedRequest r = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (r != null) path = r.getPath();
        }
        return path;
    }

    @Test
    public void sortListAndFilterGridOpenAndFilterTheList() throws Exception {
        Thread.currentThread().setName("main");
        // One child category with id 11; its name must show in the filter grid and its id must
        // appear as categoryId=11 in the filtered request.
        ArrayList<CategoryThree> children = new ArrayList<>();
        CategoryThree child = new CategoryThree();
        child.id = 11;
        child.name = "东方玄幻";
        children.add(child);
        Activity categories = Robolectric.buildActivity(Activity.class).setup().get();
        // The start call only records the Intent on the caller's shadow, and
        // getNextStartedActivity hands it to the build, so the screen gets the extras a real
        // caller would pass.
        BookRoomTwoLevelActivity.startActivity(categories, "21", "玄幻", 1, children);
        BookRoomTwoLevelActivity room = Robolectric.buildActivity(BookRoomTwoLevelActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        idle();
        // Drains up to the first search request so the sort and filter checks below see only what
        // those actions send.
        lastRequest("/book/search");
        DropDownMenu menu = room.mDropDownMenu;

        menu.getChildAt(0).performClick();
        idle();
        ListView sorts = (ListView) menu.getMenuView(0);
        TextView byUpdate = find(sorts, "按更新时间");
        // performItemClick takes the row and its position; indexOfChild gives the index among
        // visible rows, which equals the adapter position while row 0 is the first visible row.
        sorts.performItemClick(byUpdate, sorts.indexOfChild(byUpdate), 0);
        idle();
        // The loop stops at the first path containing sort=2; the assertion carries that path as
        // its message, so a timeout shows the last request sent.
        String sorted = lastRequest("sort=2");
        assertTrue(sorted, sorted.startsWith("/book/search") && sorted.contains("sort=2"));

        menu.getChildAt(1).performClick();
        idle();
        View grid = menu.getMenuView(1);
        // All four section titles must be found somewhere under the grid's view.
        for (String title : new String[]{"分类", "属性", "状态", "字数"}) assertTrue(title, find(grid, title) != null);
        find(grid, "东方玄幻").performClick();
        // The choice only takes effect after the confirm button, so the request is read after this
        // click.
        grid.findViewById(R.id.bt_confirm).performClick();
        idle();
        String filtered = lastRequest("categoryId=11");
        assertTrue(filtered, filtered.contains("categoryId=11"));
    }

    /** 返回 on the book room closes its screen. */
    @Test
    public void backOnTheBookRoomClosesIt() throws Exception {
        Thread.currentThread().setName("main");
        BookClassifyActivity room = Robolectric.buildActivity(BookClassifyActivity.class).setup().get();
        idle();
        find(room.getWindow().getDecorView(), "返回").performClick();
        assertTrue(room.isFinishing());
    }

    /** A page that comes without its data section ends the list's refresh. */
    @Test
    public void aPageWithoutDataEndsTheRefresh() throws Exception {
        Thread.currentThread().setName("main");
        // From here every request gets a status with no data key, the case in which the list must
        // still stop refreshing.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":{\"code\":0}}");
            }
        });
        Activity categories = Robolectric.buildActivity(Activity.class).setup().get();
        BookRoomTwoLevelActivity.startActivity(categories, "21", "玄幻", 1, new ArrayList<>());
        BookRoomTwoLevelActivity room = Robolectric.buildActivity(BookRoomTwoLevelActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        lastRequest("/book/search");
        // Up to ten idle rounds, leaving early once refreshing has ended; the assertion checks the
        // final state.
        for (int i = 0; i < 10 && room.mRecyclerView.isRefreshing(); i++) idle();
        assertFalse(room.mRecyclerView.isRefreshing());
    }
}
