package com.ixneren.readerapi.beans;

import java.io.Serializable;

/**
 * A second-level category of the old book store.
 */
public class ClassifyBean implements Serializable {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
