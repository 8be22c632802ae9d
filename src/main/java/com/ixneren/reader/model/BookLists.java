/*
 * Holds a list of book-list summaries, each with a title, author, popularity, cover, description
 * and tags.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class BookLists extends BaseBean {

    public List<BookListsBean> bookLists;

    /**
     * An inner, non-static class, so each instance keeps a reference to the enclosing BookLists.
     */
    public class BookListsBean implements Serializable {
        public int type;
        public String _id;
        public String title;
        public String author;
        public String gender;
        public int popular;
        public String coverUrl;
        public String desc;
        public List<String> tags;
    }
}
