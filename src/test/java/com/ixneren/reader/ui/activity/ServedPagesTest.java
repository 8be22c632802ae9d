/*
 * Checks that links the app opens in its web view lead to pages the server replacement actually
 * serves. Each test drives a screen with Robolectric, clicks the control that should open a page,
 * and uses next to take the WebViewActivity intent that the click started. It then fetches that
 * intent's URL through api.send and asserts a phrase of the served page. One test follows a link
 * further: it finds a book's anchor in the served HTML, and tap replays it either as a JavaScript
 * bridge call or through the web view's client.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util2.AppConstants;

import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Links of the server replacement's data that the app opens in its web view: each is a page that the server serves. */
@RunWith(RobolectricTestRunner.class)
public class ServedPagesTest {
    /**
     * Provides the server replacement: api.send fetches a path from it, and api.login signs in a
     * user.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();

    /**
     * MainActivity.sAcountInfoResult is static, so it outlives the test; clearing it keeps the
     * account set here out of later tests.
     */
    @After
    public void tearDown() {
        MainActivity.sAcountInfoResult = null;
    }

    /**
     * Polls until from has started an activity of class screen, and returns that intent. Each poll
     * drains the started-activity queue, so intents for other screens that come before the match
     * are consumed and dropped.
     */
    private static Intent next(Activity from, Class<?> screen) throws InterruptedException {
        // The lambda can only write to an effectively final holder, so the result goes into a
        // one-element array.
        Intent[] found = new Intent[1];
        await(screen.getSimpleName(), () -> {
            // The loop stops at the first matching intent, so intents started after it stay queued
            // for later calls.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Me → 客服 opens the customer-service address of the merged config. */
    @Test
    public void customerServiceOpensAServedPage() throws Exception {
        // Clearing the address first lets the wait below tell when the merged config has written
        // it.
        AppConstants.SERVICE_QQ_URL = "";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waiting for the config matters because the 客服 click sends the current SERVICE_QQ_URL; an
        // empty value would open no served page.
        await("the config", () -> !AppConstants.SERVICE_QQ_URL.isEmpty());
        main.findViewById(R.id.rb_me).performClick();
        await("客服", () -> main.findViewById(R.id.tv_custom_service) != null && main.findViewById(R.id.tv_custom_service).isShown());
        main.findViewById(R.id.tv_custom_service).performClick();
        String url = next(main, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_ID);
        // The extra holds the page address, and fetching it from the server proves the page is
        // served with its text.
        assertTrue(url, api.send(url, null).contains("在线客服"));
        controller.pause().stop().destroy();
    }

    /** Me → the banner opens the book list that it names, with its books. */
    @Test
    public void meBannerOpensItsBookList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_me).performClick();
        await("the banner", () -> main.findViewById(R.id.iv_banner) != null && main.findViewById(R.id.iv_banner).isShown());
        OnScreen.assertOnScreen(main.findViewById(R.id.iv_banner));
        // The click goes to the banner's cl_baner container, while the check above is made on the
        // image inside it.
        main.findViewById(R.id.cl_baner).performClick();
        String url = next(main, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_ID);
        assertTrue(url, api.send(url, null).contains("温柔治愈书单"));
        controller.pause().stop().destroy();
    }

    /** The VIP page's 管理自动订阅 opens its managing address. */
    @Test
    public void manageAutoRenewalOpensAServedPage() throws Exception {
        // Logs in so the user/mine/merge request below returns a member's account.
        api.login();
        // the account as the Me tab has it (a member page asks for a loaded account that is no device's)
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        MainActivity.sIsDeviceUser = false;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenVipNewActivity.start(from, 2);
        // Builds the VIP screen from the exact intent that OpenVipNewActivity.start sent, so its
        // extras match a real start.
        OpenVipNewActivity vip = Robolectric.buildActivity(OpenVipNewActivity.class, next(from, OpenVipNewActivity.class)).setup().get();
        await("the offers", () -> vip.findViewById(R.id.tv_manage_order) != null);
        vip.findViewById(R.id.tv_manage_order).performClick();
        String url = next(vip, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_ID);
        assertTrue(url, api.send(url, null).contains("管理自动续费"));
    }

    /** A book list's page (BookListActivity → a row) opens a book's detail on a tap on its name. */
    @Test
    public void bookListPageOpensItsBooks() throws Exception {
        BookListActivity lists = Robolectric.buildActivity(BookListActivity.class).setup().get();
        await("the lists", () -> find(lists.getWindow().getDecorView(), "少年侠气书单") != null);
        View row = find(lists.getWindow().getDecorView(), "少年侠气书单");
        while (row.getParent() != lists.mRecyclerView.getRecyclerView()) row = (View) row.getParent();
        row.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next(lists, WebViewActivity.class)).setup().get();
        // Loads the HTML of the URL the web view last loaded, then captures the href of the anchor
        // whose text is 山海夜行录.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">山海夜行录</a>").matcher(api.send(shadowOf(page.webView).getLastLoadedUrl(), null));
        assertTrue(link.find());
        // Replays the link the way the web view would, so the bridge or the client is what starts
        // BookDetailActivity.
        tap(page.webView, link.group(1));
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, next(page, BookDetailActivity.class)).setup().get();
        await("山海夜行录's detail", () -> find(detail.mRecyclerView, "山海夜行录") != null);
        OnScreen.assertOnScreen(find(detail.mRecyclerView, "山海夜行录"));
    }

    /** A tap on a link, as the web view takes it: a javascript: link calls the bridge that the page names, another goes to the web view's client. */
    private static void tap(WebView web, String href) throws Exception {
        // For "javascript:app.open('7')", group 1 is "app" (the bridge name), group 2 is "open"
        // (the method) and group 3 is "7" (its single string argument).
        Matcher call = Pattern.compile("javascript:(\\w+)\\.(\\w+)\\('(.*)'\\)").matcher(href);
        if (call.matches()) {
            Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
            Method method = bridge.getClass().getMethod(call.group(2), String.class);
            // Only a method carrying @JavascriptInterface can be reached from page script, so the
            // test fails for a bridge method that lacks it.
            assertNotNull(method.getAnnotation(JavascriptInterface.class));
            method.invoke(bridge, call.group(3));
        } else {
            // Any other href goes to shouldOverrideUrlLoading, as it would when the user follows a
            // plain link.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href);
        }
    }
}
