/*
 * Album search hit with id, image, name, category, target, time range and chapter count. Every
 * field except chapterCount is a string, the highlight flag included.
 */
package com.ixneren.reader.model;

public class SearchAlbumBean {

	/**
	 * albumId : 282163941
	 * albumName : 《黑暗尽头》尽在[今日订阅]天天听
	 * siteCategoryName : 小说
	 */

	public String albumId;
	public String albumImg;
	public String albumName;
	public String siteCategoryName;
	public String target;
	public String isHighlight; //是否需要高亮显示
	public String key;
	public String startTime;
	public String endTime;
	public int chapterCount;
	public String clientType;
}
