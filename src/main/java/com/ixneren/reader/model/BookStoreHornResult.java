/*
 * Holds one bookstore horn message in data: the book and author ids, content, targets, url and
 * publish time, all as strings.
 */
package com.ixneren.reader.model;

public class BookStoreHornResult extends BaseBean {
    public BookStoreHornData data;

    /**
     * An inner, non-static class, so it needs a BookStoreHornResult instance to exist.
     */
    public class BookStoreHornData {
        public String book_id;
        public String horn_content;
        public String horn_target;
        public String url;
        public String uid;
        public String author_id;
        public String published_at;
        public String target;
    }
}
