/*
 * Represents one book on a user's shelf by pairing a BookInfo, holding the book's own data, with a
 * UserFavRecord, holding the user's reading state for it. Almost every accessor forwards to one of
 * the two parts and guards against that part being null: getters then fall back to "", 0, false or
 * BookType_17K, and setters do nothing. Book type and id come from the BookInfo side, and equality
 * uses both, so the same id under different types gives two distinct shelf entries.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class ShelfBook implements Serializable {
	private static final long serialVersionUID = 2305949272590612497L;

	private BookInfo mBookInfo;
	private UserFavRecord mReadInfo;

	/**
	 * Builds both parts with the same type, so a new entry starts consistent; ids and other fields
	 * are left for the setters.
	 */
	public ShelfBook(BookInfo.BookType bookType) {
		super();
        this.mReadInfo = new UserFavRecord(bookType);
        this.mBookInfo = new BookInfo(bookType);
	}

	/**
	 * Either argument may be null; the null-guarded accessors then return their defaults instead
	 * of throwing.
	 */
	public ShelfBook(UserFavRecord readInfo, BookInfo bookInfo) {
		super();
        this.mReadInfo = readInfo;
		this.mBookInfo = bookInfo;
	}

    public String getBookName() {
        if( this.mBookInfo != null ){
            return this.mBookInfo.getBookName();
        }
        return "";
    }

    public String getBookId(){
        if( this.mBookInfo != null ){
            return this.mBookInfo.getBookId();
        }
        return "";
    }

    public String getAuthorId(){
        if( this.mBookInfo != null ){
            return this.mBookInfo.getAuthorId();
        }
        return "";
    }

    public String getAuthorName(){
        if( this.mBookInfo != null ){
            return this.mBookInfo.getAuthorPenname();
        }
        return "";
    }

    public String getCoverImageUrl(){
        if( this.mBookInfo != null ){
            return this.mBookInfo.getCoverImageUrl();
        }
        return "";
    }

    /**
     * The shelf-add date is the record's createDate, with 0 when there is no record.
     */
    public long getAddShelfDate(){
        if( this.mReadInfo != null ){
            return this.mReadInfo.getCreateDate();
        }
        return 0;
    }

    public String getUserId(){
        if( this.mReadInfo != null ){
            return mReadInfo.getUserId();
        }
        return "";
    }

    public long getLastReadTime(){
        if( this.mReadInfo != null ){
            return mReadInfo.getLastReadTime();
        }
        return 0;
    }

    public boolean isAutoPay(){
        if( this.mReadInfo != null ){
            return mReadInfo.isAutoPay();
        }
        return false;
    }

    /**
     * UserFavRecord already turns a null stored text into "", so this returns "" in both the
     * missing-record and missing-text cases.
     */
    public String getLastReadContent(){
        if( this.mReadInfo != null ){
            return mReadInfo.getLastReadContent();
        }
        return "";
    }

    public int getUnReadChapterCount(){
        if( this.mReadInfo != null ){
            return mReadInfo.getUnReadChapterCount();
        }
        return 0;
    }

    public String getLastReadChapterId(){
        if( this.mReadInfo != null ){
            return this.mReadInfo.getLastReadChapterId();
        }
        return "";
    }

    public int getChapterCount(){
        if( this.mBookInfo != null ){
            return this.mBookInfo.getChapterCount();
        }
        return 0;
    }


	/**
	 * The id is written into both parts so the record and the book keep naming the same book.
	 */
	public void setBookId(String bookId) {
        if( this.mReadInfo != null ){
            mReadInfo.setBookId( bookId );
        }
        if( this.mBookInfo != null ){
            mBookInfo.setBookId( bookId );
        }
    }

    public void setBookName(String bookName) {
        if( this.mBookInfo != null ){
            mBookInfo.setBookName( bookName );
        }
    }

    public void setAuthorId(String authorId) {
        if( this.mBookInfo != null ){
            mBookInfo.setAuthorId( authorId );
        }
    }

    public void setAuthorPenname(String authorPenname) {
        if( this.mBookInfo != null ){
            mBookInfo.setAuthorPenname( authorPenname );
        }
    }

    public void setCoverImageUrl(String coverImageUrl) {
        if( this.mBookInfo != null ){
            mBookInfo.setCoverImageUrl( coverImageUrl );
        }
    }

    public void setChapterCount(int chapterCount) {
        if( this.mBookInfo != null ){
            mBookInfo.setChapterCount( chapterCount );
        }
    }

    public void setBookPath(String path) {
        if( this.mBookInfo != null ){
            mBookInfo.setBookPath( path );
        }
    }
	
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o == null || (o instanceof ShelfBook) == false) {
			return false;
		}

        ShelfBook other = (ShelfBook) o;
        // Example: with no BookInfo, both sides report BookType_17K and id "", so two such entries
        // are equal. Type is compared by identity, which works because each enum constant is a
        // single instance.
        return other.getBookType() == this.getBookType() && this.getBookId().equals( other.getBookId() );
	}

	public int hashCode() {
		String bookId = this.getBookId();
		BookInfo.BookType bookType = this.getBookType();
		int result = bookType != null ? bookType.hashCode() : 0;
		// Combines the two fields equals compares, as 31 * typeHash + idHash, with a null field
		// contributing 0.
		return 31 * result + (bookId != null ? bookId.hashCode() : 0);
	}

	public UserFavRecord getReadInfo() {
		return mReadInfo;
	}

	public BookInfo getBookInfo() {
		return mBookInfo;
	}

	/**
	 * Replaces only the book side; the read record and its type are left as they are, so its
	 * bookId can then differ from the new BookInfo's.
	 */
	public void setBookInfo(BookInfo mBookInfo) {
		this.mBookInfo = mBookInfo;
	}

    public void setAddShelfDate(long time){
        if( this.mReadInfo != null ){
            this.mReadInfo.setCreateDate( time );
        }
    }

    public void setUnReadChapterCount(int unReadChapterCount){
        if( this.mReadInfo != null ){
            this.mReadInfo.setUnReadChapterCount( unReadChapterCount );
        }
    }

    public void setIsAutoPay(boolean isAutoPay){
        if( this.mReadInfo != null ){
            this.mReadInfo.setAutoPay( isAutoPay );
        }
    }

    public void setLastReadContent(String body){
        if( this.mReadInfo != null ){
            this.mReadInfo.setLastReadContent( body );
        }
    }

    public void setLastReadChapterId(String lastReadChapterId){
        if( this.mReadInfo != null ){
            this.mReadInfo.setLastReadChapterId( lastReadChapterId );
        }
    }

    public void setLastReadTime(long lastReadTime){
        if( this.mReadInfo != null ){
            this.mReadInfo.setLastReadTime( lastReadTime );
        }
    }

    /**
     * Taken from BookInfo only; the UserFavRecord's own type is not consulted here, and
     * setBookType below likewise updates only BookInfo.
     */
    public BookInfo.BookType getBookType(){
        if( this.mBookInfo != null ){
            return this.mBookInfo.getBookType();
        }
        return BookInfo.BookType.BookType_17K;
    }

    public void setBookType(BookInfo.BookType bookType){
        if( this.mBookInfo != null ){
            this.mBookInfo.setBookType( bookType );
        }
    }

    public String getBookPath(){
        if( this.mBookInfo != null ){
            return mBookInfo.getBookPath();
        }
        return "";
    }

    /**
     * Returns the last read chapter, the same value as getLastReadChapterId, not the last
     * downloaded one.
     */
    public String getLastChapterId(){
        if( this.mReadInfo != null ){
            return mReadInfo.getLastReadChapterId();
        }
        return "";
    }

    /**
     * Writes BookInfo's count of newly added chapters; getUnReadChapterCount is a separate figure
     * kept on the read record.
     */
    public void setUpdateChapterCount(int num){
        if( this.mBookInfo != null ){
            mBookInfo.setUdpateChapterCount( num  );
        }
    }

    public int getUpdateChapterCount( ){
        if( this.mBookInfo != null ){
           return mBookInfo.getUdpateChapterCount();
        }
        return 0;
    }

    /**
     * Stores the count of chapters added since the last reading date, also on BookInfo.
     */
    public void setUpdateChapterCountByDate(int num){
        if( this.mBookInfo != null ){
            mBookInfo.setUpateChapterCountByDate( num );
        }
    }

    public int getUpdateChapterCountByDate(  ){
        if( this.mBookInfo != null ){
            return mBookInfo.getUpateChapterCountByDate();
        }
        return 0;
    }

    /**
     * Reads BookInfo's lastUpdateTime, the time of the newest chapter update, with 0 as default.
     */
    public long getLastUpdateDate(){
        if( this.mBookInfo != null ){
            return mBookInfo.getLastUpdateTime();
        }
        return 0L;
    }

    public void setLastUpdateDate(long updateDate){
        if( this.mBookInfo != null ){
            mBookInfo.setLastUpdateTime( updateDate );
        }
    }

	public void setLastDownloadChapterId(String chapterId) {
		if( this.mBookInfo != null ){
			mBookInfo.setLastDownloadChapterID( chapterId );
		}
	}

	/**
	 * Returns the last downloaded chapter id.
	 */
	public String getLastDownloadChapterId() {
		if( this.mBookInfo != null ){
			return mBookInfo.getLastDownloadChapterID();
		}
		return "";
	}

}
