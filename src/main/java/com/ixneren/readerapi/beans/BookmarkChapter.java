/*
 * ORMLite row marking a bookmarked chapter, tied to its book id; the chapter id is the primary
 * key, so each chapter is stored at most once.
 */
package com.ixneren.readerapi.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "t_book_mark_chapter")
public class BookmarkChapter {
    @DatabaseField(id = true, unique = true, canBeNull = false)
    private String chapterId;
    @DatabaseField(columnName = "book_id", canBeNull = false)
    private String mBookId;

    public BookmarkChapter() {
    }

    public String getId() {
        return chapterId;
    }

    public BookmarkChapter(String bookId, String chapterId) {
        this.mBookId = bookId;
        this.chapterId = chapterId;
    }

}
