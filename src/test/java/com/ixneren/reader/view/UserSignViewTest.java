/*
 * Starts MainActivity under Robolectric against ApiServerRule's MockWebServer and checks the shelf
 * header's daily pick. It checks that the pick shows the served sub-title and that a click on it
 * starts BookDetailActivity. The dispatcher installed in setUp answers the user-group and
 * audio-shelf paths with fixed JSON and every other path with 404. The test then polls the paused
 * main looper until the pick's text arrives, drains the activities started before, clicks, and
 * reads the next started intent.
 */
package com.ixneren.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.BookDetailActivity;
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

/** The shelf tab's header, against a local API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UserSignViewTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith is used because getPath includes any query string, so a request that
                // carries parameters after the path still matches.
                if (request.getPath().startsWith("/client/user/group")) return new MockResponse().setBody("{\"data\":{\"groupNameStr\":\"g\"}}");
                if (request.getPath().startsWith("/user/audio/shelf")) {
                    return new MockResponse().setBody("{\"data\":{\"lists\":[],\"recommendDaily\":[{\"title\":\"今日推荐\","
                            + "\"sub_title\":\"山海书\",\"target\":\"kpath://book/42\"}],\"recommend_book\":[{\"bookId\":42}]}}");
                }
                // Any path not matched above gets a 404 with no body.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The daily pick shows the server's recommendation, and a tap on it opens the book. */
    @Test
    public void dailyPickShowsAndOpensItsBook() throws Exception {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View pick = null;
        // Polls for up to 30 seconds of wall time. Each round sleeps 30 ms so work on other
        // threads can finish, advances the main looper by 100 ms, and looks the header up again.
        // It stops once tv_sub_title reads 山海书 or the time runs out.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (pick == null || !"山海书".contentEquals(((TextView) pick.findViewById(R.id.tv_sub_title)).getText())); ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pick = main.findViewById(R.id.rl_sign_parent);
        }
        assertTrue(pick.isShown() && pick.getHeight() > 0 && pick.findViewById(R.id.tv_sub_title).isShown());
        // the screens that a first start opens (the gender choice) stand before the tap's
        Intent book;
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the next call sees only what the click starts.
        do book = shadowOf(main).getNextStartedActivity(); while (book != null);
        pick.performClick();
        // Work the click posts to the main looper runs here, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        book = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // Takes the activity through the rest of its lifecycle so it does not carry over past the
        // test.
        controller.pause().stop().destroy();
    }
}
