/*
 * Plain bean for one book-store title entry. It holds a link and its type, pname, pmethod and
 * ptype, a left name and link, a center name, a right link and a right image URL. Each is a String
 * with a getter and setter and no checks.
 */
package com.ixneren.reader.nil.model;

public class BookStoreTitle {

	/**
	 * There is only the default constructor, so a new object has all ten fields null and callers
	 * must null-check before use.
	 */
	private String link;
	private String linktype;
	private String pname;
	private String pmethod;
	private String  ptype;
	private String rightlink;
	private String leftName;
	private String leftLink;
	private String centerName;
	private String rightImageUrl;
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLinktype() {
		return linktype;
	}
	public void setLinktype(String linktype) {
		this.linktype = linktype;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getPmethod() {
		return pmethod;
	}
	public void setPmethod(String pmethod) {
		this.pmethod = pmethod;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getRightlink() {
		return rightlink;
	}
	public void setRightlink(String rightlink) {
		this.rightlink = rightlink;
	}
	public String getLeftName() {
		return leftName;
	}
	public void setLeftName(String leftName) {
		this.leftName = leftName;
	}
	public String getLeftLink() {
		return leftLink;
	}
	public void setLeftLink(String leftLink) {
		this.leftLink = leftLink;
	}
	public String getCenterName() {
		return centerName;
	}
	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}
	public String getRightImageUrl() {
		return rightImageUrl;
	}
	public void setRightImageUrl(String rightImageUrl) {
		this.rightImageUrl = rightImageUrl;
	}




}
