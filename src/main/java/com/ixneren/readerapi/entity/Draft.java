/*
 * Models a writing draft: a name, its text, creation and update times stored as millisecond
 * strings, a word count kept as text, and the path of the file holding the content under the cache
 * directory. New drafts get current timestamps and a path built from the clock, and setContent
 * keeps the count in step with the text.
 */
package com.ixneren.readerapi.entity;

import com.ixneren.reader.constant.GlobalConstants;

import java.io.Serializable;

/**
 * 
 * 草稿箱
 * 
 */

public class Draft implements Serializable {

	private static final long serialVersionUID = 8302373441698225506L;

	private String id;

	private String draftName;
	private String strContent;
	private String strUpdateDate;
	private String strCreateDate;
	private String strWordCount = "0";
	private String strContentPath;

	public Draft() {
		// Timestamps are epoch milliseconds as decimal strings; the update time starts equal to
		// the creation time.
		setStrCreateDate("" + System.currentTimeMillis());
		setStrUpdateDate(getStrCreateDate());
		draftName = "未命名草稿";
		strContent = "";
		strWordCount = "0";

		// Reads the clock a second time, so the file name can differ by a millisecond from
		// strCreateDate; e.g. at 1700 ms the path ends in "/drafts/draft_1700.dft".
		strContentPath = GlobalConstants.CACHE_PATH + "/drafts/draft_" + System.currentTimeMillis() + ".dft";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDraftName() {
		return draftName;
	}

	public void setDraftName(String draftName) {
		this.draftName = draftName;
	}

	public void setContent(String strContent) {
		if (strContent == null) {
			strContent = "";
		}
		this.strContent = strContent;
		// The count is the string's length in UTF-16 chars, e.g. "你好ab" gives "4"; null content is
		// stored as "" with count "0".
		strWordCount = "" + strContent.length();
	}

	public String getContent() {
		return strContent;
	}

	public void setStrCreateDate(String strCreateDate) {
		this.strCreateDate = strCreateDate;
	}

	public String getStrCreateDate() {
		return strCreateDate;
	}

	public void setStrUpdateDate(String strUpdateDate) {
		this.strUpdateDate = strUpdateDate;
	}

	public String getStrUpdateDate() {
		return strUpdateDate;
	}

	public void setStrWordCount(String strWordCount) {
		this.strWordCount = strWordCount;
	}

	public String getStrWordCount() {
		return strWordCount;
	}

	public void setStrContentPath(String strContentPath) {
		this.strContentPath = strContentPath;
	}

	public String getStrContentPath() {
		return strContentPath;
	}

	/**
	 * Builds a new Draft and overwrites its fields. id is not copied; the word count is copied
	 * along with the content.
	 */
	public Draft clone() {
		Draft draft = new Draft();
		draft.draftName = this.draftName;
		draft.strContent = this.strContent;
		// The copy keeps the same content path, so both drafts point at one file.
		draft.strContentPath = this.strContentPath;
		draft.strCreateDate = this.strCreateDate;
		draft.strUpdateDate = this.strUpdateDate;
		draft.strWordCount = this.strWordCount;
		return draft;
	}
}
