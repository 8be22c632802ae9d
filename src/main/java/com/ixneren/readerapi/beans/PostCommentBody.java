/*
 * Filled through setters only, with no getter or check, so each value is kept as given.
 */
package com.ixneren.readerapi.beans;

import java.io.Serializable;

/**
 * Body of a posted comment or reply.
 */
public class PostCommentBody implements Serializable {
	private String access_token;
	private String app_key;
	private String content;
	/**
	 * reply_id reads 0 when setReply_id is never called.
	 */
	private int reply_id;

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}
}
