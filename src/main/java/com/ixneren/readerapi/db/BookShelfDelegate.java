/*
 * Loads the bookshelf table into ShelfBook objects through a shared DBUtils. getBooks reads every
 * row and maps each one through getBookValues. Only after the cursor is closed does it ask the
 * app-wide book info manager to compute download info for each 17K book. getBookValues splits rows
 * on the booktype column: "0" rows become network books read from many columns with parse
 * fallbacks, and all others become local books identified by their path. BookShelfTable holds the
 * table and column names that the mapping relies on.
 */
package com.ixneren.readerapi.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BookShelfDelegate {
	private DBUtils DBUtil;

	public BookShelfDelegate(DBUtils DBUtil) {
		this.DBUtil = DBUtil;
	}

	/**
	 * Several column texts differ from their constant names (FILED_AUTHORPENNAME is
	 * "authorpanname", FILED_LASTREADCHAPTERID is "unreadchapterid"), so queries should use these
	 * constants rather than retyping column names.
	 */
	public static class BookShelfTable {
		public static final String TABLE_NAME = "bookshelf";

		public static final String FILED_UPDATE = "isupdate";
		public static final String FILED_ISAUTOPAY = "isautopay";// 是否自动扣费阅读
		public static final String FILED_BOOKID = "bookid";
		public static final String FILED_BOOKNAME = "bookname";
		public static final String FILED_AUTHORID = "authorId";

		public static final String FILED_CHAPTERCOUNT = "chapterCount";

		public static final String FILED_DOWNLOADCHAPTERCNT = "downloadchaptercnt";
		public static final String FILED_NEEDDOWNLOADTOTALCHAPTERCOUNT = "needdownloadtotalchaptercount";
		public static final String FILED_HASDOWNLOADCHAPTERCOUNT = "hasdownloadchaptercount";
		
		public static final String FILED_COVERIMAGEURL = "coverimageurl";
		public static final String FILED_AUTHORPENNAME = "authorpanname";
		public static final String FILED_LASTREADCHAPTERID = "unreadchapterid";
		public static final String FILED_ISTEMPADDFLAG = "istempaddflag";
		public static final String FILED_LASTUPDATECHAPTERID = "lastupdatechapterid";
		public static final String FILED_LASTUPDATECHAPTERDATE = "lastupdatechapterdate";
		public static final String FILED_UPDATE_CHAPTER_COUNT = "needupdatechaptercount";
		public static final String FILED_UNREADCHAPTERCOUNT = "unreadchaptercount";
		// 添加到书架上的日期
		public static final String FILED_CREATEDATE = "createdate";
		public static final String FILED_LASTREADCONTENT = "lastreadcontent";
		public static final String FILED_LASTREADTIME = "lastreadtime";

		public static final String FILED_BOOKPATH = "bookpath";		

		// 书的类型，"0" 为网络小说(17K)，其余按本地书籍处理
		public static final String FILED_BOOK_TYPE = "booktype";


	}

	/**
	 * Returns every shelf row. A query error stops reading and returns the books mapped so far,
	 * possibly none, never null.
	 */
	public List<ShelfBook> getBooks() {
		List<ShelfBook> shelfBooks = new ArrayList<ShelfBook>();
		String sql = "select * from " + BookShelfTable.TABLE_NAME;
		LogUtil.d(this, "getL17KShelfBooks sql = \n" + sql);

		Cursor c = null;
		try {
			c = DBUtil.getReadableDatabase().rawQuery(sql, null);
			while (c.moveToNext()) {
				shelfBooks.add(getBookValues(c));
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		// Download info is computed after the cursor is closed and only for 17K books; local books
		// are returned as read.
		for (ShelfBook book : shelfBooks){
			if(book.getBookType().equals(BookInfo.BookType.BookType_17K)){
				//计算下载信息。
				UpdateDownloadInfo(book);
			}
		}
		return shelfBooks;
	}
	
	/**
	 * Hands the ShelfBook's BookInfo to the app-wide book info manager, which does the
	 * calculation.
	 */
	private void UpdateDownloadInfo(ShelfBook book) {
		ReaderApp.getInstance().getBookInfoManager().calcDownloadInfo(book.getBookInfo());
	}

	/**
	 * Maps the current cursor row, so the caller must already have moved the cursor onto a row.
	 */
	private ShelfBook getBookValues(Cursor c) {
		ShelfBook item;
		String bookType = c
				.getString(c.getColumnIndexOrThrow(BookShelfTable.FILED_BOOK_TYPE));
		// Only the exact text "0" marks a network book; null or any other value, such as "1",
		// takes the local branch.
		if (bookType != null && bookType.equals("0")) {// 网络书籍
			item = new ShelfBook(BookInfo.BookType.BookType_17K);
			item.setBookId(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_BOOKID)));
			item.setBookName(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_BOOKNAME)));
			item.setAuthorId(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_AUTHORID)));
			item.setAuthorPenname(c
					.getString(c
							.getColumnIndexOrThrow(BookShelfTable.FILED_AUTHORPENNAME)));
			item.setCoverImageUrl(c
					.getString(c
							.getColumnIndexOrThrow(BookShelfTable.FILED_COVERIMAGEURL)));
			// Shelf rows carry no download position, so every 17K book read here starts at chapter
			// "0".
			item.setLastDownloadChapterId("0");
			try {
				item.setLastUpdateDate(Long.parseLong(c.getString(c
						.getColumnIndexOrThrow(BookShelfTable.FILED_LASTUPDATECHAPTERDATE))));
			} catch (Exception e) {
				// A missing or non-numeric update date becomes 0.
				item.setLastUpdateDate(0L);
			}
			String strIsAutoPay = c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_ISAUTOPAY));
			// Boolean.parseBoolean yields true only for "true" in any letter case; null or any
			// other text gives false.
			boolean isAutoPay = Boolean.parseBoolean(strIsAutoPay);
			item.setIsAutoPay(isAutoPay);
			String strLastReadTime = c.getString(c
					.getColumnIndex(BookShelfTable.FILED_LASTREADTIME));
			// A null or empty read time is treated as "0"; other non-numeric text leaves
			// lastReadTime at 0 through the empty catch below.
			if (strLastReadTime == null || strLastReadTime.equals("")) {
				strLastReadTime = "0";
			}
			long lastReadTime = 0;
			try {
				lastReadTime = Long.parseLong(strLastReadTime);
			} catch (Exception e) {
			}
			
			try {
				item.setChapterCount(Integer.parseInt(c.getString(c
						.getColumnIndexOrThrow(BookShelfTable.FILED_CHAPTERCOUNT))));
			} catch (Exception e) {
				item.setChapterCount(0);
			}
			// The update count starts out equal to the chapter count.
			item.setUpdateChapterCount(item.getChapterCount());
			item.setLastReadTime(lastReadTime);
			item.setLastReadChapterId(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_LASTREADCHAPTERID)));
			
			
			try {
				item.setUnReadChapterCount(Integer.parseInt(c.getString(c.getColumnIndexOrThrow(BookShelfTable.FILED_UNREADCHAPTERCOUNT))));
			} catch (Exception e) {
				// When the unread count cannot be parsed, the whole book is treated as unread:
				// every chapter counts as unread and the last read chapter resets to "0".
				item.setUnReadChapterCount(item.getChapterCount());
				item.setLastReadChapterId("0");
			}
			
			item.setLastReadContent(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_LASTREADCONTENT)));

		} else {// 本地书籍
			item = new ShelfBook(BookInfo.BookType.BookType_Local);
			// Local books use their file path as the id, so the bookid column is not read for
			// them.
			item.setBookId(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_BOOKPATH)));
			item.setBookName(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_BOOKNAME)));
			item.setAddShelfDate(Long.parseLong(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_CREATEDATE))));
			item.setBookPath(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_BOOKPATH)));
			item.setLastReadContent(c.getString(c
					.getColumnIndexOrThrow(BookShelfTable.FILED_LASTREADCONTENT)));
			String strLastReadTime = c.getString(c
					.getColumnIndex(BookShelfTable.FILED_LASTREADTIME));
			if (strLastReadTime == null || strLastReadTime.equals("")) {
				strLastReadTime = "0";
			}
			long lastReadTime = 0;
			try {
				lastReadTime = Long.parseLong(strLastReadTime);
			} catch (Exception e) {
			}
			item.setLastReadTime(lastReadTime);
		}

		// Runs after both branches, so for local books it replaces the add date parsed above with
		// createdate read as a long.
		item.setAddShelfDate(c.getLong(c
				.getColumnIndexOrThrow(BookShelfTable.FILED_CREATEDATE)));
		return item;
	}
}
