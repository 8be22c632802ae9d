/*
 * Message object that may carry a BookShelf record.
 */
package com.ixneren.reader.support;

import test.greenDAO.bean.BookShelf;

public class AddBookFromBookShelfEvent {
    public BookShelf bookShelf;

    /**
     * Leaves bookShelf null, so listeners must check for null.
     */
    public AddBookFromBookShelfEvent() {
    }

    public AddBookFromBookShelfEvent(BookShelf bookShelf) {
        this.bookShelf = bookShelf;
    }
}
