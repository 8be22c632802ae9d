// Stand-in for org.geometerplus.android.fbreader.SQLiteBooksDatabase (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the engine's book and bookmark store, kept in memory for the run.
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.library.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class SQLiteBooksDatabase {
    private static final SQLiteBooksDatabase sInstance = new SQLiteBooksDatabase();
    private final List<Bookmark> mBookmarks = new ArrayList<>();

    public static SQLiteBooksDatabase Instance() {
        return sInstance;
    }

    public synchronized void saveBookmark(Bookmark bookmark) {
        mBookmarks.add(bookmark);
    }

    public synchronized List<Bookmark> loadBookmarks(long bookId, boolean visible) {
        List<Bookmark> list = new ArrayList<>();
        for (Bookmark bookmark : mBookmarks) {
            if (bookmark.getBookId() == bookId) {
                list.add(bookmark);
            }
        }
        return list;
    }

    public synchronized void deleteBookmark(Bookmark bookmark) {
        mBookmarks.remove(bookmark);
    }
}
