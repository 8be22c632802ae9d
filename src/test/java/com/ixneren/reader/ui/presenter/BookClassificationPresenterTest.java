/*
 * Tests the classification presenter by acting as its view: the presenter is taken from a fragment
 * injected by the app component, and results land in shown or error. await pumps the main looper
 * until one of them is set. The first two tests queue answers on the mock server to check ordering
 * and error mapping. The third routes requests with a dispatcher, opens a rank link through
 * TypeParse and starts the classification activity from the resulting intent, then records the
 * rank request's path.
 */
package com.ixneren.reader.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.audio.AudioCategory;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;

import java.util.List;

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

/** The classification tab's presenter, built by the app's Dagger component, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class BookClassificationPresenterTest implements BookClassificationContract.View {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;
    private BookClassificationPresenter presenter;
    private ClassificationList shown;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        BookClassificationMainFragment fragment = new BookClassificationMainFragment();
        // Injecting the fragment fills its mPresenter, which the test then drives directly.
        ReaderApplication.getInstance().getAppComponent().inject(fragment);
        presenter = fragment.mPresenter;
        presenter.attachView(this);
    }

    /**
     * Returns as soon as shown or error is set, or after 30 s; a value left set from an earlier
     * call makes it return at once, which is why the error test clears error.
     */
    private void await() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shown == null && error == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void menuFromServerReachesViewWithPublishingLast() throws Exception {
        // Queued answers go out in order, one per request.
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":["
                + "{\"id\":1,\"name\":\"出版\"},{\"id\":2,\"name\":\"玄幻\"}]}"));
        presenter.getBookClassificationList();
        await();
        assertEquals(2, shown.data.size());
        // The server lists 出版 first, and the view receives it last, after 玄幻.
        assertEquals("玄幻", shown.data.get(0).name);
        assertEquals("出版", shown.data.get(1).name);
    }

    @Test
    public void errorStatusAndServerErrorReachShowError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":17,\"msg\":\"no\"}}"));
        presenter.getBookClassificationList();
        await();
        // A status code of 17 in the body reaches the view as an ApiException carrying code 17.
        assertEquals(17, ((ApiException) error).getCode());

        error = null;
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.getBookClassificationList();
        await();
        // An HTTP 500 with no body also arrives as an ApiException, carrying code 500.
        assertEquals(500, ((ApiException) error).getCode());
    }

    /** A rank link opens the categories on the menu it names, whose list asks for the link's order. */
    @Test
    public void rankLinkAsksForTheOrderItNames() throws Exception {
        // A one-element array lets the dispatcher, which runs on the server's thread, hand the
        // path back to the test.
        final String[] rank = new String[1];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/book/get/menu/merge/audio")) {
                    return new MockResponse().setBody("{\"data\":[{\"id\":2,\"name\":\"男生\",\"leftmenu\":[{\"id\":0,\"name\":\"全部\"},"
                            + "{\"id\":12,\"name\":\"月票榜\",\"order\":[{\"id\":1,\"name\":\"周\"},{\"id\":2,\"name\":\"月\"}]}]}]}");
                }
                if (request.getPath().startsWith("/book/rank/client")) rank[0] = request.getPath();
                // Every other path gets 404, so only the menu answers.
                return new MockResponse().setResponseCode(404);
            }
        });
        Thread.currentThread().setName("main");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Parsing the link starts the next activity through host, and the shadow records its
        // intent.
        TypeParse.parseTarget(host, "kpath://rank/detail?classId=2&menuId=12&orderType=2");
        Robolectric.buildActivity(BookClassificationActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && rank[0] == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // orderType=2 in the link must reach the rank request as orderTime=2; the path doubles as
        // the failure message.
        assertTrue(rank[0], rank[0].contains("orderTime=2"));
    }

    @Override public void showBookClassificationList(ClassificationList list) { shown = list; }
    @Override public void showAudioCategoryList(List<AudioCategory> list) { }
    @Override public void showError(Exception e) { error = e; }
    @Override public void complete() { }
}
