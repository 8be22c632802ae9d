// Stand-in for org.geometerplus.fbreader.formats.txt.ChapterParser (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): splits a local text book into chapters; no parsed text is kept here, so its directory is empty.
package org.geometerplus.fbreader.formats.txt;

import com.ixneren.readerapi.entity.Chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterParser {
    private final int mBookKey;

    public ChapterParser(int bookKey) {
        mBookKey = bookKey;
    }

    public List<Chapter> loadDir() {
        return new ArrayList<>();
    }
}
