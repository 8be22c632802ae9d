/*
 * Event carrying one ShelfItemBook, fixed at construction and read back through getBook.
 */
package com.ixneren.reader.event;

import com.ixneren.readerapi.beans.ShelfItemBook;

/**
 * Desc:下载相关的
 */
public class ShelfDownEvent {

    private ShelfItemBook book;

    public ShelfDownEvent(ShelfItemBook book) {
        this.book = book;
    }

    public ShelfItemBook getBook() {
        return book;
    }
}
