/*
 * Holds three filter selections as strings, each starting at "1"; clear restores exactly those
 * starting values. The fields are public, so they can change without going through the setters.
 */
package com.ixneren.readerapi.entity;

public class BookStoreFilter {
	// 书籍进度
	public String bookProgress = "1";
	// 书籍价格
	public String bookPrice = "1";
	// 字数
	public String wordCount = "1";

	public String getBookProgress() {
		return bookProgress;
	}

	public void setBookProgress(String bookProgress) {
		this.bookProgress = bookProgress;
	}

	public String getBookPrice() {
		return bookPrice;
	}

	public void setBookPrice(String bookPrice) {
		this.bookPrice = bookPrice;
	}

	public String getWordCount() {
		return wordCount;
	}

	public void setWordCount(String wordCount) {
		this.wordCount = wordCount;
	}

	public void clear() {
		bookProgress = "1";
		bookPrice = "1";
		wordCount = "1";
	}
}
