/*
 * Holds one comment's title, content, creation date and last reply's id and nickname as strings,
 * filled in one setter at a time, and is Serializable for Java serialization.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A book comment of the old book store.
 */
public class Comment implements Serializable {
	private String title;
	private String content;
	/**
	 * Kept as the raw string passed to its setter; nothing here parses or checks its format.
	 */
	private String createDate;
	private String lastReplyId;
	private String lastReplyNickName;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setLastReplyId(String lastReplyId) {
		this.lastReplyId = lastReplyId;
	}

	public void setLastReplyNickName(String lastReplyNickName) {
		this.lastReplyNickName = lastReplyNickName;
	}
}
