/*
 * Holds one book's listing details: source site, author, title, status, latest chapter, popularity
 * counts, two category levels, intro and cover. Every field is private and read only through a
 * getter that returns it unchanged; the class declares no setters and no constructor, so its
 * values are filled in by code outside these methods.
 */
package com.ixneren.readerapi.beans;

public class BookRankDetailsBean {
	/**
	 * 站点名称
	 */
	private String site_name;
	/**
	 * 作者昵称
	 */
	private String author_name;
	private int book_id;
	private int id;
	private int site;
	/**
	 * 书名
	 */
	private String book_name;
	private String book_status;
	/**
	 * 最新章节
	 */
	private String last_update_chapter_name;
	/**
	 * 总人气
	 */
	private int total_value;
	/**
	 * 月人气
	 */
	private int month_value;
	/**
	 * 近周动态人气
	 */
	private int week_value;
	
	private int delFlag;
	/**
	 * Categories come in two levels, each a numeric id paired with a name field: category_1 with
	 * category_name_1, category_2 with category_name_2.
	 */
	private int category_2;
	private String category_name_2;
	private int category_1;
	private String category_name_1;
	private String intro;
	private String cover;
	private int coefficient;
	private int list_value;
	private String book_status_no;
	/**
	 * Held as a long, unlike the other numeric fields here, which are ints.
	 */
	private long last_update_chapter_date;
	private int defaultValue;
	public String getAuthor_name() {
		return author_name;
	}
	public int getBook_id() {
		return book_id;
	}
	public String getBook_name() {
		return book_name;
	}
	public String getBook_status() {
		return book_status;
	}
	public String getBook_status_no() {
		return book_status_no;
	}
	public String getSite_name() {
		return site_name;
	}
	public int getSite() {
		return site;
	}
	public int getCoefficient() {
		return coefficient;
	}
	public int getDefaultValue() {
		return defaultValue;
	}
	public int getDelFlag() {
		return delFlag;
	}
	public String getCategory_name_2() {
		return category_name_2;
	}
	public int getCategory_2() {
		return category_2;
	}
	public int getId() {
		return id;
	}
	public long getLast_update_chapter_date() {
		return last_update_chapter_date;
	}
	public String getLast_update_chapter_name() {
		return last_update_chapter_name;
	}
	public String getCategory_name_1() {
		return category_name_1;
	}
	public int getCategory_1() {
		return category_1;
	}
	public int getList_value() {
		return list_value;
	}
	public int getMonth_value() {
		return month_value;
	}
	public int getTotal_value() {
		return total_value;
	}
	public int getWeek_value() {
		return week_value;
	}
	public String getCover() {
		return cover;
	}
	public String getIntro() {
		return intro;
	}
}
