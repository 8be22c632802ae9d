/*
 * Holds typeid, title and desc as plain strings, each with a getter and setter and no checks, so
 * any value, null included, is kept as given.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A monthly-pass type of the old book store.
 */
public class VipType implements Serializable {
	private String typeid;
	private String title;
	private String desc;

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
