package com.ixneren.reader.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.audio.AudioCategory;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classification tab's presenter, built by the app's Dagger component, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class BookClassificationPresenterTest implements BookClassificationContract.View {
    private final MockWebServer server = new MockWebServer();
    private BookClassificationPresenter presenter;
    private ClassificationList shown;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("reader.api.url", server.url("/").toString());
        BookApi.instance = null;
        BookClassificationMainFragment fragment = new BookClassificationMainFragment();
        ReaderApplication.getInstance().getAppComponent().inject(fragment);
        presenter = fragment.mPresenter;
        presenter.attachView(this);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("reader.api.url");
        BookApi.instance = null;
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && shown == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void menuFromServerReachesViewWithPublishingLast() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":["
                + "{\"id\":1,\"name\":\"出版\"},{\"id\":2,\"name\":\"玄幻\"}]}"));
        presenter.getBookClassificationList();
        await();
        assertEquals(2, shown.data.size());
        assertEquals("玄幻", shown.data.get(0).name);
        assertEquals("出版", shown.data.get(1).name);
    }

    @Test
    public void errorStatusAndServerErrorReachShowError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":{\"code\":17,\"msg\":\"no\"}}"));
        presenter.getBookClassificationList();
        await();
        assertEquals(17, ((ApiException) error).getCode());

        error = null;
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.getBookClassificationList();
        await();
        assertEquals(500, ((ApiException) error).getCode());
    }

    @Override public void showBookClassificationList(ClassificationList list) { shown = list; }
    @Override public void showAudioCategoryList(List<AudioCategory> list) { }
    @Override public void showError(Exception e) { error = e; }
    @Override public void complete() { }
}
