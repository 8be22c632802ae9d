// Stand-in for org.geometerplus.fbreader.fbreader.FBReaderApp (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the reading application: the opened book model, its text view and the reading options.
package org.geometerplus.fbreader.fbreader;

import android.app.Activity;
import android.content.Context;

import org.geometerplus.android.fbreader.SQLiteBooksDatabase;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.library.Bookmark;
import org.geometerplus.fbreader.library.ReadBook;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

public class FBReaderApp extends ZLApplication {
    public final ZLBooleanOption IsAutoPayVIPChapter = new ZLBooleanOption(false);
    public final ZLStringOption TextSearchPatternOption = new ZLStringOption("");
    public final FBView BookTextView = new FBView();
    public BookModel Model;

    private final Context mContext;
    private final ColorProfile mColorProfile = new ColorProfile();

    public FBReaderApp(Context context) {
        mContext = context;
        setView(BookTextView);
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    public ColorProfile getColorProfile() {
        return mColorProfile;
    }

    public FBView getTextView() {
        return BookTextView;
    }

    public void showBookTextView() {
        setView(BookTextView);
    }

    /** Opens {@code file} as the book model, with its bookmarks, then runs {@code postAction}. */
    @Override
    public void openFile(ZLFile file, Runnable postAction) {
        if (file != null) {
            Model = new BookModel(ReadBook.getByFile(file));
            Model.loadBookmarks(null);
        }
        super.openFile(file, postAction);
    }

    /** Marks the current chapter of the open book and stores the mark; null when no book is open. */
    public Bookmark addBookmark(String chapterId, String chapterName) {
        if (Model == null || Model.Book == null) {
            return null;
        }
        String title = Model.Book.File != null && Model.Book.File.getShelfBook() != null
                ? Model.Book.File.getShelfBook().getName() : null;
        Bookmark bookmark = new Bookmark(Model.Book.getId(), title, chapterName, chapterId);
        SQLiteBooksDatabase.Instance().saveBookmark(bookmark);
        return bookmark;
    }

    /** Marks the open book where it is being read (a book without chapters). */
    public Bookmark addBookmark() {
        return addBookmark(null, null);
    }

    /** Opens the open book again from its file. */
    public void reloadBook() {
        if (Model != null && Model.Book != null) {
            ZLFile file = Model.Book.File;
            Model = null;
            openFile(file, null);
        }
    }

    /** Closes the reading screen. */
    @Override
    public void closeWindow() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Runs cancel action {@code index} of the back menu. Without a history of reading positions the
     * menu holds one action, closing the book.
     */
    public void runCancelAction(int index) {
        if (index == 0) {
            closeWindow();
        }
    }

    /** Drops the laid-out pages; the stand-in lays out none. */
    public void clearTextCaches() {
    }
}
