package com.ixneren.readerapi.entity;

import org.geometerplus.fbreader.bookmodel.TOCTree;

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
	private List<Chapter> chapterList = new ArrayList<Chapter>();
	private List<TOCTree> treeChapterList = new ArrayList<TOCTree>();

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

	public void addChapter(Chapter chapter) {
		chapterList.add(chapter);
	}

	public List<Chapter> getChapterList() {
		return chapterList;
	}

	public void setTreeChapterList(List<TOCTree> treeChapterList) {
		this.treeChapterList = treeChapterList;
	}

	/**
	 * The rows under this volume in a directory list: the table-of-contents entries of an epub
	 * book, the chapters of any other book.
	 */
	public List<?> getData(boolean epub) {
		return epub ? treeChapterList : chapterList;
	}
}
