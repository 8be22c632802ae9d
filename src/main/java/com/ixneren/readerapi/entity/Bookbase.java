/*
 * Holds a store book's fields as the server's strings, read and written through plain getters and
 * setters. authorId, typeId and isVipBook have setters only, and isVipBook is read back solely as
 * a boolean through IsVipBook.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A book in the lists of the old book store.
 */
public class Bookbase implements Serializable {
	private String bookId;
	private String bookName;
	private String authorId;
	private String authorPenName;
	private String bookDesp;
	private String categoryName;
	/**
	 * Counts and dates such as clickCount and lastUpdateDate stay text, and nothing here parses
	 * them.
	 */
	private String clickCount;
	private String coverImageUrl;
	private String lastUpdateDate;
	private String status;
	private String typeId;
	/**
	 * isVipBook keeps the raw text, so IsVipBook decides its meaning each time it is called.
	 */
	private String isVipBook;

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

	/**
	 * No getter reads authorId back, and the same holds for typeId.
	 */
	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorPenName() {
		return authorPenName;
	}

	public void setAuthorPenName(String authorPenName) {
		this.authorPenName = authorPenName;
	}

	public String getBookDesp() {
		return bookDesp;
	}

	public void setBookDesp(String bookDesp) {
		this.bookDesp = bookDesp;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getClickCount() {
		return clickCount;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setIsVipBook(String isVipBook) {
		this.isVipBook = isVipBook;
	}

	/**
	 * isVipBook holds the server's text, "true" or "1" for a VIP book.
	 */
	public boolean IsVipBook() {
		// Calling equals on the literal lets a null field give false without throwing; for example
		// "1" gives true, while "0", "TRUE" or null give false.
		return "true".equals(isVipBook) || "1".equals(isVipBook);
	}
}
