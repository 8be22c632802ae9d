/*
 * Carries a single int, isSet, in data for the book update notice setting.
 */
package com.ixneren.reader.model;

public class BookUpdateNoticeResult extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public int isSet;
    }
}
