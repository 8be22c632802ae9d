// Stand-in for org.geometerplus.fbreader.library.Bookmark (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a mark in a book: its book, text, chapter tag and time.
package org.geometerplus.fbreader.library;

import org.geometerplus.android.fbreader.SQLiteBooksDatabase;

import java.util.Date;

public class Bookmark {
    private final long mBookId;
    private final String mBookTitle;
    private final String mText;
    private final String mTag;
    private final Date mTime;

    public Bookmark(long bookId, String bookTitle, String text, String tag) {
        mBookId = bookId;
        mBookTitle = bookTitle;
        mText = text;
        mTag = tag;
        mTime = new Date();
    }

    public long getBookId() {
        return mBookId;
    }

    public String getBookTitle() {
        return mBookTitle;
    }

    public String getText() {
        return mText;
    }

    /** The chapter the mark is in. */
    public String getTag() {
        return mTag;
    }

    public Date getTime() {
        return mTime;
    }

    public void delete() {
        SQLiteBooksDatabase.Instance().deleteBookmark(this);
    }
}
