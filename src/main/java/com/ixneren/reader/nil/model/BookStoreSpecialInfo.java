/*
 * Extends a special book entry with a list of books, filled by appending through addData.
 */
package com.ixneren.reader.nil.model;

import java.util.ArrayList;
import java.util.List;

public class BookStoreSpecialInfo extends BookStoreSpecialBookInfo {
    public List<BookStoreSpecialBookInfo> books = new ArrayList<>();

    /**
     * Duplicates are kept, and a null list throws.
     */
    public void addData(List<BookStoreSpecialBookInfo> list) {
        books.addAll(list);
    }
}
