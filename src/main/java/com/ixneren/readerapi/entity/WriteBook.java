/*
 * Holds one work's name, status, audit fields, update time and word count as text, plus six int
 * counters. Each value goes in through its setter and, except dy, comes back out through its
 * getter.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A work of the signed-in author, with its counters.
 */
public class WriteBook implements Serializable {
	private String bookName;
	private String status;
	private String audit;
	/**
	 * audit and auditCode are set separately, and nothing here keeps the two consistent.
	 */
	private String auditCode;
	private String updateTime;
	private String wordCount;
	/**
	 * The six counters are ints, so a counter that is never set reads 0.
	 */
	private int dj;
	private int dy;
	private int gb;
	private int gz;
	private int sc;
	private int xh;

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAudit() {
		return audit;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	public String getAuditCode() {
		return auditCode;
	}

	public void setAuditCode(String auditCode) {
		this.auditCode = auditCode;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getWordCount() {
		return wordCount;
	}

	public void setWordCount(String wordCount) {
		this.wordCount = wordCount;
	}

	public int getDj() {
		return dj;
	}

	public void setDj(int dj) {
		this.dj = dj;
	}

	/**
	 * dy has no getter, so its value is written but not read back through this class.
	 */
	public void setDy(int dy) {
		this.dy = dy;
	}

	public int getGb() {
		return gb;
	}

	public void setGb(int gb) {
		this.gb = gb;
	}

	public int getGz() {
		return gz;
	}

	public void setGz(int gz) {
		this.gz = gz;
	}

	public int getSc() {
		return sc;
	}

	public void setSc(int sc) {
		this.sc = sc;
	}

	public int getXh() {
		return xh;
	}

	public void setXh(int xh) {
		this.xh = xh;
	}
}
