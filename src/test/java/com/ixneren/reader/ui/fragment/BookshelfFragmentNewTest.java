/*
 * Drives the main screen's shelf tab against a local web server and checks where the daily page
 * starts. setUp answers the user group path and the audio shelf path, the latter with one book (id
 * 42), a daily pick titled 今日书单 and two recommended books; everything else gets 404. The first
 * test polls until a shelf row shows 山海书 and taps it, expecting the reader with book 42. It then
 * taps the daily row and expects DailyReadingActivity with two books. The second test starts the
 * daily page directly with books 7 and 8, aimed at 8.
 */
package com.ixneren.reader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import java.time.Duration;
import java.util.ArrayList;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen's shelf tab, against a local API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookshelfFragmentNewTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/client/user/group")) return new MockResponse().setBody("{\"data\":{\"groupNameStr\":\"g\"}}");
                // The two recommend_book entries, ids 7 and 8, match the two books the first test
                // expects in the dailyBooks extra.
                if (path.startsWith("/user/audio/shelf")) {
                    return new MockResponse().setBody("{\"data\":{\"lists\":[{\"bookId\":42,\"bookName\":\"山海书\",\"type\":2}],"
                            + "\"recommendDaily\":[{\"title\":\"今日书单\"}],\"recommend_book\":[{\"bookId\":7},{\"bookId\":8}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; it returns
     * true at the first match and false otherwise.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The server's shelf shows on the shelf tab: a tap on the book opens it in the reader, one on the daily pick its books. */
    @Test
    public void shelfShowsTheServersBookAndATapOpensIt() throws Exception {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView shelf = null;
        View row = null;
        // The module's RecyclerView is re-read on every pass and skipped while null, so the loop
        // copes with the fragment's views not being built yet. The loop ends when a visible row
        // shows 山海书 or after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && row == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shelf = ((BookshelfFragmentNew) activity.fragments.get(0)).mBookshelfListModule.mRecyclerView;
            for (int c = 0; shelf != null && c < shelf.getChildCount(); c++) {
                if (shows(shelf.getChildAt(c), "山海书")) row = shelf.getChildAt(c);
            }
        }
        assertNotNull("the shelf shows the book", row);

        row.performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderMainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(42L, read.getLongExtra(ReaderMainActivity.INTENT_BOOK_ID, 0));

        View guide = null;
        // Scans from the last child back and keeps the first match, so the lowest visible row
        // showing 今日书单 is taken. shelf still holds the list found by the loop above.
        for (int c = shelf.getChildCount() - 1; c >= 0 && guide == null; c--) {
            if (shows(shelf.getChildAt(c), "今日书单")) guide = shelf.getChildAt(c);
        }
        // guide stays null if no visible row shows the title, and this click then throws, failing
        // the test.
        guide.performClick();
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyReadingActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) daily.getSerializableExtra("dailyBooks")).size());
        controller.pause().stop().destroy();
    }

    /** The daily page started with a book opens on that book's page. */
    @Test
    public void dailyPageOpensOnTheBookItIsStartedWith() {
        ArrayList<UserBookshelf.DataBean.ShelfBean> books = new ArrayList<>();
        for (long bookId : new long[]{7, 8}) {
            UserBookshelf.DataBean.ShelfBean book = new UserBookshelf.DataBean.ShelfBean();
            book.bookId = bookId;
            books.add(book);
        }
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is asked to open on book 8, the second of the two, so its pager is expected at
        // index 1.
        DailyReadingActivity.start(shelf, books, 8);
        DailyReadingActivity page = Robolectric.buildActivity(DailyReadingActivity.class,
                shadowOf(shelf).getNextStartedActivity()).setup().get();
        assertEquals(1, page.viewpager.getCurrentItem());
    }
}
