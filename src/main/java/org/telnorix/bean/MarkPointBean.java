/*
 * Holds one bookmark position: a chapter index, an offset, a chapter id, a percentage and a
 * description. The constructor stamps the bookmark with its creation time in milliseconds.
 */
package org.telnorix.bean;

public class MarkPointBean {
	public int type=0;
	public int chapter=0;
	public int offset=0;
	public String chapterId;
	public String chapterName;//章名称
	public String describe="";
	public long persent;
	public long createTime=-1;

	/**
	 * @param persent 百分比
	 */
	public MarkPointBean(int type,int chapter,int offset,String des,String chapterId, long persent){
    	this.type=type;
    	this.chapter=chapter;
    	this.offset=offset;
    	this.describe=des;
    	this.chapterId=chapterId;
    	this.createTime=System.currentTimeMillis();
    	this.persent=persent;
    }

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	/**
	 * Leaves out chapterId, chapterName and persent. Because createTime is compared, two marks
	 * made at different milliseconds are unequal even when they point at the same spot.
	 */
	public boolean equal(MarkPointBean mark){
		 return this.type==mark.type && this.chapter==mark.chapter
		 				&& this.offset==mark.offset
		 				&& this.describe.equals(mark.describe)
		 				&& this.createTime==mark.createTime;
	}
}
