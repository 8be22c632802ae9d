/*
 * Tests the greenDAO BookShelfDao that ReaderApplication's DaoSession hands out. Rows are built by
 * book(), inserted, and looked up by bookid with a unique query. The second test also fills
 * DeletedAdEntity and checks what clearShelfData does: online books and all deleted-ad rows are
 * removed, while the local book stays.
 */
package test.greenDAO.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bumptech.glide.request.target.ViewTarget;
import com.ixneren.reader.ReaderApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;

/** The shelf as ReaderApplication opens it: greenDAO's book_shelf table. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookShelfDaoTest {

    /** ReaderApplication sets Glide's tag id once a process; the host starts it anew for each test. */
    @Before
    public void startTheApp() {
        // Both statics go back to their unset state before getApplication creates the lazily
        // loaded application two lines below.
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        RuntimeEnvironment.getApplication();
    }

    private static BookShelf book(long bookid, String name, boolean local) {
        BookShelf b = new BookShelf();
        b.bookid = bookid;
        b.bookname = name;
        b.isLocalBook = local;
        // Every test row gets progress 42, which the first test reads back as an Integer.
        b.progress = 42;
        return b;
    }

    private static BookShelf byBookId(BookShelfDao dao, long bookid) {
        // unique() gives null when no row matches and throws when more than one does, so each test
        // inserts distinct book ids.
        return dao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookid)).unique();
    }

    @Test
    public void aShelfBookStoredThroughTheAppSessionIsReadBackByItsBookId() {
        BookShelfDao dao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        dao.insert(book(7001L, "远行", false));

        BookShelf read = byBookId(dao, 7001L);
        assertEquals("远行", read.bookname);
        // The entity fields are boxed, so these assertions compare Integer and Boolean objects.
        assertEquals(Integer.valueOf(42), read.progress);
        assertEquals(Boolean.FALSE, read.isLocalBook);
    }

    @Test
    public void clearingTheShelfKeepsOnlyLocalBooksAndDropsDeletedAds() {
        ReaderApplication app = ReaderApplication.getInstance();
        BookShelfDao dao = app.getDaoSession().getBookShelfDao();
        dao.insert(book(1L, "在线", false));
        dao.insert(book(2L, "本地", true));
        DeletedAdEntity ad = new DeletedAdEntity();
        ad.bookid = 3L;
        app.getDaoSession().getDeletedAdEntityDao().insert(ad);

        app.clearShelfData();

        assertNull(byBookId(dao, 1L));
        assertEquals("本地", byBookId(dao, 2L).bookname);
        assertEquals(0, app.getDaoSession().getDeletedAdEntityDao().count());
    }
}
