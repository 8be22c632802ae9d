/*
 * Runs BookDetailActivity under Robolectric against the MockWebServer held by ApiServerRule. In
 * each test a plain Activity calls startActivity, and the intent it queued builds the detail
 * screen, so the screen gets the same extras it would get from the shop. setUp routes requests by
 * path prefix and puts user id 7 on the shared UserSession; tearDown sets it back to 0. The tests
 * poll the main looper until rendered text, the history and shelf DAOs, the recorded POST or the
 * sale row's timer show the expected state.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;

import app.util2.UserSession;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import test.greenDAO.bean.BookShelf;

/** A book's detail screen, opened as the shop opens it, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    /**
     * The bookTop entry carries the name and author that the first test waits for as rendered
     * text.
     */
    private static final String DETAIL = "{\"data\":[{\"type\":\"bookTop\",\"bookTop\":"
            + "{\"bookId\":42,\"id\":42,\"bookName\":\"山海书\",\"authorPenName\":\"某人\"}}]}";
    /** A book sold whole at 50 instead of 100 until 2100. */
    private static final String SALE = "{\"data\":[{\"type\":\"bookTop\",\"bookTop\":{\"bookId\":43,\"id\":43,\"bookName\":\"海上书\"}},"
            + "{\"type\":\"oneBook\",\"oneBook\":{\"price\":50,\"originalPrice\":100,\"endTimeValue\":4102444800000}}]}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * This reads api.server while the instance is built; it works because api is declared, and so
     * initialised, above this field.
     */
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // Paths are tested in order, so "/user/shelf/category" must come before "/user/shelf",
        // whose prefix it also matches; any other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/book/42/split1/merge")) return new MockResponse().setBody(DETAIL);
                if (path.startsWith("/book/43/split1/merge")) return new MockResponse().setBody(SALE);
                if (path.startsWith("/user/shelf/category")) return new MockResponse().setBody("{\"data\":[{\"categoryId\":1}]}");
                if (path.startsWith("/user/shelf")) return new MockResponse().setBody("{}");
                return new MockResponse().setResponseCode(404);
            }
        });
        // The user id lives on a singleton, so it outlasts this test unless tearDown resets it.
        UserSession.getInstance().loginModel.data.id = 7;
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().loginModel.data.id = 0;
    }

    /**
     * Walks the tree depth first and appends each TextView's text plus '|'; texts "山海书" and "某人"
     * give "山海书|某人|", so indexOf("某人|") matches only a text that ends in 某人.
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * The real sleep gives network threads time to answer, and idleFor then moves the main
     * looper's clock 100 ms ahead and runs the callbacks due by then. Each call takes at least 50
     * ms, so a 30 s loop runs about 600 times at most.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The detail shows the book, which then stands in the browse history, and adds it to the shelf. */
    @Test
    public void showsTheBookAndAddsItToTheShelf() throws Exception {
        Thread.currentThread().setName("main");
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "42", "山海书", 0, "");
        // getNextStartedActivity hands back the intent the shop queued, carrying the id and title
        // set at 94.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        StringBuilder shown = new StringBuilder();
        // The text is rebuilt on each pass because rows may be rebound; the loop ends on the
        // author or after 30 s, and the assert then shows what was gathered.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shown.indexOf("某人|") < 0; ) {
            idle();
            shown.setLength(0);
            texts(detail.mRecyclerView, shown);
        }
        assertTrue(shown.toString(), shown.indexOf("山海书|") >= 0 && shown.indexOf("某人|") >= 0);
        // History is saved off the main thread, so the row must exist before
        // ExploreHistoryActivity loads it at creation.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao().count() == 0; ) idle();
        ExploreHistoryActivity history = Robolectric.buildActivity(ExploreHistoryActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && history.mAdapter.getCount() == 0; ) idle();
        assertEquals("山海书", history.mAdapter.getItem(0).getBookName());

        TextView add = (TextView) detail.findViewById(R.id.tv_add_bookshelf);
        assertEquals("加入书架", add.getText().toString());
        add.performClick();
        // The label changes only after the server answers, so it is polled the same way as the
        // text above.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !"已在书架".equals(add.getText().toString()); ) idle();
        List<BookShelf> shelf = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().loadAll();
        assertEquals(1, shelf.size());
        assertEquals(42L, (long) shelf.get(0).getBookid());
        assertEquals("山海书", shelf.get(0).getBookname());
        assertEquals("已在书架", add.getText().toString());
        String added = null;
        // The loop runs at most getRequestCount times, so takeRequest, which blocks, only reads
        // requests already received; it stops at the first POST to /user/shelf.
        for (int i = server.getRequestCount(); i > 0 && added == null; i--) {
            RecordedRequest request = server.takeRequest();
            if ("POST".equals(request.getMethod()) && request.getPath().equals("/user/shelf")) added = request.getBody().readUtf8();
        }
        // The body is read as form text, so the check looks for the pair bookId=42.
        assertTrue(added, added.contains("bookId=42"));
    }

    /** With no book read yet the browse history shows its empty page, and nothing of another screen's. */
    @Test
    public void emptyHistoryShowsItsEmptyPage() throws Exception {
        View history = Robolectric.buildActivity(ExploreHistoryActivity.class).setup().get().getWindow().getDecorView();
        BookServerRule.await("the empty page", () -> BookServerRule.find(history, "暂无历史记录") != null);
        assertNull(BookServerRule.find(history, "发送"));
    }

    /** A book on sale shows its sale price, and closing the page stops the sale's countdown. */
    @Test
    public void closingThePageStopsTheSaleCountdown() throws Exception {
        Thread.currentThread().setName("main");
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "43", "海上书", 0, "");
        ActivityController<BookDetailActivity> page = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
        // The one-book row may not be bound yet, so the view is checked for null before its text
        // is compared.
        BookServerRule.await("the sale price", () -> page.get().findViewById(R.id.tv_discounts_price) != null
                && "50K币/全本".contentEquals(((TextView) page.get().findViewById(R.id.tv_discounts_price)).getText()));
        // The holder is found from the price view it contains, which gives the timer that row
        // started.
        CountDownTimer countdown = ((BookDetailRecyclerViewAdapter.ItemOneBookHolder) page.get().mRecyclerView.getRecyclerView()
                .findContainingViewHolder(page.get().findViewById(R.id.tv_discounts_price))).countDownTimer;
        assertFalse(shadowOf(countdown).isCancelled());
        // The activity goes through pause, stop and destroy in order; the assert after it checks
        // that the timer was cancelled along the way.
        page.pause().stop().destroy();
        assertTrue(shadowOf(countdown).isCancelled());
    }
}
