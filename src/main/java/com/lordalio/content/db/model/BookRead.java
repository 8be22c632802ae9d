/*
 * Serializable shelf-and-reading record layered on TagBook, covering favourite status, last read
 * position, sync state and book statistics, all as public fields with accessors. Several yes/no
 * states are kept as ints: isFav, commented and loadstatus count as set only when equal to 1.
 * Their boolean setters write 1 or 0, so any other stored value reads as false. Guard, cartoon,
 * author and tag data are kept as raw strings in the Json fields rather than as objects.
 */
package com.lordalio.content.db.model;

import java.io.Serializable;

public class BookRead extends TagBook implements Serializable {
	/**
	 * Serialization identity for stored BookRead objects; changing it makes earlier serialized
	 * copies unreadable.
	 */
	public static final long serialVersionUID = 8189979152170287815L;
	// 书架中收藏的时间
	public long favTime = 0L;
	// 是否已经收藏
	public int isFav = 0;
	// 获得书籍信息的时间
	public long loadtime;
	// 上次阅读的章节ID
	public String last_read_chapterid;
	// 上次阅读时间
	public long lastreadtime;
	// 创建时间
	public long createTime = System.currentTimeMillis();

	public boolean isFinished = false;

	/**
	 * Defaults to false, so a new record counts as unsynced until setSync(true).
	 */
	public boolean isSync = false;
	/**
	 * Stays 0 until setLastDirectorySyncDate is called.
	 */
	public long lastDirectorySyncDate;

	/**
	 * Null until set, like chapterids and the Json string fields below, so readers must handle
	 * null.
	 */
	public String firstChapterUrl = null;
	// 图书信息
	public long udpateTime;
	public long releaseTime;
	public int signed;
	public long imageCount;
	public boolean isPublished;
	public long wordCount;
	public long bookShelfCount;
	public long chaperCount;
	public long readerCount;
	public long commentCount;
	public int order_type;
	public String summary;
	/**
	 * Kept as one string rather than a list; any splitting is left to callers.
	 */
	public String chapterids = null;
	public String guardInfoJson = null;
	public String cartoonInfoJson = null;
	public boolean starred;
	public int commented;
	public int shareCount;
	public String uid;
	public int rewardedCoins;
	/**
	 * guard_flag and user_guard_flag are independent booleans, and each setter touches only its
	 * own flag.
	 */
	public boolean guard_flag;
	public boolean user_guard_flag;

	public String booktagsJson = null;

	// 有无更新
	public int isupdate;
	// 加载状态，1 表示已加载
	public int loadstatus;

	public int upateread;

	public String lastChapterId;
	public String firstChapterId;

	public String authorJson = null;
	public String tagJson = null;

	public String getAuthorJson() {
		return authorJson;
	}

	public long getBookShelfCount() {
		return bookShelfCount;
	}

	public String getBooktagsJson() {
		return booktagsJson;
	}

	public String getCartoonInfoJson() {
		return cartoonInfoJson;
	}

	public long getChaperCount() {
		return chaperCount;
	}

	public String getChapterids() {
		return chapterids;
	}

	public long getCommentCount() {
		return commentCount;
	}

	/**
	 * Returns the millisecond clock value taken at construction unless setCreateTime replaced it.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public long getFavTime() {
		return favTime;
	}

	public String getFirstChapterId() {
		return firstChapterId;
	}

	public String getFirstChapterUrl() {
		return firstChapterUrl;
	}

	public String getGuardInfoJson() {
		return guardInfoJson;
	}

	public long getImageCount() {
		return imageCount;
	}

	public int getIsupdate() {
		return isupdate;
	}

	public String getLastChapterId() {
		return lastChapterId;
	}

	public long getLastDirectorySyncDate() {
		return lastDirectorySyncDate;
	}

	public String getLast_read_chapterid() {
		return last_read_chapterid;
	}

	public long getLastreadtime() {
		return lastreadtime;
	}

	public int getOrder_type() {
		return order_type;
	}

	public long getReaderCount() {
		return readerCount;
	}

	public long getReleaseTime() {
		return releaseTime;
	}

	public int getRewardedCoins() {
		return rewardedCoins;
	}

	public int getShareCount() {
		return shareCount;
	}

	public int getSigned() {
		return signed;
	}

	public String getSummary() {
		return summary;
	}

	public String getTagJson() {
		return tagJson;
	}

	public long getUdpateTime() {
		return udpateTime;
	}

	public String getUid() {
		uid = "uidxxxx";
		return uid;
	}

	public int getUpateread() {
		return upateread;
	}

	public long getWordCount() {
		return wordCount;
	}

	public long getloadtime() {
		return loadtime;
	}

	/**
	 * commented is an int, so only the value 1 reads as true here.
	 */
	public boolean isCommented() {
		return commented == 1;
	}

	/**
	 * Returns the raw int; isbookFav is the boolean view, and it is true only for 1.
	 */
	public int isFav() {
		return isFav;
	}

	public boolean isFinished() {
		return isFinished;
	}

	public boolean isGuard_flag() {
		return guard_flag;
	}

	/**
	 * Reads loadstatus, which setloadstatus writes as 1 or 0.
	 */
	public boolean isLoad() {
		return loadstatus == 1;
	}

	public boolean isPublished() {
		return isPublished;
	}

	public boolean isStarred() {
		return starred;
	}

	public boolean isSync() {
		return isSync;
	}

	public boolean isUser_guard_flag() {
		return user_guard_flag;
	}

	/**
	 * A value of 2 stored through setFav reads as not favourited here.
	 */
	public boolean isbookFav() {
		return isFav == 1;
	}

	public void setAuthorJson(String authorJson) {
		this.authorJson = authorJson;
	}

	public void setBookShelfCount(long bookShelfCount) {
		this.bookShelfCount = bookShelfCount;
	}

	public void setBooktagsJson(String booktagsJson) {
		this.booktagsJson = booktagsJson;
	}

	public void setCartoonInfoJson(String cartoonInfoJson) {
		this.cartoonInfoJson = cartoonInfoJson;
	}

	public void setChaperCount(long chaperCount) {
		this.chaperCount = chaperCount;
	}

	public void setChapterids(String chapterids) {
		this.chapterids = chapterids;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Stores true as 1 and false as 0, matching what isCommented tests for.
	 */
	public void setCommented(boolean commented) {
		this.commented = commented ? 1 : 0;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Accepts any int unchecked, unlike the boolean setters, so values other than 0 and 1 can be
	 * stored.
	 */
	public void setFav(int isFav) {
		this.isFav = isFav;
	}

	public void setFavTime(long favTime) {
		this.favTime = favTime;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}

	public void setFirstChapterId(String firstChapterId) {
		this.firstChapterId = firstChapterId;
	}

	public void setFirstChapterUrl(String firstChapterUrl) {
		this.firstChapterUrl = firstChapterUrl;
	}

	public void setGuardInfoJson(String guardInfoJson) {
		this.guardInfoJson = guardInfoJson;
	}

	public void setGuard_flag(boolean show_guard_flag) {
		this.guard_flag = show_guard_flag;
	}

	public void setImageCount(long imageCount) {
		this.imageCount = imageCount;
	}

	public void setIsupdate(int isupdate) {
		this.isupdate = isupdate;
	}

	public void setLastChapterId(String lastChapterId) {
		this.lastChapterId = lastChapterId;
	}

	public void setLastDirectorySyncDate(long lastDirectorySyncDate) {
		this.lastDirectorySyncDate = lastDirectorySyncDate;
	}

	public void setLast_read_chapterid(String last_read_chapterid) {
		this.last_read_chapterid = last_read_chapterid;
	}

	public void setLastreadtime(long lastreadtime) {
		this.lastreadtime = lastreadtime;
	}

	/**
	 * Converts the boolean to 1 or 0 so that isLoad, which compares against 1, reads it back
	 * correctly.
	 */
	public void setloadstatus(boolean loadstatus) {
		this.loadstatus = loadstatus ? 1 : 0;
	}

	public void setloadtime(long time) {
		loadtime = time;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public void setPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public void setReaderCount(long readerCount) {
		this.readerCount = readerCount;
	}

	public void setReleaseTime(long releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setRewardedCoins(int rewardedCoins) {
		this.rewardedCoins = rewardedCoins;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setSigned(int signed) {
		this.signed = signed;
	}

	public void setStarred(boolean starred) {
		this.starred = starred;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSync(boolean isSync) {
		this.isSync = isSync;
	}

	public void setTagJson(String tagJson) {
		this.tagJson = tagJson;
	}

	public void setUdpateTime(long udpateTime) {
		this.udpateTime = udpateTime;
	}

	public void setUpateread(int upateread) {
		this.upateread = upateread;
	}

	public void setUser_guard_flag(boolean show_guard_flag) {
		this.user_guard_flag = show_guard_flag;
	}

	public void setWordCount(long wordCount) {
		this.wordCount = wordCount;
	}
}
