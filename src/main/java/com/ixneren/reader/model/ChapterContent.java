/*
 * Holds a chapter body response; its nested Chapter carries only the text content and is a
 * different type from the package's Chapter class.
 */
package com.ixneren.reader.model;

public class ChapterContent extends BaseBean {

    public Chapter data;

    public static class Chapter {
        public String content;
    }
}
