package com.ixneren.reader.model;

import java.io.Serializable;

/**
 * Describes one book list entry that is Serializable and has an equals override comparing id,
 * bookId and bookDescription.
 */
public class CreateBookListItem implements Serializable {


    public long id;
    public long bookId;
    //书单名
    public String bookName;
    //简介
    public String bookDescription;
    //封面
    public String cover;
    //分类
    public String category;
    //状态
    public String status;
    public String author;


    //书单数量
    public int count;

    @Override
    public boolean equals(Object obj) {
        // Equal only when id and bookId match and this bookDescription is non-null and equal to
        // the other's, so a null description always gives false; any other type falls through to
        // Object.equals, which returns false here.
        if (obj instanceof CreateBookListItem) {
            return id == ((CreateBookListItem) obj).id && bookId == ((CreateBookListItem) obj).bookId && this.bookDescription != null && this.bookDescription.equals(((CreateBookListItem) obj).bookDescription);
        }
        return super.equals(obj);
    }
}
