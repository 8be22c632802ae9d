// Stand-in for org.geometerplus.fbreader.library.MTxtBook (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a local text book read by chapters.
package org.geometerplus.fbreader.library;

import org.geometerplus.fbreader.formats.BasicChapterReader;
import org.geometerplus.fbreader.formats.IChapterReadBook;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class MTxtBook extends ReadBook implements IChapterReadBook {
    private final BasicChapterReader mReader = new BasicChapterReader();

    public MTxtBook(long id, ZLFile file) {
        super(id, file);
    }

    @Override
    public BasicChapterReader getReader() {
        return mReader;
    }
}
