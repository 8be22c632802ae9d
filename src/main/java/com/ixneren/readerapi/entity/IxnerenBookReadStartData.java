/*
 * Carries what is needed to open a book for reading: the shelf entry, an optional chapter, a
 * source type and an optional start bookmark. The book getters delegate to shelfBook and the
 * chapter getters to mChapter.
 */
package com.ixneren.readerapi.entity;

import com.ixneren.readerapi.beans.ShelfItemBook;

import java.io.Serializable;

import org.geometerplus.fbreader.library.Bookmark;

public class IxnerenBookReadStartData implements Serializable {
	private static final long serialVersionUID = -6806764630182802653L;
	private ShelfItemBook shelfBook;
	private Chapter mChapter;
	public SOURCE_TYPE sourceType;
	private Bookmark startPosition = null;

	/**
	 * Requires setShelfBook first; with no shelf book set, this and getBookName throw
	 * NullPointerException.
	 */
	public String getBookId(){
		return shelfBook.getBookId();
	}

	public String getBookName(){
		return shelfBook.getName();
	}

	/**
	 * Returns "" instead of null when no chapter is set; getChapterName does the same.
	 */
	public String getChapterId(){
		return mChapter == null ? "" : mChapter.getId();
	}

	public void setSourceType(SOURCE_TYPE type){
		sourceType = type;
	}

	public SOURCE_TYPE getSourceType(){
		return sourceType;
	}

	public Chapter getChapter(){
		return mChapter;
	}

	public void setShelfBook(ShelfItemBook book){
		this.shelfBook = book;
	}

	public ShelfItemBook getShelfBook(){
		return shelfBook;
	}

	public Bookmark getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(Bookmark startPosition) {
		this.startPosition = startPosition;
	}

	public String getChapterName(){
		return mChapter == null ? "" : mChapter.getName();
	}

	public void setChapter(Chapter chapter){
		this.mChapter = chapter;
	}
}
