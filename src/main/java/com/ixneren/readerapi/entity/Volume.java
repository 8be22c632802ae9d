package com.ixneren.readerapi.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A volume of a book's directory and its chapters.
 */
public class Volume implements Serializable {
	private String id;
	private String name;
	private String bookId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	private List<Chapter> chapterList = new ArrayList<Chapter>();

	public void addChapter(Chapter chapter) {
		chapterList.add(chapter);
	}

	public List<Chapter> getChapterList() {
		return chapterList;
	}

	/**
	 * The rows under this volume in a directory list; epub books and web books both list the
	 * volume's chapters.
	 */
	public List<Chapter> getData(boolean epub) {
		return chapterList;
	}
}
