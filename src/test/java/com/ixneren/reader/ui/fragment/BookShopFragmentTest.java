/*
 * Serves one store page from a local web server and checks that the main screen's shop tab shows
 * its module name and both book names. The dispatcher set in setUp answers paths starting with
 * /client/store/merge with STORE and all others with 404. The test clicks the shop tab, then keeps
 * advancing the main looper. On each pass it rebuilds a pipe-separated string of every TextView's
 * text under the shop's pager, until 星河记 appears or 30 seconds pass.
 */
package com.ixneren.reader.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.MainActivity;

import java.time.Duration;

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

/** The main screen's book shop tab, against a local API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookShopFragmentTest {
    /** The 精选 page: a "guess you like" module of two books, which the shop lists one book a row under its name. */
    private static final String STORE = "{\"data\":[{\"type\":204,\"name\":\"猜你喜欢\",\"lists\":["
            + "{\"bookId\":101,\"bookName\":\"山海书\",\"authorPenName\":\"甲\"},{\"bookId\":102,\"bookName\":\"星河记\",\"authorPenName\":\"乙\"}]}]}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith lets the query string vary, and every other path the shop asks for
                // gets a 404.
                return request.getPath().startsWith("/client/store/merge")
                        ? new MockResponse().setBody(STORE) : new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Appends each TextView's text followed by '|', depth first. The bar lets the assertion
     * require a text to end at a name, so 山海书| does not match a longer text that only begins with
     * it.
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void shopTabListsTheServersBooks() throws Exception {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.rb_bookshop).performClick();
        BookShopFragment shop = (BookShopFragment) activity.fragments.get(1);
        StringBuilder shown = new StringBuilder();
        // Each pass sleeps in real time so the server's answer can arrive, runs the main looper
        // 100 ms ahead, then clears and rebuilds the text. The loop stops once 星河记 shows or 30
        // seconds pass, and the assertion below prints the last text seen.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shown.indexOf("星河记") < 0; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown.setLength(0);
            if (shop.viewPager != null) texts(shop.viewPager, shown);
        }
        assertTrue(shown.toString(), shown.indexOf("猜你喜欢|") >= 0 && shown.indexOf("山海书|") >= 0 && shown.indexOf("星河记|") >= 0);
        controller.pause().stop().destroy();
    }
}
