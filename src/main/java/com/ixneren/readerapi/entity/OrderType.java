package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A sort order offered by the old book store.
 */
public class OrderType implements Serializable {
	private String id;
	private String name;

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
