/*
 * Event recording a local book's file name and size, both passed to the constructor.
 */
package com.ixneren.reader.model.statistics;

public class ReadLocalBookEvent {

    public String mFileName;
    public long mNovelSize;

    public ReadLocalBookEvent(String fileName, long size) {
        mFileName = fileName;
        mNovelSize = size;
    }
}
