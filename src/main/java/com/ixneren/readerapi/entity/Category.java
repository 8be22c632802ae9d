package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A book category of the old book store.
 */
public class Category implements Serializable {
	private String id;
	private String name;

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
}
