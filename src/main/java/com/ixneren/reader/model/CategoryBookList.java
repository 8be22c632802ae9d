/*
 * Holds a category book listing: the books, the related authors, and an OthersData block of paging
 * counters.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;

import java.util.List;

public class CategoryBookList extends BaseBean {


    public DataBean data;

    public static class DataBean {
        public OthersData othersData;
        public List<Author> authors;
        public List<Book> lists;
    }

    public static class OthersData {
        /**
         * All paging values are plain ints that default to 0; hasMore is an int rather than a
         * boolean.
         */
        public int hasMore;
        public int totalNum;
        public int totalPage;
        public int curPage;
        public int num;
    }

    public static class Author {
        public int id;
        public String name;
        public String authorPenName;
        public String avatarUrl;
    }
}
