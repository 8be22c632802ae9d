/*
 * Serializable request to read a book, holding a shelf book, a chapter id, a chapter object and a
 * source type. The book id and name come from the shelf book.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class ReadIntent implements Serializable {
    private static final long serialVersionUID = -6806764630182802653L;
    private ShelfBook shelfBook;
    private String ChapterId;
    public SOURCE_TYPE sourceType;
    private Chapter chapter;
    private boolean chapterBuy;
    private boolean beOnlyRePaint;

    /**
     * Requires setShelfBook first; a null shelfBook makes both book getters throw
     * NullPointerException.
     */
    public String getBookId(){
        return shelfBook.getBookId();
    }

    public String getBookName(){
        return shelfBook.getBookName();
    }

    /**
     * Stored apart from chapter; neither setter updates the other, so the two can refer to
     * different chapters.
     */
    public void setChapterId(String chapterId){
        ChapterId = chapterId;
    }

    public String getChapterId(){
        return ChapterId;
    }

    public void  setSourceType(SOURCE_TYPE type){
        sourceType = type;
    }

    public SOURCE_TYPE getSourceType(){
        return sourceType;
    }

    public void setShelfBook(ShelfBook book){
        this.shelfBook = book;
    }

    public ShelfBook getShelfBook(){
        return shelfBook;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapterBuy(boolean chapterBuy) {
        this.chapterBuy = chapterBuy;
    }

    public void setBeOnlyRePaint(boolean beOnlyRePaint) {
        this.beOnlyRePaint = beOnlyRePaint;
    }
}
