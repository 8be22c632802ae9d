/*
 * Book name and id, both empty strings unless the two-argument constructor sets them.
 */
package com.ixneren.reader.nil.model;

/**
 * 表示某本书籍的信息Bean
 */
public class Book {
    public String bookName = "";
    public String bookId = "";

    public Book() {

    }

    public Book(String name, String id) {
        this.bookName = name;
        this.bookId = id;
    }
}
