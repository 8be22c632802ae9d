/*
 * User page model: one DataBean from the response plus dataList, a list of DataBean rows. Each row
 * carries an int itemType and some of profile, title, shelf, thread comments or books.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPageData extends BaseBean {

    public DataBean data;

    /**
     * Created empty, so rows can be added without a null check.
     */
    public ArrayList<DataBean> dataList = new ArrayList<>();

    /**
     * Java serialization of a DataBean succeeds only if UserInfo, Book and Comment are
     * serializable too.
     */
    public static class DataBean implements Serializable{

        public static class ThreadBean implements Serializable{
            public List<Comment> lists;

        }

        public UserInfo userInfo;
        public int itemType;
        public String title;
        public List<Book> shelf;
        public ThreadBean thread;
        public List<Book> books;
    }
}
