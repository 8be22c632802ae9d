/*
 * Response model for a recommended book group. data holds the group's type, name and title and a
 * list of books, each with an id, name, cover, recommendation text and author. The book id is a
 * string while the author id is an int. Both nested types are serializable on their own.
 */
package com.ixneren.reader.model.statistics;

import com.ixneren.reader.model.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RecommendBooksBean extends BaseBean{

    public BookData data;

    public static class BookData implements Serializable{
        public int type;
        public String name;
        public String title;
        public List<Book> lists;

        public static class Book implements Serializable{
            public String bookId;
            public String bookName;
            public String cover;
            public String recommend;
            public String authorName;
            public int authorId;
        }
    }
}
