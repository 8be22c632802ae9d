/*
 * Names one book list and carries its books; booklist can be set but not read back through this
 * class.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A selected book list of the old book store.
 */
public class CompetitiveChannel implements Serializable {
	private String listId;
	private String listName;
	private List<Bookbase> booklist;

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getListName() {
		return listName;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	/**
	 * The given list is kept by reference, not copied.
	 */
	public void setBooklist(List<Bookbase> booklist) {
		this.booklist = booklist;
	}
}
