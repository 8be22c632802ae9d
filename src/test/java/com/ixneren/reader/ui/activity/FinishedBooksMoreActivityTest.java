/*
 * Checks that the single-sale list, started with price index 1, asks the server for that price
 * level and fills its adapter from the reply. One canned response is queued before each test, so
 * the first request the activity sends receives a one-book list.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixneren.reader.ApiServerRule;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The single-sale "more" list, opened from a price module of the shop. */
@RunWith(RobolectricTestRunner.class)
public class FinishedBooksMoreActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"bookId\":\"1\",\"bookName\":\"山海书\",\"authorPenName\":\"甲\"}]}"));
    }

    /** The price group checks the module's button, and its listener asks for that price level's books. */
    @Test
    public void opensOnTheChosenPriceAndAsksForItsBooks() throws Exception {
        Thread.currentThread().setName("main");
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        FinishedBooksMoreActivity.startActivity(shop, 1, "500~999K币专区");
        FinishedBooksMoreActivity more = Robolectric.buildActivity(FinishedBooksMoreActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // takeRequest returns null after 30 seconds without a request, and String.valueOf turns
        // that into the failure message.
        RecordedRequest request = server.takeRequest(30, TimeUnit.SECONDS);
        // With index 1 passed to startActivity, the query is expected to carry priceCount=2.
        assertTrue(String.valueOf(request), request != null && request.getPath().startsWith("/book/single-book")
                && request.getPath().contains("priceCount=2"));
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && more.mAdapter.getCount() == 0; ) {
            Thread.sleep(30);
            // idleFor also moves the paused main looper's clock forward 100 ms, so delayed tasks
            // posted by the list run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The queued reply holds one book, so the count must be exactly 1.
        assertTrue(more.mTvPriceLevel2.isChecked() && more.mAdapter.getCount() == 1);
    }
}
