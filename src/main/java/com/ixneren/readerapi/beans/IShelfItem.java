/*
 * Shared contract for shelf entries, implemented by single books and groups: cover, name,
 * description, name initials, kind and a date.
 */
package com.ixneren.readerapi.beans;

public interface IShelfItem {

	public String getCover();
	
	public int getCoverResourceId();
	
	public String getName();
	
	public String getDesc();
	
	/**
	 * 获取中文名字首字母
	 */
	public String getPinYinHeadChar();
	
	/**
	 * Each kind stores a fixed numeric code, 0 through 5.
	 */
	public static enum BookType {
		Type_IxneRen(0),
		Type_Epub(1),
		Type_Txt(2),
		Type_ad(3),
		Type_newBook(4),
		Type_group(5);
		
		private int mType = 0;
		private BookType(int type){
			mType = type;
		}

	}
	
	public BookType getBookType();
	
	public long getDate();
}
