/*
 * Drives the reading screen against a mock API server to test buying a locked chapter from the
 * paywall. Each test sets an account balance, then calls openOrderSheet, which caches a preview,
 * opens the reader and waits until the preview and its paywall are laid out. It then checks the
 * paywall's text and drawn pixels, taps its buy button and returns the order sheet's confirm
 * button. The dispatcher logs every request in requests, which awaitRequest polls; it also flips
 * sold on a consume call when sells is set, so later directory and chapter requests see the
 * chapter as bought.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util2.UserSession;

import com.brametia.reader.manager.CacheManager;
import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserLoginModel;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.annotation.GraphicsMode;

/** Buying a chapter from the reading screen's paywall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderPaywallTest {
    /** Book 7: chapter 12 is a VIP chapter of 20 K-coins neither free nor bought. */
    private static final String DIRECTORY = "{\"data\":{\"bookName\":\"书\",\"volumes\":[{\"volumeName\":\"卷一\",\"chapters\":["
            + "{\"chapterId\":12,\"chapterName\":\"第二章\",\"isVIP\":{\"id\":1},\"free\":0,\"subscribe\":0,\"price\":20}]}]}}";
    /** The chapter's price list: the single chapter for 20 K-coins. */
    private static final String PRICES = "{\"status\":{\"code\":0},\"data\":{\"subPrice\":{\"name\":\"单章\",\"price\":20,"
            + "\"originalPrice\":20,\"productTypeId\":1,\"productId\":3,\"amount\":1},\"tips\":\"tip\"}}";
    /**
     * The price quote for the single chapter: 20 K-coins at full price.
     */
    private static final String PRICE = "{\"status\":{\"code\":0},\"data\":{\"totalPrice\":20,\"originalPrice\":20,\"discount\":100}}";
    /**
     * A consume answer with a non-zero status, which the app shows as the refusal message checked
     * in refusedPurchaseLeavesTheChapterLocked.
     */
    private static final String CONSUME_FAILED = "{\"status\":{\"code\":1507,\"msg\":\"订阅失败\"}}";
    /**
     * A successful consume answer.
     */
    private static final String CONSUME_OK = "{\"status\":{\"code\":0},\"data\":{\"isAutoSubscribe\":0}}";
    /** Recharge tiers of 10 and 30 yuan, and a WeChat order for the first. */
    private static final String LADDER = "{\"status\":{\"code\":0},\"data\":[{\"price\":1000,\"productId\":11,\"productTypeId\":5,\"desc\":\"\"},"
            + "{\"price\":3000,\"productId\":12,\"productTypeId\":5,\"desc\":\"\"}]}";
    private static final String ORDER = "{\"status\":{\"code\":0},\"data\":{\"total_fee\":1000,\"appid\":\"wx1\","
            + "\"partnerid\":\"m1\",\"prepayid\":\"p1\",\"noncestr\":\"n1\",\"package\":\"Sign=WXPay\",\"timeStamp\":1,\"sign\":\"s1\"}}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Shares the rule's server, so the dispatcher set in setUp answers every call the app makes
     * during a test.
     */
    private final MockWebServer server = api.server;
    /**
     * The dispatcher runs on the server's threads while the test thread reads this list, hence a
     * concurrent list; each entry is the path, a space, then the request body.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Whether the server sells the chapter; once sold, the directory marks it bought. */
    private volatile boolean sells, sold;

    @Before
    public void setUp() throws Exception {
        // Routes by path prefix; any path not matched here gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read here once, so later checks see form fields such as bookId=7 in
                // the logged string.
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/book/7/volumes")) {
                    // After a sale the chapter's subscribe flag turns from 0 to 1, so a reloaded
                    // directory lists it as bought.
                    return new MockResponse().setBody(sold ? DIRECTORY.replace("\"subscribe\":0", "\"subscribe\":1") : DIRECTORY);
                }
                if (path.startsWith("/user/subscribe/lists")) return new MockResponse().setBody(PRICES);
                if (path.startsWith("/user/subscribe/price")) return new MockResponse().setBody(PRICE);
                if (path.startsWith("/user/consume")) {
                    // The consume call decides the sale: sold takes sells, so with sells false the
                    // chapter stays unsold and its text is never served.
                    sold = sells;
                    return new MockResponse().setBody(sells ? CONSUME_OK : CONSUME_FAILED);
                }
                // Until sold, the chapter's full text falls through to the 404 below, leaving only
                // the cached preview.
                if (path.startsWith("/ckv3/book/7/chapter/12") && sold) {
                    return new MockResponse().setBody("{\"data\":{\"id\":12,\"bookId\":7,\"content\":[{\"text\":\"买下的整章。\"}]}}");
                }
                if (path.startsWith("/user/products/5")) return new MockResponse().setBody(LADDER);
                if (path.startsWith("/user/order/create")) return new MockResponse().setBody(ORDER);
                return new MockResponse().setResponseCode(404);
            }
        });
        Gson gson = new Gson();
        // Logs in user 1001 for the app's session before each test.
        UserSession.getInstance().saveLoginModel(gson.fromJson("{\"data\":{\"id\":1001,\"nickname\":\"r\"}}", UserLoginModel.class),
                RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the shared account that the app reads; the balance decides whether the order sheet
     * offers plain purchase or recharge first, as 100 and 5 against the 20-coin price show.
     */
    private void signInWithBalance(int balance) {
        MainActivity.sAcountInfoResult = new Gson().fromJson("{\"data\":{\"accountInfo\":{\"balance\":" + balance + "},\"cardInfo\":{}}}",
                AcountInfoResult.class);
        MainActivity.sIsDeviceUser = false;
    }

    @After
    public void tearDown() throws Exception {
        // Closing the controller destroys the activity.
        if (controller != null) controller.close(); // unregistered from the events, so no later test's reader events reach it
        ReaderApplication.getInstance().logout();
        // Puts Glide's static ViewTarget tag state back to its defaults, null and false, so it
        // does not carry from one test to the next in the same process.
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            java.lang.reflect.Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    private ReaderMainActivity activity;
    private org.robolectric.android.controller.ActivityController<ReaderMainActivity> controller;

    /** Opens the locked chapter 12 and taps the paywall's buy button: the chapter's order sheet, once priced. */
    private TextView openOrderSheet(String button) throws Exception {
        Thread.currentThread().setName("main");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) text.append("天色将晚，他推门而入，屋里无人，只有风吹动窗纸的声音。\n");
        // Stores 40 lines of text as chapter 12's cached preview, enough text to fill a page
        // before the paywall.
        CacheManager.getInstance().saveChapterFile("7", text.toString(), 12, "Vip0"); // the locked chapter's preview
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch intent is captured from the starting activity's shadow and used to build the
        // reader, so the extras come from the app's own startActivity.
        ReaderMainActivity.startActivity(from, 7, 12, 0);
        controller = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        activity = controller.get();
        Chapter chapter = null;
        View lock = (View) activity.readerView.getLockView(), buy = lock.findViewById(R.id.tv_buy);
        // Polls for up to 30 seconds until the current chapter is in preview state and the paywall
        // has a laid-out height; the assert below fails if time runs out.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (chapter == null || chapter.getLoadState() != Chapter.LOAD_PREVIEW || lock.getHeight() == 0); ) {
            idle();
            chapter = activity.readerView.getCurrentChapter();
        }
        assertEquals(Chapter.LOAD_PREVIEW, chapter.getLoadState());

        // A finger on 订阅本章, in the paywall (drawn with the page) at the page's foot.
        float x = buy.getWidth() / 2f, y = buy.getHeight() / 2f;
        // Adds each ancestor's offset from the buy button up to the paywall root, giving the
        // button's centre in the paywall's frame, which the test also uses as the page's touch
        // point.
        for (View v = buy; v != lock; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        assertEquals("订阅本章", ((TextView) buy).getText().toString());
        assertEquals("20", ((TextView) lock.findViewById(R.id.tv_price)).getText().toString());
        // The lock block must end exactly at the paywall's bottom edge.
        assertEquals(lock.getHeight(), lock.findViewById(R.id.view_lock).getBottom());
        assertNoBlankLine(lock.findViewById(R.id.view_lock));
        // The page's frames after the first (the app redraws it) still show the paywall: 订阅本章's colour where it stands.
        Bitmap frame = Bitmap.createBitmap(activity.readerView.getWidth(), activity.readerView.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the page twice into one bitmap, so the pixel read below comes from a redraw rather
        // than only the first frame.
        for (int i = 0; i < 2; i++) activity.readerView.draw(new Canvas(frame));
        int pixel = frame.getPixel((int) x, (int) y);
        // Requires red above 240 and green below 112, so a strongly red pixel passes while white
        // or grey page background fails; the hex value is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0xF0 && Color.green(pixel) < 0x70);
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same point, 50 ms apart, make a tap on the page.
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        DialogFragment order = null;
        TextView confirm = null;
        // Waits until the order sheet's confirm button shows the expected label, which it does
        // only once the price has arrived.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (confirm == null || !confirm.getText().toString().equals(button)); ) {
            idle();
            order = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderChapterDialog");
            if (order != null && order.getDialog() != null) confirm = order.getDialog().findViewById(R.id.tv_confirm_buy);
        }
        assertNotNull(order);
        assertEquals(button, confirm.getText().toString());
        return confirm;
    }

    /** Each line that the paywall shows carries its text: the blocks that the code never fills stay hidden. */
    private static void assertNoBlankLine(View v) {
        // Hidden or gone views and their whole subtrees are skipped; every visible TextView below
        // must have at least one character.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) assertTrue(String.valueOf(v), ((TextView) v).length() > 0);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) assertNoBlankLine(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Returns the first logged request whose path starts with the given prefix, polling for up to
     * 30 seconds; gives null on timeout.
     */
    private String awaitRequest(String path) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            idle();
            for (String r : requests) if (r.startsWith(path)) return r;
        }
        return null;
    }

    /**
     * The paywall's buy button opens the chapter's order dialog with the server's price; confirming sends the
     * K-coin purchase, and when the server refuses it the refusal is shown and the chapter stays behind the paywall.
     */
    @Test
    public void refusedPurchaseLeavesTheChapterLocked() throws Exception {
        // 100 coins cover the 20-coin price, so the sheet's button reads as plain purchase.
        signInWithBalance(100);
        TextView confirm = openOrderSheet("确认购买");

        confirm.performClick();
        String consume = awaitRequest("/user/consume");
        // productId 3 is the single-chapter product from PRICES, so the purchase carries the
        // server's quoted product.
        assertTrue(consume, consume.contains("bookId=7") && consume.contains("chapterId=12") && consume.contains("productId=3"));
        BookServerRule.await("订阅失败 shown", () -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream() // a failed request's toast may follow it
                .anyMatch(toast -> "订阅失败".equals(((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString())));
        assertEquals(Chapter.LOAD_PREVIEW, activity.readerView.getCurrentChapter().getLoadState());
        // The refused purchase leaves the shared balance at 100.
        assertEquals(100, MainActivity.sAcountInfoResult.data.accountInfo.balance);
    }

    /** A purchase the server accepts opens the chapter where the paywall stood, with its whole text fetched anew. */
    @Test
    public void boughtChapterOpens() throws Exception {
        signInWithBalance(100);
        // Makes the consume call succeed and marks the chapter sold for the requests that follow.
        sells = true;
        TextView confirm = openOrderSheet("确认购买");
        boolean autoOrder = ((android.widget.CheckBox) confirm.getRootView().findViewById(R.id.cb_auto_order)).isChecked();
        confirm.performClick();
        String consume = awaitRequest("/user/consume");
        // setAutoSub mirrors the sheet's auto-order checkbox: 1 when checked, 0 when not.
        assertTrue(consume, consume.contains("setAutoSub=" + (autoOrder ? 1 : 0)));
        // A fresh chapter request must go out after the sale, since only then does the server
        // serve the full text.
        assertNotNull(awaitRequest("/ckv3/book/7/chapter/12"));
        // Polls until the chapter reaches LOAD_OK, the state of the fully loaded chapter.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && activity.readerView.getCurrentChapter().getLoadState() != Chapter.LOAD_OK; ) idle();
        assertEquals(Chapter.LOAD_OK, activity.readerView.getCurrentChapter().getLoadState());
    }

    /**
     * With too little balance the sheet offers to recharge first: the recharge sheet preselects the first tier that
     * covers the price, its WeChat order goes out and WeChat answers nothing here, so nothing is bought and the
     * chapter stays behind the paywall.
     */
    @Test
    public void unpaidRechargeBuysNothing() throws Exception {
        // 5 coins fall short of the 20-coin price, so the sheet offers recharge and purchase.
        signInWithBalance(5);
        openOrderSheet("充值并购买").performClick();
        android.view.View pay = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && pay == null; ) {
            idle();
            DialogFragment order = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderChapterDialog");
            // The recharge dialog is nested two levels deep: the order dialog's child tagged order
            // holds a child tagged recharge.
            DialogFragment recharge = (DialogFragment) order.getChildFragmentManager().findFragmentByTag("order")
                    .getChildFragmentManager().findFragmentByTag("recharge");
            // Waits for both the recharge dialog and the tier request before one more idle, so the
            // tiers have been loaded when the pay button is fetched.
            if (recharge != null && recharge.getDialog() != null && requests.toString().contains("/user/products/5")) {
                idle();
                pay = recharge.getDialog().findViewById(R.id.tv_recharge);
            }
        }
        pay.performClick();
        String order = awaitRequest("/user/order/create");
        idle();
        // productId 11 is the first, 10-yuan tier; payType=2 is the form field checked for the
        // WeChat order.
        assertTrue(order, order.contains("productId=11") && order.contains("payType=2"));
        // No consume request may go out, as no payment was confirmed.
        assertTrue(requests.toString(), !requests.toString().contains("/user/consume"));
        assertEquals(Chapter.LOAD_PREVIEW, activity.readerView.getCurrentChapter().getLoadState());
        assertEquals(5, MainActivity.sAcountInfoResult.data.accountInfo.balance);
    }

    /**
     * Advances the main looper's clock by 100 ms to run due tasks, then sleeps 50 ms of real time
     * so the HTTP threads can deliver responses.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
