/*
 * Book subtype that carries extra listing details as plain strings: cover URL, status, category,
 * summary, author, word count, two channel names and a free-flag string. It holds no logic; values
 * go in through setters and come out unchanged through getters.
 */
package com.ixneren.reader.nil.model;

public class ZoneBook extends Book {
	
	private String cover_url;
	private String status;
	
	private String catagory;
	private String sumary;
	private String author;
	private String wordCount;
	
	private String chanelName;
	
	private String bookChannelName;

	private String ismianfei;

	
	/**
	 * Every extra field starts as the empty string, so getters return "" rather than null until a
	 * setter passes null; the name and id go to the Book constructor.
	 */
	public ZoneBook(String name, String id) {
		super(name, id);
		cover_url = "";
		status = "";
		catagory = "";
		sumary = "";
		author = "";
		wordCount = "";
		chanelName = "";
		bookChannelName = "";
		ismianfei = "";

	}
	/**
	 * Word count is kept as text, so callers format or compare it as a string.
	 */
	public void setWordCount(String count) {
		this.wordCount = count;
	}

	public String getWordCount() {
		return wordCount;
	}
			
	public void setAuthor(String url) {
		this.author = url;
	}
	public String getAuthor() {
		return author;
	}
	public void setCoverUrl(String url) {
		this.cover_url = url;
	}
	public String getCoverUrl() {
		return cover_url;
	}
	
	public void setSatus(String s) {
		this.status = s;
	}
	public String getStatus() {
		return status;
	}
	
	public void setCatagory(String cat) {
		this.catagory = cat;
	}
	public String getCatagory() {
		return catagory;
	}
	
	public void setChanleName(String name) {
		this.chanelName = name;
	}
	public String getChanleName() {
		return this.chanelName;
	}
	
	public void setBookChannelName(String name) {
		this.bookChannelName = name;
	}
	public String getBookChannelName() {
		return this.bookChannelName;
	}
	
	public void setSumary(String su) {
		sumary = su;
	}
	public String getSumary() {
		return sumary;
	}


	public void setIsMianFei(String mianfei) {
		ismianfei = mianfei;
	}
	public String getIsMianFei() {
		return ismianfei;
	}
	
}
