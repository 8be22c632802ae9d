/*
 * Data holder for one notice: its id, title, body, status, close-button text and optional action
 * button text, URL and external flag. Each field has a getter and setter with no further logic.
 */
package com.ixneren.reader.nil.model;

public class NoticeGongGao {

	private String msgid;
	private String title;
	private String text;
	private String btnclosetext;
	private String status;
	/**
	 * A boxed Boolean, so it stays null until set. Using a null result directly in a condition
	 * throws NullPointerException on unboxing.
	 */
	private Boolean hasbutton;
	private String btntext;
	private String btnurl;
	private String btnexternal;
	private String normal;
	private String onebtntext;

	
	
	public String getOnebtntext() {
		return onebtntext;
	}

	public void setOnebtntext(String onebtntext) {
		this.onebtntext = onebtntext;
	}

	public String getNormal() {
		return normal;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public String getBtnclosetext() {
		return btnclosetext;
	}

	public void setBtnclosetext(String btnclosetext) {
		this.btnclosetext = btnclosetext;
	}

	/**
	 * Returns the boxed value as stored, so callers must handle null as well as true and false.
	 */
	public Boolean getHasbutton() {
		return hasbutton;
	}
	
	public void setHasbutton(Boolean hasbutton) {
		this.hasbutton = hasbutton;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the msgid
	 */
	public String getMsgid() {
		return msgid;
	}

	/**
	 * @param msgid
	 *            the msgid to set
	 */
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBtntext() {
		return btntext;
	}

	public void setBtntext(String btntext) {
		this.btntext = btntext;
	}

	public String getBtnurl() {
		return btnurl;
	}

	public void setBtnurl(String btnurl) {
		this.btnurl = btnurl;
	}

	public String getBtnexternal() {
		return btnexternal;
	}

	public void setBtnexternal(String btnexternal) {
		this.btnexternal = btnexternal;
	}



}
