package com.ixneren.readerapi.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Cached nickname of a commenter, looked up by user id before asking the server.
 */
@DatabaseTable(tableName = "t_user_info")
public class UserInfo implements Serializable {
	@DatabaseField(id = true)
	private String userId;
	@DatabaseField
	private String userName;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
