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

    private UserBookshelf load(final String shelf) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/client/user/group")
                        ? "{\"data\":{\"groupNameStr\":\"g\"}}" : shelf);
            }
        });
        BookshelfListModule module = new BookshelfListModule();
        ReaderApplication.getInstance().getAppComponent().inject(module);
        module.mPresenter.attachView(this);

        module.mPresenter.getUserBookshelf();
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
        assertEquals(-1L, (long) dao.loadAll().get(0).getBookid());
    }

    @Override public void showUserBookshelf(UserBookshelf userBookshelf) { shown = userBookshelf; }
    @Override public List<BookShelf> getBookshelfList() { return new ArrayList<>(); }
    @Override public void setDeleteAdListData(List<DeletedAdEntity> list) { }
    @Override public void setBookshelfListData(List<BookShelf> list) { }
    @Override public void showUserBookshelfUnreadData(UserBookshelfUnreadData data) { }
    @Override public void onAddBookshelfFinish(BaseBean baseBean) { }
    @Override public void showSignInfo(SignBookShelfDataBean t) { }
    @Override public void showNewSignInfo(NewUserSignInfoResult t) { }
    @Override public void sortBookshelfData(UserBookshelf userBookshelf) { }
    @Override public void showError(Exception e) { }
    @Override public void complete() { }
}
