// Stand-in for org.geometerplus.fbreader.library.ReadBook (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the engine's record of an opened book; each file path gets one id for the run.
package org.geometerplus.fbreader.library;

import org.geometerplus.zlibrary.core.filesystem.ZL17KPlainTxtFile;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLTxtFile;

import java.util.HashMap;
import java.util.Map;

public class ReadBook {
    private static final Map<String, ReadBook> sBooks = new HashMap<>();

    public final ZLFile File;
    private final long mId;

    protected ReadBook(long id, ZLFile file) {
        mId = id;
        File = file;
    }

    public static synchronized ReadBook getByFile(ZLFile file) {
        if (file == null) {
            return null;
        }
        ReadBook book = sBooks.get(file.getPath());
        if (book == null) {
            long id = sBooks.size() + 1;
            if (file instanceof ZL17KPlainTxtFile) {
                book = new M17kPlainTxtBook(id, file);
            } else if (file instanceof ZLTxtFile) {
                book = new MTxtBook(id, file);
            } else {
                book = new ReadBook(id, file);
            }
            sBooks.put(file.getPath(), book);
        }
        return book;
    }

    public long getId() {
        return mId;
    }

    /** Reads the book's title and language again; the stand-in keeps none. */
    public void reloadInfoFromDatabase() {
    }

    public String getLanguage() {
        return "zh";
    }
}
