/*
 * ORMLite maps this class to a table of two columns, and only key can be reached, through its
 * getter and setter.
 */
package com.ixneren.readerapi.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One searched keyword, newest first by id.
 */
@DatabaseTable(tableName = "t_search_history")
public class SearchHistory implements Serializable {
	/**
	 * The database assigns id on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
