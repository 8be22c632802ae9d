/*
 * Drives TypeParse.parseTarget from a bare host activity and inspects what it starts. Each test
 * passes a link through open(), which runs the parser, drains the main looper so posted work runs,
 * and pops the next started intent from Robolectric's shadow. Book links are checked for their
 * target class and extras. A topic link is followed into the real list screen against the server
 * rule. Unreadable links must start nothing and show the upgrade toast instead.
 */
package com.ixneren.reader.common.typ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util2.ActivityStackManager;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: a link handed to TypeParse.parseTarget (banners, notices, pushes, web pages) opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class TypeParseTest {
    /**
     * Supplies the server replies that the topic test waits for once its list screen loads.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();

    /**
     * Serves as the context handed to parseTarget and as the activity whose started intents are
     * read. It is rebuilt before each test.
     */
    private Activity host;

    @Before
    public void setUp() {
        // screens left open by earlier tests in this JVM are closed, so messages go to a toast
        ActivityStackManager.getInstance().finishAllActivities();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns null when the link started nothing. getNextStartedActivity also removes the intent,
     * so each call sees only its own link's result.
     */
    private Intent open(String link) {
        TypeParse.parseTarget(host, link);
        // Work the parser posts to the main thread runs only once the looper is idled, so the
        // intent is read after it.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void kpathBookLinksOpenDetailAndReader() {
        // Query parameters become string extras: the id 123 arrives as "123", and item_type is
        // passed through unchanged.
        Intent detail = open("kpath://book/123?source=Push&item_type=推荐");
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("123", detail.getStringExtra(BookDetailActivity.INTENT_ID));
        assertEquals("推荐", detail.getStringExtra("item_type"));

        // The reader's ids arrive as long extras. With a default of 0, a missing extra would fail
        // against 123 and 456.
        Intent read = open("kpath://book/bookreader?book_id=123&chapter_id=456");
        assertEquals(ReaderMainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(123L, read.getLongExtra(ReaderMainActivity.INTENT_BOOK_ID, 0));
        assertEquals(456L, read.getLongExtra(ReaderMainActivity.INTENT_CHAPTER_ID, 0));
    }

    @Test
    public void kpathTopicLinkOpensTheBookLists() throws Exception {
        Intent topic = open("kpath://topic/401");
        assertEquals(BookListActivity.class.getName(), topic.getComponent().getClassName());
        // The link's own intent builds the real screen, so the list loads for topic 401.
        android.view.View page = Robolectric.buildActivity(BookListActivity.class, topic).setup().get().getWindow().getDecorView();
        // Loading is asynchronous, so the test polls until the first list title appears before
        // asserting both are visible.
        BookServerRule.await("the server's book lists", () -> BookServerRule.find(page, "少年侠气书单") != null);
        OnScreen.assertOnScreen(BookServerRule.find(page, "少年侠气书单"), BookServerRule.find(page, "温柔治愈书单"));
    }

    @Test
    public void typActivityLinkOpensActivityCenter() {
        Intent center = open("typ://activity/center");
        assertEquals(ActivityCenterActivity.class.getName(), center.getComponent().getClassName());
    }

    @Test
    public void httpLinkOpensWebScreen() {
        // The web address is passed on unchanged under the detail screen's id key.
        Intent web = open("https://h5.example.com/page");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example.com/page", web.getStringExtra(WebViewActivity.INTENT_ID));
    }

    @Test
    public void unknownOrRetiredLinkOpensNothingAndAsksForAnUpgrade() {
        // and so does a link with a value its router can't read: a word for an id or a tab, a lone %
        for (String link : new String[]{"kpath://nosuch/1", "typ://tag/1?tag=x&official=1", "kpath://book/bookreader?book_id=abc&chapter_id=1",
                "kpath://forum/?typeId=a&groupId=1", "kpath://home/name?tabName=nosuch", "kpath://user/vipstores?from=100%",
                "kpath://video?task_id=1&tip=100%", "kpath://rank/list?tip=100%"}) {
            // The link itself is the assertion message, so a failure names the case.
            assertNull(link, open(link));
            // The toast uses a custom view, so its text is read from tv_toast.
            TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
            assertEquals(link, "无法打开！可能由于您当前版本过低，\n请升级到最新版本后再次尝试。", text.getText().toString());
            // Clears recorded toasts, so a later link that shows none fails here rather than
            // passing on this toast.
            ShadowToast.reset();
        }
    }
}
