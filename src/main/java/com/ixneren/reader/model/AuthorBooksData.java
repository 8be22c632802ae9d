/*
 * Holds a list of Book records. Unlike most beans here it does not extend BaseBean, so it has no
 * status or paging fields.
 */
package com.ixneren.reader.model;

import java.util.List;

public class AuthorBooksData {

    public List<Book> books;

    /**
     * Non-static inner class, so each Book created with new needs an enclosing AuthorBooksData
     * instance.
     */
    public class Book {
        public long bid;
        public String title;
        public String author;
        public String num;
        public String showPrice;
        public long totalWords;
        public int from;
        public int finished;   //已完本;
        public int unitprice;
        public int updateTime;
        public String cpushName;
        public String intro;
        public String catel2name;
        public String catel3name;
        public String categoryName;
        public int lastChapter;
    }
}
