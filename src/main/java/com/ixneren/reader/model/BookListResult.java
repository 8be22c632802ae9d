/*
 * Wraps a list of book-list entries in data, each with its title, time range, target url, cover
 * and share texts, all stored as strings.
 */
package com.ixneren.reader.model;

import java.util.List;

public class BookListResult extends BaseBean {
    public List<BookListData> data;

    /**
     * An inner, non-static class, so every entry is tied to an enclosing BookListResult.
     */
    public class BookListData {
        public String id;
        public String title;
        public String subTitle;
        public String startTime;
        public String endTime;
        public String type;
        public String url;
        public String share;
        public String cover;
        public String shareicon;
        public String shareTips;
        public String sharetitle;
        public String sharecontent;
        public String shareUrl;
    }

}
