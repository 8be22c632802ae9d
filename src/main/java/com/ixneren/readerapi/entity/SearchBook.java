/*
 * Holds one search hit's id, name, author, brief and cover as strings, each with a getter and
 * setter, except authorId, which can only be set.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A book found by the old search.
 */
public class SearchBook implements Serializable {
	private String bookId;
	private String bookName;
	private String authorId;
	private String authorPanname;
	private String brief;
	private String cover;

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
	 * No getter reads authorId back, so it is kept but not reachable through this class.
	 */
	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorPanname() {
		return authorPanname;
	}

	public void setAuthorPanname(String authorPanname) {
		this.authorPanname = authorPanname;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}
}
