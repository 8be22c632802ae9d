/*
 * Holds a work's id, workName and auth strings, each reached only through its own getter and
 * setter, with no checks, so null is kept as given.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A work on an author's page.
 */
public class AuthorBook implements Serializable {
	private String id;
	private String workName;
	private String auth;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}
