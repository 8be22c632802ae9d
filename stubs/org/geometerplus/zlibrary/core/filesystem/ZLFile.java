// Stand-in for org.geometerplus.zlibrary.core.filesystem.ZLFile (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a book file to open, with the shelf book it stands for and where reading starts.
package org.geometerplus.zlibrary.core.filesystem;

import com.ixneren.readerapi.beans.ShelfItemBook;

import org.geometerplus.fbreader.library.Bookmark;

public abstract class ZLFile {
    private ShelfItemBook mShelfBook;
    private Bookmark mStartPosition;

    public static ZLFile createFileByPath(String path) {
        return new ZLPhysicalFile(path);
    }

    public abstract String getPath();

    public ShelfItemBook getShelfBook() {
        return mShelfBook;
    }

    public void setShelfBook(ShelfItemBook shelfBook) {
        mShelfBook = shelfBook;
    }

    public Bookmark getStartPosition() {
        return mStartPosition;
    }

    public void setStartPositioin(Bookmark startPosition) {
        mStartPosition = startPosition;
    }
}
