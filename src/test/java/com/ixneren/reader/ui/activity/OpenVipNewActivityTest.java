/*
 * Tests OpenVipNewActivity against a mock server that serves the membership offers at
 * /user/monthDetail (a 500 while offersDown is set) and an order at /user/order/create. The server
 * records every request's path and body in requests. setUp signs a user in and sets MainActivity's
 * static account, with memberType 0, before each test, and tearDown logs out. One test orders the
 * first offer by WeChat and checks the order's parameters, the sheet closing and the unchanged
 * membership. The other test switches offersDown to check when the retry view shows. Both tests
 * wait through idle() until a view or a request appears.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.RefreshUserInfoEvent;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tall 1600dp screen and native graphics give the layout under which the position checks below
 * are made.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class OpenVipNewActivityTest {
    /** The monthly membership's offers: one month for 15 yuan, three for 40. */
    private static final String OFFERS = "{\"status\":{\"code\":0},\"data\":{\"products\":{\"regularParent\":{\"regular\":["
            + "{\"name\":\"1个月\",\"price\":1500,\"productTypeId\":2,\"productId\":31,\"desc\":\"d\"},"
            + "{\"name\":\"3个月\",\"price\":4000,\"productTypeId\":2,\"productId\":32}]},\"superParent\":{}},"
            + "\"monthRight\":{\"regular\":[{\"title\":\"包月书库免费读\"}],\"super\":[{\"title\":\"专属身份标识\"}]}}}";
    /**
     * The order's total_fee matches the first offer; the remaining fields are the payment
     * parameters handed on to WeChat, which never answers here.
     */
    private static final String ORDER = "{\"status\":{\"code\":0},\"data\":{\"total_fee\":1500,\"appid\":\"wx1\","
            + "\"partnerid\":\"m1\",\"prepayid\":\"p1\",\"noncestr\":\"n1\",\"package\":\"Sign=WXPay\",\"timeStamp\":1,\"sign\":\"s1\"}}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;
    /**
     * The dispatcher adds to this list from the server's thread while the test iterates it on the
     * main thread. A copy-on-write list lets each loop read a snapshot without a
     * ConcurrentModificationException.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read by the dispatcher's thread.
     */
    private volatile boolean offersDown;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each entry is the path, a space and the form body, so the order check can search
                // its parameters.
                requests.add(path + " " + request.getBody().readUtf8());
                // While offersDown is set the offers fail with 500, which is what brings up the
                // retry view.
                if (path.startsWith("/user/monthDetail")) return offersDown ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(OFFERS);
                if (path.startsWith("/user/order/create")) return new MockResponse().setBody(ORDER);
                return new MockResponse().setResponseCode(404);
            }
        });
        Gson gson = new Gson();
        UserSession.getInstance().saveLoginModel(gson.fromJson("{\"data\":{\"id\":1001,\"nickname\":\"r\"}}", UserLoginModel.class),
                RuntimeEnvironment.getApplication());
        // The static account starts each test with memberType 0, the value the first test expects
        // still to hold at its end.
        MainActivity.sAcountInfoResult = gson.fromJson("{\"data\":{\"accountInfo\":{\"balance\":100,\"memberType\":0},\"cardInfo\":{}}}",
                AcountInfoResult.class);
        MainActivity.sIsDeviceUser = false;
    }

    @After
    public void tearDown() throws Exception {
        ReaderApplication.getInstance().logout();
    }

    /**
     * The membership screen lists the server's offers; opening the first by WeChat creates its order and hands it
     * to WeChat, which answers nothing here: the order sheet closes and the reader stays no member. A privilege's icon
     * stands over its words, a plan's words on its card, and the sheet names the plan and its price.
     */
    @Test
    public void membershipOrderWithoutPaymentLeavesNoMember() throws Exception {
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenVipNewActivity.start(from, 2);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(OpenVipNewActivity.class.getName(), next.getComponent().getClassName());
        OpenVipNewActivity vip = Robolectric.buildActivity(OpenVipNewActivity.class, next).setup().get();
        View open = null;
        // tv_open_vip only exists once the offers have been bound, so its appearance marks the
        // load as done, with a 30-second limit.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && open == null; ) {
            idle();
            open = vip.findViewById(R.id.tv_open_vip);
        }
        assertNotNull(open);
        View name = vip.findViewById(R.id.tv_ladder_name), info = vip.findViewById(R.id.tv_ladder_info);
        View icon = vip.findViewById(R.id.iv_cover);
        // The icon's bottom must not pass the privilege text's top, meaning the icon sits above
        // its words.
        assertTrue("a privilege's icon over its words", icon.isShown() && icon.getBottom() <= vip.findViewById(R.id.tv_bookname).getTop());
        OnScreen.assertOnScreen(name, vip.findViewById(R.id.tv_ladder_price), info);
        // The card is taken as the first child of the plan name's parent. It must cover the name's
        // top, the info's bottom and the name's right edge.
        View card = ((ViewGroup) name.getParent()).getChildAt(0);
        assertTrue("the plan's words on its card", card.getTop() <= name.getTop() && card.getBottom() >= info.getBottom() && card.getRight() >= name.getRight());

        open.performClick();
        idle();
        // The order sheet is found by its fragment tag after one idle lets the click's transaction
        // run.
        DialogFragment sheet = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("recharge");
        TextView pay = sheet.getDialog().findViewById(R.id.tv_recharge);
        // Built from the first offer's name "1个月" and its price, 1500 hundredths shown as 15元.
        assertEquals("1个月  立即支付：15元", pay.getText().toString());
        OnScreen.assertOnScreen(pay);
        pay.performClick();
        String order = null;
        // Waits until the dispatcher has recorded an order request; the last matching entry is
        // kept.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && order == null; ) {
            idle();
            for (String r : requests) if (r.startsWith("/user/order/create")) order = r;
        }
        // One more idle lets the app handle the order response before the sheet's state is read.
        idle();
        // productId 31 and productTypeId 2 are the first offer's; payType=2 is the value the pay
        // button is expected to send.
        assertTrue(order, order.contains("productId=31") && order.contains("productTypeId=2") && order.contains("payType=2"));
        // Passes if the sheet was removed or its dialog is no longer showing.
        assertTrue(!sheet.isAdded() || !sheet.getDialog().isShowing());
        // No payment result ever arrives, so the memberType of 0 set in setUp must be unchanged.
        assertEquals(0, MainActivity.sAcountInfoResult.data.accountInfo.memberType);
    }

    /**
     * Offers that fail to load take the loading spinner away and show the retry view; once loaded by a retry, a
     * reload that fails (after the account changed) leaves them shown without the retry view.
     */
    @Test
    public void failedOffersShowRetryButKeepLoadedOnes() throws Exception {
        Thread.currentThread().setName("main");
        offersDown = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenVipNewActivity.start(from, 2);
        OpenVipNewActivity vip = Robolectric.buildActivity(OpenVipNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View retry = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && retry == null; ) {
            idle();
            retry = vip.findViewById(R.id.tv_retry);
        }
        assertNotNull(retry);
        // vip.dialog is the loading spinner; a spinner never created also passes.
        assertTrue("the loading spinner hidden", vip.dialog == null || !vip.dialog.isShowing());
        offersDown = false;
        retry.performClick();
        // Waits for the retried load to bind the offers.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && vip.findViewById(R.id.tv_open_vip) == null; ) idle();
        assertTrue("the retry view gone", !retry.isShown());
        offersDown = true;
        // The request count before the event tells the loop below when the reload request has
        // reached the server.
        int asked = requests.size();
        // The event stands for an account change, after which the screen asks for the offers
        // again, and they fail.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        // The loop runs at least 20 idles, then keeps going only while no new request has arrived,
        // up to 300 in all. For example, a request seen at pass 5 still runs to 20; if none
        // arrives, the loop ends at 300.
        for (int i = 0; i < 20 || requests.size() == asked && i < 300; i++) idle();
        assertTrue("the loaded offers without the retry view", !retry.isShown() && vip.findViewById(R.id.tv_open_vip).isShown());
    }

    /**
     * Each call moves the main looper 100 ms, running its due tasks, then sleeps 50 ms of real
     * time so the server and HTTP threads can deliver.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
