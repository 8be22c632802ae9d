// Stand-in for org.geometerplus.fbreader.library.M17kPlainTxtBook (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): an online book read by chapters.
package org.geometerplus.fbreader.library;

import org.geometerplus.fbreader.formats.BasicChapterReader;
import org.geometerplus.fbreader.formats.IChapterReadBook;
import org.geometerplus.zlibrary.core.filesystem.ZL17KPlainTxtFile;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class M17kPlainTxtBook extends ReadBook implements IChapterReadBook {
    private final BasicChapterReader mReader = new BasicChapterReader();

    public M17kPlainTxtBook(long id, ZLFile file) {
        super(id, file);
    }

    /** The online book's id, as its file names it. */
    public String getBookId() {
        return File instanceof ZL17KPlainTxtFile ? ((ZL17KPlainTxtFile) File).getBookId() : null;
    }

    @Override
    public BasicChapterReader getReader() {
        return mReader;
    }
}
