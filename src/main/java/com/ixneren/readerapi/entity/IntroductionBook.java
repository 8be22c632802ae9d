/*
 * Holds a book's introduction fields through plain getters and setters, and getShelfBook copies
 * part of them into a ShelfBook. flowerCount and the three last-update fields have setters only,
 * so they are kept but never read back here.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A book's introduction page in the old book store.
 */
public class IntroductionBook implements Serializable {
	private String bookId;
	private String bookName;
	private String authorId;
	private String authorPenname;
	private String bookChannel;
	private String bookStatus;
	private String coverImageUrl;
	private String introduction;
	/**
	 * wordCount and flowerCount are the server's text, not numbers, and only chapterCount is an
	 * int.
	 */
	private String wordCount;
	private String flowerCount;
	private String lastUpdateChapterDate;
	private String lastUpdateChapterId;
	private String lastUpdateChapterName;
	private int chapterCount;

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorPenname() {
		return authorPenname;
	}

	public void setAuthorPenname(String authorPenname) {
		this.authorPenname = authorPenname;
	}

	public String getBookChannel() {
		return bookChannel;
	}

	public void setBookChannel(String bookChannel) {
		this.bookChannel = bookChannel;
	}

	public String getBookStatus() {
		return bookStatus;
	}

	public void setBookStatus(String bookStatus) {
		this.bookStatus = bookStatus;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getWordCount() {
		return wordCount;
	}

	public void setWordCount(String wordCount) {
		this.wordCount = wordCount;
	}

	public void setFlowerCount(String flowerCount) {
		this.flowerCount = flowerCount;
	}

	public void setLastUpdateChapterDate(String lastUpdateChapterDate) {
		this.lastUpdateChapterDate = lastUpdateChapterDate;
	}

	public void setLastUpdateChapterId(String lastUpdateChapterId) {
		this.lastUpdateChapterId = lastUpdateChapterId;
	}

	public void setLastUpdateChapterName(String lastUpdateChapterName) {
		this.lastUpdateChapterName = lastUpdateChapterName;
	}

	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}

	/**
	 * Builds a new shelf entry for this book, to open it in the reader or add it to the shelf.
	 */
	public ShelfBook getShelfBook() {
		// Every entry built here gets the BookType_17K type, whatever the book.
		ShelfBook shelfBook = new ShelfBook(BookInfo.BookType.BookType_17K);
		// Six fields are copied, so channel, status, introduction, the word and flower counts and
		// the last-update fields do not reach the entry.
		shelfBook.setBookId(bookId);
		shelfBook.setBookName(bookName);
		shelfBook.setAuthorId(authorId);
		shelfBook.setAuthorPenname(authorPenname);
		shelfBook.setCoverImageUrl(coverImageUrl);
		// chapterCount reads 0 when setChapterCount was never called, and the entry then gets 0 as
		// well.
		shelfBook.setChapterCount(chapterCount);
		// Each call builds a separate ShelfBook, so changing one entry leaves this book and other
		// entries untouched.
		return shelfBook;
	}
}
