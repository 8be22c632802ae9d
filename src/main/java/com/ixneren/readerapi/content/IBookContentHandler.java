/*
 * Declares a nested Position holder pairing a chapter index with a begin offset.
 */
package com.ixneren.readerapi.content;

public interface IBookContentHandler {

    class Position {
        public long beginPos;
        public int chapterIndex;
    }
}
