/*
 * Carries the book id as a String, fixed at construction.
 */
package com.ixneren.reader.support;

//从书架打赏书籍
public class BookShelfDashangEvent {

    public final String bookId;

    public BookShelfDashangEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
