/*
 * Signs a reader in, serves that reader's account from a mock server, and walks from
 * MainActivity's user centre to MyAccountActivity, checking the balance and membership text shown
 * and that recharging starts RechargeActivity. setUp installs the server's dispatcher and saves a
 * login in UserSession before any screen is built, and tearDown logs out so the session does not
 * carry into the next test.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.UserLoginModel;

import java.time.Duration;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /** The signed-in reader's account: 250 K-coins, 30 in vouchers, no membership. */
    private static final String ACCOUNT = "{\"status\":{\"code\":0},\"data\":{\"nickname\":\"r\",\"accountInfo\":"
            + "{\"balance\":250,\"totalBalance\":30,\"memberType\":0},\"cardInfo\":{\"recommendTicketCount\":2}}}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Field initializers run in textual order, so the rule's server already exists when this is
     * read.
     */
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A prefix match, so the merge path still gets the account when it carries a query
                // string; any other request gets 404.
                return request.getPath().startsWith("/user/mine/merge")
                        ? new MockResponse().setBody(ACCOUNT) : new MockResponse().setResponseCode(404);
            }
        });
        UserSession.getInstance().saveLoginModel(new Gson().fromJson("{\"data\":{\"id\":1001,\"nickname\":\"r\"}}", UserLoginModel.class),
                RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        ReaderApplication.getInstance().logout();
    }

    /**
     * From the user centre, "my account" opens the signed-in reader's account with the server's balance, vouchers
     * and membership state; its recharge entry leads to the recharge centre.
     */
    @Test
    public void userCentreAccountShowsTheServersBalance() throws Exception {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the tasks posted while MainActivity was set up, so the tab exists when it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.rb_me).performClick();
        // Lets the user-centre page finish switching in before its profile_account view is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.profile_account).performClick();
        // Robolectric does not start the next activity itself; it records the intent, which is
        // built by hand below with its extras.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, next).setup().get();
        TextView balance = (TextView) account.findViewById(R.id.tv_balanceNum);
        // The balance text stays empty until the account response is bound. Each pass moves the
        // main looper 100 ms and sleeps 50 ms of real time so the server's reply can arrive,
        // giving up after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && balance.getText().length() == 0; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // "250" is accountInfo.balance in ACCOUNT, and the status text follows from its memberType
        // of 0.
        assertEquals("250", ((TextView) account.findViewById(R.id.tv_balanceNum)).getText().toString());
        assertEquals("暂未开通", ((TextView) account.findViewById(R.id.tv_month_status)).getText().toString());

        account.findViewById(R.id.tv_recharge).performClick();
        // Only the class-name ending is checked.
        assertTrue(shadowOf(account).getNextStartedActivity().getComponent().getClassName().endsWith("RechargeActivity"));
        main.pause().stop().destroy();
    }
}
