/*
 * Extends Book with a special's image URL, introduction, book count, recommend count and page URL.
 * All are public strings that start empty rather than null.
 */
package com.ixneren.reader.nil.model;

public class SpecialBook extends Book {

	public String imgUrl = "";
	public String intruduces = "";
	public String bookCount = "";
	public String recommentCount = "";
	public String specialUrl = "";

	public SpecialBook() {
		super();
	}

	public SpecialBook(String bookName, String bookId) {
		super(bookName, bookId);
	}

	/**
	 * Passes the name and id to Book, then sets the introduction and image URL. The count and URL
	 * fields stay "".
	 */
	public SpecialBook(String bookName, String bookId, String intruduce,
			String img) {
		super(bookName, bookId);
		this.intruduces = intruduce;
		this.imgUrl = img;
	}

	public void setBookCount(String book) {
		bookCount = book;
	}

	/**
	 * Returns the value stored by setBookCount, or "" if it was never set.
	 */
	public String getBookCont() {
		return bookCount;
	}

	public void setRecommentCount(String recomment) {
		this.recommentCount = recomment;
	}

	public String getRecommentCount() {
		return recommentCount;
	}

	public void setSpecialUrl(String url) {
		this.specialUrl = url;
	}

	public String getSpecialUrl() {
		return specialUrl;
	}
}
