/*
 * Drives two activities under Robolectric against a local API server supplied by ApiServerRule.
 * Each test starts a plain host activity and calls the target's static start method. It then
 * builds the target from the intent the host fired, so the target receives the same extras.
 * Network replies arrive off the main thread, so the tests poll by sleeping and idling the main
 * looper until a field changes or thirty seconds pass. Login state is held in statics, which
 * tearDown clears after every test.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.CreateBookListItem;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Writing a post in a circle, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @After
    public void tearDown() throws Exception {
        // UserSession and MainActivity hold these values statically; without this reset a later
        // test in the same process would start logged in as user 7.
        UserSession.getInstance().loginModel.data.id = 0;
        MainActivity.sAcountInfoResult = null;
    }

    /** A normal post, written in a circle that also allows book lists, is sent. */
    @Test
    public void normalPostInACircleThatAllowsBookListsIsSent() throws Exception {
        // A one-element array lets the dispatcher, which runs on the server's thread, hand the
        // saved request body back to the test.
        final String[] sent = new String[1];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/sns/user/limitcheck")) {
                    return new MockResponse().setBody("{\"data\":{\"extendType\":[{\"id\":1},{\"id\":2}]}}");
                }
                // Any path other than the limit check or the thread save gets a 404, so only a
                // savethread request fills sent.
                if (!request.getPath().startsWith("/sns/threads/savethread")) return new MockResponse().setResponseCode(404);
                sent[0] = request.getBody().readUtf8();
                return new MockResponse().setBody("{\"status\":{\"code\":0,\"msg\":\"ok\"}}");
            }
        });
        UserSession.getInstance().loginModel.data.id = 7;
        MainActivity.sAcountInfoResult = new Gson().fromJson("{\"data\":{\"mobile\":\"13800000000\"}}", AcountInfoResult.class);
        Thread.currentThread().setName("main");
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertion at the end expects the 5L given here to reach the save request as
        // groupId=5.
        CreatePostActivity.start(forum, 5L, 0, 1, "9");
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        // Waits until the limit-check reply has let the post add book lists; each pass sleeps 50
        // ms and then runs the tasks queued on the main looper.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !post.mCanAddRecommendBook; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        post.mRichTextEditor.getLastFocusEdit().setText("今天读完了一本好书");
        post.tv_post.performClick();
        // Polls until the dispatcher has stored a savethread body; on timeout sent[0] stays null
        // and the assertion below fails with null as its message.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && sent[0] == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sent[0], sent[0] != null && sent[0].contains("groupId=5"));
    }

    /** A book list's entry is introduced under a back control that can be seen, over the book's whole cover and its name. */
    @Test
    public void bookListEntryEditedUnderAVisibleBack() throws Exception {
        CreateBookListItem book = new CreateBookListItem();
        book.bookName = "星河剑主";
        book.author = "青山客";
        Thread.currentThread().setName("main");
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        EditBookListItemActivity.start(post, book, CreatePostActivity.REQUEST_CODE_EDIT_BOOK);
        EditBookListItemActivity edit = Robolectric.buildActivity(EditBookListItemActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        OnScreen.assertOnScreen(edit.iv_back, edit.et_book_desc, edit.iv_book_cover, edit.tv_book_name, edit.tv_save);
        assertTrue("a back to see", edit.iv_back.getDrawable() != null);
        // A cover taller than it is wide is this test's check that the whole cover is shown.
        assertTrue("the whole cover", edit.iv_book_cover.getHeight() > edit.iv_book_cover.getWidth());
        edit.iv_back.performClick();
        assertTrue(edit.isFinishing());
    }
}
