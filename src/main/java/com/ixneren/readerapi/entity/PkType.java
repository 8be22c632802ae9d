package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A ranking type of the old book store.
 */
public class PkType implements Serializable {
	private String typeid;
	private String title;
	private String desc;

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
