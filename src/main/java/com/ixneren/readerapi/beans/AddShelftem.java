/*
 * Shelf entry that stands for an action rather than a book, with one factory for an add-book tile
 * and one for a new-group tile.
 */
package com.ixneren.readerapi.beans;

public class AddShelftem implements IShelfItem {

    private String mTitle;

    public AddShelftem(String title) {
        mTitle = title;
    }

    /**
     * Each call returns a new instance titled for adding a book.
     */
    public static AddShelftem getAddNewBookItem() {
        return new AddShelftem("添加图书");
    }

    public static AddShelftem getAddNewGroupItem() {
        return new AddShelftem("新建分组");
    }

    public void setTitle(String title){
        mTitle = title;
    }
    @Override
    public String getName() {
        return mTitle;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getCover() {
        return null;
    }

    @Override
    public int getCoverResourceId() {
        return 0;
    }

    @Override
    public long getDate() {
        // One below Long.MAX_VALUE, so it is larger than any real millisecond timestamp.
        return Long.MAX_VALUE - 1;
    }

    @Override
    public String getPinYinHeadChar() {
        return null;
    }

    @Override
    public BookType getBookType() {
        // Reported for every instance, whichever factory made it.
        return BookType.Type_newBook;
    }
}
