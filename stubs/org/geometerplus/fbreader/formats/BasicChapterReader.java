// Stand-in for org.geometerplus.fbreader.formats.BasicChapterReader (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): reads a book chapter by chapter; with no engine to load chapters it has none, so there is no reading chapter, nothing before or after it and no progress.
package org.geometerplus.fbreader.formats;

import com.ixneren.readerapi.entity.Chapter;

public class BasicChapterReader {
    public Chapter getReadingChapter() {
        return null;
    }

    public Chapter getChapterByPercent(int percent) {
        return null;
    }

    public void gotoChapter(Chapter chapter) {
    }

    public boolean hasPreviousChapter() {
        return false;
    }

    public boolean hasNextChapter() {
        return false;
    }

    /** {@code onLoaded} would be told once the chapter is laid out; no chapter is loaded here. */
    public void gotoPreChapter(Object onLoaded) {
    }

    public void gotoNextChapter(Object onLoaded) {
    }

    public int getReadPercent() {
        return 0;
    }

    public void onDestroy() {
    }
}
