/*
 * Plain data holder for a comic's details: id, author name, title, recommendation text, cover URL
 * and turn_url. ReadBook keeps it as cartoon_info. The fields are public and also reachable
 * through matching getters and setters, which add no logic.
 */
package com.lordalio.content.bean.book;

/**
 * @Description:漫画信息
 */
public class CartoonInfo {
	public int id;
	public String author_name; //作者名
	public String name; 	// 作品名称
	public String recommend_words; 	// 推荐语
	public String cover_url; 	// 封面url
	public String turn_url;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRecommend_words() {
		return recommend_words;
	}

	public void setRecommend_words(String recommend_words) {
		this.recommend_words = recommend_words;
	}

	public String getCover_url() {
		return cover_url;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

	public String getTurn_url() {
		return turn_url;
	}

	public void setTurn_url(String turn_url) {
		this.turn_url = turn_url;
	}
}
