/*
 * Drives the recharge screen against a mock server that serves two recharge tiers and a WeChat
 * order. The test launches the screen and waits for the tier list request and the tier labels. It
 * then picks the 30-yuan tier and pays. It checks the order request's fields and the stored
 * amount. Because no payment answer ever arrives, the balance must stay unchanged and the screen
 * must stay open.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util2.PreferenceStore;
import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserLoginModel;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
 * Runs under Robolectric, with setUp logging in user 1001 with 100 coins for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /** Two recharge tiers of product type 5: 10 and 30 yuan. */
    private static final String LADDER = "{\"status\":{\"code\":0},\"data\":["
            + "{\"price\":1000,\"productId\":11,\"productTypeId\":5,\"desc\":\"\"},"
            + "{\"price\":3000,\"productId\":12,\"productTypeId\":5,\"desc\":\"送券\"}]}";
    /** A WeChat order for 30 yuan, as /user/order/create answers it. */
    private static final String ORDER = "{\"status\":{\"code\":0},\"data\":{\"total_fee\":3000,\"appid\":\"wx1\","
            + "\"partnerid\":\"m1\",\"prepayid\":\"p1\",\"noncestr\":\"n1\",\"package\":\"Sign=WXPay\",\"timeStamp\":1,\"sign\":\"s1\"}}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The rule's server receives the app's calls; the dispatcher below answers only the tier and
     * order paths and gives 404 to the rest.
     */
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/user/products/5")) return new MockResponse().setBody(LADDER);
                if (request.getPath().startsWith("/user/order/create")) return new MockResponse().setBody(ORDER);
                return new MockResponse().setResponseCode(404);
            }
        });
        Gson gson = new Gson();
        UserSession.getInstance().saveLoginModel(gson.fromJson("{\"data\":{\"id\":1001,\"nickname\":\"r\"}}", UserLoginModel.class),
                RuntimeEnvironment.getApplication());
        // Sets the shared account balance to 100, the value the test expects to find unchanged at
        // the end.
        MainActivity.sAcountInfoResult = gson.fromJson("{\"data\":{\"accountInfo\":{\"balance\":100},\"cardInfo\":{}}}", AcountInfoResult.class);
        MainActivity.sIsDeviceUser = false;
    }

    @After
    public void tearDown() throws Exception {
        ReaderApplication.getInstance().logout();
    }

    /**
     * The recharge centre shows the server's tiers; paying for the 30 yuan tier by WeChat creates that order and
     * hands it to WeChat, which answers nothing here: no balance is added, no success is shown, the screen stays.
     */
    @Test
    public void rechargeWithoutPaymentAddsNoBalance() throws Exception {
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeActivity.startActivity(from);
        // Takes the intent that RechargeActivity.startActivity fired and builds the activity from
        // it, after checking that it names that class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        // The screen's first request must be for the type-5 tiers, waiting at most 30 seconds for
        // it.
        assertTrue(server.takeRequest(30, TimeUnit.SECONDS).getPath().startsWith("/user/products/5"));
        // The second tier's label fills only once the tier list has been bound.
        await(() -> ((TextView) recharge.findViewById(R.id.rb_charge2)).length() > 0);

        // rb_charge2 is the second tier, 30 yuan with productId 12, matching the fields checked on
        // the order below.
        recharge.findViewById(R.id.rb_charge2).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        RecordedRequest order = server.takeRequest(30, TimeUnit.SECONDS);
        // Waits until the RechargeSuccess preference holds 3000, the amount of both the chosen
        // tier's price and the order's total_fee.
        await(() -> PreferenceStore.getInstance().getInt("RechargeSuccess") == 3000);

        String body = order.getBody().readUtf8();
        assertTrue(order.getPath() + " " + body, order.getPath().startsWith("/user/order/create")
                && body.contains("productId=12") && body.contains("payType=2") && body.contains("productTypeId=5"));
        assertEquals(3000, PreferenceStore.getInstance().getInt("RechargeSuccess"));
        assertTrue(recharge.dialog == null || !recharge.dialog.isShowing());
        assertEquals(100, MainActivity.sAcountInfoResult.data.accountInfo.balance);
        // Exactly two requests, the tier list and the order, so nothing else is called while
        // payment is pending.
        assertEquals(2, server.getRequestCount());
        // The screen stays open while the payment is unconfirmed.
        assertFalse(recharge.isFinishing());
    }

    /**
     * Polls the condition for up to 30 seconds, running the main looper 100 ms at a time with a
     * short real sleep; it does not fail on timeout, so the asserts that follow report a condition
     * that never came true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }
}
