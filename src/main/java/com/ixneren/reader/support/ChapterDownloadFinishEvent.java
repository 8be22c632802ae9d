/*
 * Carries the name of the book whose download finished.
 */
package com.ixneren.reader.support;

public class ChapterDownloadFinishEvent {
    public String mBookName;

    public ChapterDownloadFinishEvent(String name) {
        this.mBookName = name;
    }
}
