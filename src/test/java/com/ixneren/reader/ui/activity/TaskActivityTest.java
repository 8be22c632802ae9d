/*
 * Runs the task centre against a MockWebServer for a new user. The dispatcher answers the new-user
 * task list with one finished but unclaimed task, answers claim requests, and gives 404 to
 * anything else. setUp stores a logged-in user and a new-user account in MainActivity's static
 * field, and tearDown clears that field and logs out. The test waits for the task row, taps its
 * state, and reads the server's requests until the claim arrives, then checks the claim's query.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserLoginModel;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.RuntimeEnvironment;

/**
 * Uses ApiServerRule's MockWebServer rather than the book server replacement, so each response
 * here is written by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    /** The new user's tasks: the bound mobile is done and its award not yet claimed. */
    private static final String TASKS = "{\"status\":{\"code\":0},\"is_finsh\":0,\"data\":[{\"key\":\"mobile\","
            + "\"title\":\"绑定手机\",\"text\":\"绑定手机号\",\"state\":\"1\"}]}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The rule's server is fetched once, when the test instance is created.
     */
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // Matches requests by path prefix, so extra query parameters such as the access token do
        // not affect the routing.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return path.startsWith("/task/user/index?type=new") ? new MockResponse().setBody(TASKS)
                        : path.startsWith("/task/user/receive") ? new MockResponse().setBody("{\"status\":{\"code\":0}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        // Saves user id 1001 as logged in, so the task requests are sent as a signed-in user.
        UserSession.getInstance().saveLoginModel(new Gson().fromJson("{\"data\":{\"id\":1001,\"nickname\":\"r\"}}", UserLoginModel.class),
                RuntimeEnvironment.getApplication());
        // newUserFlag 1 with a creation time of now puts the account at the start of its new-user
        // period, so the new-user task list is requested.
        MainActivity.sAcountInfoResult = new Gson().fromJson("{\"data\":{\"newUserFlag\":1,\"benefitsType\":1,\"createTimeValue\":"
                + System.currentTimeMillis() + "}}", AcountInfoResult.class);
    }

    @After
    public void tearDown() throws Exception {
        MainActivity.sAcountInfoResult = null;
        // Logout clears the session saved in setUp, so later tests do not start logged in.
        ReaderApplication.getInstance().logout();
    }

    /** A new user's task centre lists the new-user tasks from the server, and a done task's award is claimed there. */
    @Test
    public void newUserClaimsADoneTask() throws Exception {
        Thread.currentThread().setName("main");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView state = null;
        // Polls for up to 30 seconds. Each pass idles the looper 100 ms and sleeps 50 ms, which
        // lets the HTTP response arrive on its own thread and its callback run on the main looper.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && state == null; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            state = (TextView) activity.findViewById(R.id.task_state_tv);
        }
        assertNotNull(state);
        assertEquals("绑定手机", ((TextView) activity.findViewById(R.id.task_title_tv)).getText().toString());
        state.performClick();
        RecordedRequest claim = null;
        // Drains recorded requests for up to 30 seconds, skipping any that are not the claim, such
        // as the list fetch, while idling the looper so the click's request can be sent.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (claim == null || !claim.getPath().startsWith("/task/user/receive")); ) {
            claim = server.takeRequest(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // field=mobile comes from the task's key in TASKS, and type=new matches the list that was
        // fetched.
        assertEquals("/task/user/receive?type=new&field=mobile&access_token=1", claim.getPath());
    }
}
