package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A channel of the old book store.
 */
public class Channel implements Serializable {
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
