/*
 * Bookshelf book row persisted by ORMLite, adding to BookInfo the reading progress, last read
 * chapter and content, add and last-read times, chapter counts and an auto-pay flag. It presents
 * itself to the shelf through IShelfItem with a progress description and a default cover per file
 * type, supplies share thumbnail, title, text and link, and compares equal by book id.
 */
package com.ixneren.readerapi.beans;

import com.ixneren.reader.R;
import com.ixneren.reader.interfaces.Sharable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

@DatabaseTable(tableName = "t_shelf_books")
public class ShelfItemBook extends BookInfo implements Serializable,Sharable{

	private static final long serialVersionUID = -2987034679391174265L;
   
	/**
	 * Progress in hundredths of a percent: 10000 means caught up, and 2537 is shown as 25.37
	 * percent.
	 */
	@DatabaseField
	private int mReadPercent;
	@DatabaseField
	private String lastReadChapterId;
	/**
	 * 保存阅读到的第一个章节内容出现的字符
	 */
	@DatabaseField
	private String lastReadContent;
	@DatabaseField
	private String userId;
	@DatabaseField
	private long createDate = System.currentTimeMillis();
	@DatabaseField
	private final long groupId;
	@DatabaseField
	private int newChapterCount;
	@DatabaseField
	private long lastReadTime;
	@DatabaseField
	private int unReadChapterCount;
	@DatabaseField
	private boolean isAutoPay;

	public ShelfItemBook() {
		groupId = ShelfGroup.DEDAULT_GROUP_ID;
	}
	
	public boolean isAutoPay() {
		return isAutoPay;
	}

	public void setIsAutoPay(boolean isAutoPay) {
		this.isAutoPay = isAutoPay;
	}

	public void setReadPercent(int percent){
		mReadPercent = percent;
	}
	
	public int getReadPercent(){
		return mReadPercent;
	}
	
	public void setUpdateChapterCount(int count){
		newChapterCount = count;
	}
	
	public int getUpdateChapterCount(){
		return newChapterCount;
	}

	public void setLastReadTime(long time) {
		lastReadTime = time;
	}

	public long getLastReadTime() {
		// A never-set read time of 0 falls back to the shelf-add time and is stored, so this
		// getter can change state; getDate relies on it.
		if(lastReadTime == 0){
			setLastReadTime(getAddShelfDate());
		}
		return lastReadTime;
	}

	@Override
	public int getCoverResourceId() {
		if(BookType.Type_Epub.equals(getBookType())){
			return R.drawable.rv3_default_cover_epub;
		} else if(BookType.Type_Txt.equals(getBookType())){
			return R.drawable.rv3_default_cover_txt;
		}
		// 0 means no built-in cover for other book types.
		return 0;
	}

	@Override
	public String getDesc() {
		final int percent = getReadPercent() ;
		// Examples: 10000 or more gives "追到最新", 0 or below gives "尚未阅读", and 2537 gives "已读
		// 25.37%".
		if (percent >= 10000) {
			return "追到最新";
		}
		if (percent <= 0f) {
			return "尚未阅读";
		}
		return "已读 " + String.format("%.02f", percent / 100.0f) + "%";

	}

	public void setGroupId(long id) {
	}

	public long getGroupId() {
		return ShelfGroup.DEDAULT_GROUP_ID;
	}

	public long getAddShelfDate() {
		return createDate;
	}

	public void setAddShelfDate(long date) {
		createDate = date;
	}

	public void setLastReadContent(String content) {
		lastReadContent = content;
	}

	public String getLastReadContent() {
		return lastReadContent;
	}

	public String getLastReadChapterId() {
		return lastReadChapterId;
	}
	
	public String getLastChapterId(){
	    return getLastReadChapterId() != null ? getLastReadChapterId() : "";
    }

	public void setLastReadChapterId(String id) {
		this.lastReadChapterId = id;
	}

	@Override
	public long getDate() {
		return getLastReadTime();
	}

	public int getUnReadChapterCount() {
		return unReadChapterCount;
	}

	public void setUnReadChapterCount(int count) {
		unReadChapterCount = count;
	}
	
	/**
	 * Compares getBookId from BookInfo; ShelfGroup relies on this when removing or re-adding
	 * books.
	 */
	public boolean equals(Object o){
		boolean result = false;
		if(o == this){
			result = true;
		} else if(null != o && (o instanceof ShelfItemBook)){
			ShelfItemBook book = (ShelfItemBook) o;
			return getBookId().equals(book.getBookId());
		}
		return result;
	}
	
	@Override
	public String toString() {
		return "ShelfItemBook{" +
                "isAutoPay=" + isAutoPay +
                '}';
	}

	@Override
	public String getSharedThumb(SHARE_MEDIA medium) {
		String coverUrl = getCover();
		if((coverUrl!=null) && (!(coverUrl.startsWith("http://"))) && (!(coverUrl.startsWith("https://"))) && (!(coverUrl.startsWith("assets://")))){
			coverUrl = "http://img.17k.com/images/bookcover" + coverUrl;
		}
		return coverUrl;
	}

	@Override
	public String getShareTitle(SHARE_MEDIA medium) {
		return "我正在读17K小说网的好书《" + getName() + "》，超给力~";
	}

	@Override
	public String getShareContent(SHARE_MEDIA medium) {
		return getIntroduction();
	}

	@Override
	public String getShareUrl(SHARE_MEDIA medium) {
		// None of the share methods use the medium; this one delegates to the no-argument
		// getShareUrl.
		return getShareUrl();
	}
	
}
