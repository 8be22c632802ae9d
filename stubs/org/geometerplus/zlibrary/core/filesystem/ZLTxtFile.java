// Stand-in for org.geometerplus.zlibrary.core.filesystem.ZLTxtFile (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a local text book read by chapters; which chapter to open and whether to go to the stored position or a bookmark.
package org.geometerplus.zlibrary.core.filesystem;

import org.geometerplus.fbreader.library.Bookmark;

public class ZLTxtFile extends ZLFile {
    private final String mBookId;
    private final String mBookName;
    private String mChapterId;
    private String mChapterName;
    private boolean mUsingStoredPosition;
    private Bookmark mBookMark;

    public ZLTxtFile(String bookId, String bookName, String chapterId) {
        mBookId = bookId;
        mBookName = bookName;
        mChapterId = chapterId;
    }

    @Override
    public String getPath() {
        return "txt://" + mBookId;
    }

    public String getBookName() {
        return mBookName;
    }

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    public String getChapterName() {
        return mChapterName;
    }

    public void setChapterName(String chapterName) {
        mChapterName = chapterName;
    }

    public void setUsingStoredPosition(boolean usingStoredPosition) {
        mUsingStoredPosition = usingStoredPosition;
    }

    public void setBookMark(Bookmark bookMark) {
        mBookMark = bookMark;
    }
}
