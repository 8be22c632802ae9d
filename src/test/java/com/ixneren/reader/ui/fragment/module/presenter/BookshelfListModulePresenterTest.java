/*
 * Tests the shelf presenter by acting as its view: the class implements the contract, injects a
 * BookshelfListModule from the app component and attaches itself. load sets a dispatcher that
 * answers group paths with a fixed group name and all other paths with the given shelf. It then
 * asks for the shelf and pumps the main looper until showUserBookshelf records a result.
 * setBookshelfListData and sortBookshelfData count syncs in and out, so the sync test can tell
 * whether two ever overlapped.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.contract.BookshelfListModuleContract;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.dao.BookShelfDao;

/** The shelf tab's presenter, built by the app's Dagger component, asks the API server for the user's shelf. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfListModulePresenterTest implements BookshelfListModuleContract.View {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;
    private UserBookshelf shown;
    private BookshelfListModule module;
    /**
     * syncing counts syncs that have started but not yet finished, and synced counts finished
     * ones; both are atomic because the callbacks can run on different threads.
     */
    private final java.util.concurrent.atomic.AtomicInteger syncing = new java.util.concurrent.atomic.AtomicInteger(), synced = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * volatile so flags written on one callback thread are seen by the others and by the test
     * thread.
     */
    private volatile boolean waitForAnother, together;

    private UserBookshelf load(final String shelf) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/client/user/group")
                        ? "{\"data\":{\"groupNameStr\":\"g\"}}" : shelf);
            }
        });
        module = new BookshelfListModule();
        // Injection fills module.mPresenter, so it must happen before the presenter is used.
        ReaderApplication.getInstance().getAppComponent().inject(module);
        module.mPresenter.attachView(this);

        module.mPresenter.getUserBookshelf();
        // Sleeps and idles the main looper in turns for up to 30 s so that results posted to the
        // main thread are delivered; load returns null if none arrive.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shown == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown;
    }

    @Test
    public void shelfFromServerReachesView() throws Exception {
        assertEquals(42, load("{\"data\":{\"lists\":[{\"bookId\":42,\"bookName\":\"B\"}]}}").data.lists.get(0).bookId);
    }

    /** A server answer and the cached one synced at once go one after the other, so neither adds the books the other is adding. */
    @Test
    public void shelfSyncsTakeTurns() throws Exception {
        load("{\"data\":{\"lists\":[{\"bookId\":42,\"bookName\":\"B\"}]}}"); // and keeps it in the cache
        waitForAnother = true; // each sync waits (2 s at most) for another to start beside it
        Thread.sleep(1100); // the shelf asks the server at most once a second
        // The request count is noted so the loop below can tell when the new shelf request has
        // reached the server.
        int asked = server.getRequestCount();
        module.mPresenter.getUserBookshelf();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && server.getRequestCount() == asked; ) shadowOf(Looper.getMainLooper()).idle();
        // This delete event for the cached shelf key starts another sync beside the server one.
        module.mPresenter.onDelBookshelfData(new com.ixneren.reader.support.DealBookshelfCacheDataEvent(app.util2.CacheKeys.bookShelfKey()));
        // Polls for up to 30 s until three syncs have passed through sortBookshelfData.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && synced.get() < 3; ) Thread.sleep(50);
        assertEquals(3, synced.get());
        // together stays true once any two syncs overlapped at any point.
        org.junit.Assert.assertFalse("two syncs at once", together);
    }

    /** A book imported from a file (book id -1) stays on the shelf when the server's shelf is empty. */
    @Test
    public void importedBookStaysWhenTheServersShelfIsEmpty() throws Exception {
        BookShelfDao dao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        BookShelf local = new BookShelf();
        local.setBookid(-1L);
        local.setIsLocalBook(true);
        local.setPriority(5);
        dao.insert(local);
        load("{\"data\":{\"lists\":[]}}");
        // The local book with id -1 must still be the first stored shelf entry after the empty
        // server shelf is applied.
        assertEquals(-1L, (long) dao.loadAll().get(0).getBookid());
    }

    @Override public void showUserBookshelf(UserBookshelf userBookshelf) { shown = userBookshelf; }
    @Override public List<BookShelf> getBookshelfList() { return new ArrayList<>(); }
    @Override public void setDeleteAdListData(List<DeletedAdEntity> list) { }
    @Override public void setBookshelfListData(List<BookShelf> list) {
        // A count above 1 means another sync is still underway; |= keeps together true once any
        // overlap is seen.
        together |= syncing.incrementAndGet() > 1;
        try {
            // While waitForAnother is set, this holds each sync for up to 2 s so that a second
            // sync has time to start; it stops early once an overlap is seen.
            for (long end = System.currentTimeMillis() + 2000; waitForAnother && !together && System.currentTimeMillis() < end; ) Thread.sleep(20);
        } catch (InterruptedException e) {
            // The contract method cannot throw a checked exception, so the interrupt is wrapped in
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
    @Override public void showUserBookshelfUnreadData(UserBookshelfUnreadData data) { }
    @Override public void onAddBookshelfFinish(BaseBean baseBean) { }
    @Override public void showSignInfo(SignBookShelfDataBean t) { }
    @Override public void showNewSignInfo(NewUserSignInfoResult t) { }
    @Override public void sortBookshelfData(UserBookshelf userBookshelf) {
        // Ends the sync that setBookshelfListData counted in.
        syncing.decrementAndGet();
        synced.incrementAndGet();
    }
    @Override public void showError(Exception e) { }
    @Override public void complete() { }
}
