/*
 * Setters only: each value goes into its field as given, with no check, and none is read back
 * through this class.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A hot search keyword.
 */
public class SearchKeyWord implements Serializable {
	private String id;
	private String name;
	private String status;
	private String updateDate;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
