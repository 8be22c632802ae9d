/*
 * Carries one chapter's stored record as a plain serializable object: every field is public and
 * also has a getter and setter pair, so callers may use either route to the same value. Nothing is
 * computed, checked or kept in step between fields; unset fields keep Java defaults, so numbers
 * read 0 and strings read null until a caller fills them.
 */
package com.lordalio.content.db.model;

import java.io.Serializable;

/**
 * The stored part of a chapter: ids, name, counts, time stamps, order and the subscription and
 * price flags.
 */
public class ChapterRead implements Serializable {
	/**
	 * Fixed so that Java serialization still reads instances written before compatible field
	 * changes; changing it makes earlier serialized copies fail to load with
	 * InvalidClassException.
	 */
	public static final long serialVersionUID = 1L;
	public String chapterId;
	public String bookId;
	public String chapterName;
	public int wordCount;
	public int imageCount;
	/**
	 * The time stamp is held both as a long and as a String, and the setters do not keep the two
	 * in step, so each must be set on its own.
	 */
	public long timeStamp_value;
	public String timeStamplocal;
	public double orderValue;
	public String htmlUrl;
	public String attchmentnames;
	public int localRead;
	public int subscript_flag;
	public int user_subscript_flag;
	public int chapter_coins;
	public int promot_chapter_coins;

	/**
	 * Each accessor is a one-line read or write of its field, so a negative count or a null id
	 * passes through unchanged.
	 */
	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public int getWordCount() {
		return wordCount;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public long getTimeStamp_value() {
		return timeStamp_value;
	}

	public void setTimeStamp_value(long timeStamp_value) {
		this.timeStamp_value = timeStamp_value;
	}

	public String getTimeStamplocal() {
		return timeStamplocal;
	}

	public void setTimeStamplocal(String timeStamplocal) {
		this.timeStamplocal = timeStamplocal;
	}

	public double getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(double orderValue) {
		this.orderValue = orderValue;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public String getAttchmentnames() {
		return attchmentnames;
	}

	public void setAttchmentnames(String attchmentnames) {
		this.attchmentnames = attchmentnames;
	}

	public int getLocalRead() {
		return localRead;
	}

	public void setLocalRead(int localRead) {
		this.localRead = localRead;
	}

	public int getSubscript_flag() {
		return subscript_flag;
	}

	public void setSubscript_flag(int subscript_flag) {
		this.subscript_flag = subscript_flag;
	}

	public int getUser_subscript_flag() {
		return user_subscript_flag;
	}

	public void setUser_subscript_flag(int user_subscript_flag) {
		this.user_subscript_flag = user_subscript_flag;
	}

	public int getChapter_coins() {
		return chapter_coins;
	}

	public void setChapter_coins(int chapter_coins) {
		this.chapter_coins = chapter_coins;
	}

	public int getPromot_chapter_coins() {
		return promot_chapter_coins;
	}

	public void setPromot_chapter_coins(int promot_chapter_coins) {
		this.promot_chapter_coins = promot_chapter_coins;
	}
}
