// Stand-in for org.geometerplus.fbreader.bookmodel.BookModel (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): an opened book and its table of contents.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.android.fbreader.SQLiteBooksDatabase;
import org.geometerplus.fbreader.library.Bookmark;
import org.geometerplus.fbreader.library.ReadBook;

import java.util.ArrayList;
import java.util.List;

public class BookModel {
    public final ReadBook Book;
    public final TOCTree TOCTree = new TOCTree();

    private final List<Bookmark> mBookmarks = new ArrayList<>();

    public BookModel(ReadBook book) {
        Book = book;
    }

    /** Reads the book's bookmarks from the store again; {@code onLoaded}, if given, runs after. */
    public void loadBookmarks(Runnable onLoaded) {
        mBookmarks.clear();
        if (Book != null) {
            mBookmarks.addAll(SQLiteBooksDatabase.Instance().loadBookmarks(Book.getId(), true));
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public List<Bookmark> getAllBookmarks() {
        return mBookmarks;
    }
}
