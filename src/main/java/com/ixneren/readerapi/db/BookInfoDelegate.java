/*
 * Reads and writes rows of the bookinfo table for BookInfo objects through a shared DBUtils. Each
 * write gets a writable database and continues only when DBUtil's write check passes. It then runs
 * inside a transaction that is marked successful only after its statement returns, so
 * endTransaction either commits or rolls back. constructContentValues and getBookValues are the
 * two halves of the row mapping: numbers are written as strings and parsed back with fallbacks.
 * Errors are printed or swallowed rather than thrown, so callers see only missing rows, nulls or
 * empty lists.
 */
package com.ixneren.readerapi.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is protected, so instances are created within the package or by subclasses; the
 * only state is the DBUtils passed in.
 */
public class BookInfoDelegate {
	
	private final DBUtils DBUtil;
	protected BookInfoDelegate(DBUtils DBUtil){
		this.DBUtil = DBUtil;
	}
	
	/**
	 * A null bookinfo, or a failure to open the database, returns silently. SQLiteDatabase.insert
	 * reports a rejected row by returning -1 rather than throwing, so the transaction still
	 * commits and the caller is not told.
	 */
	public void insertBook(BookInfo bookinfo) {
		
		if(bookinfo != null){
			SQLiteDatabase db = null;
			try{
				 db = DBUtil.getWritableDatabase();  
			}catch(Exception e){
				return;
			}
			if(DBUtil.checkOpenDatabaseforWrite(db)) {
				db.beginTransaction();
				try {
					
					ContentValues cvBook = constructContentValues(bookinfo);
					db.insert("bookinfo", null, cvBook);
					db.setTransactionSuccessful();  
				} catch(SQLException e){
					e.printStackTrace();
				}catch(Exception e){
				} finally {
					// When constructContentValues or insert throws, setTransactionSuccessful was
					// never reached, so endTransaction rolls the transaction back.
					db.endTransaction();
				}
			}
		}
	}
	
	
	/**
	 * Overwrites every mapped column of the row whose bookid equals the book's id; when no row
	 * matches, update changes nothing and no row is inserted.
	 */
	public void updateBookInfo(BookInfo bookinfo){
		if(bookinfo != null){
			SQLiteDatabase db = null;
			try{
				 db = DBUtil.getWritableDatabase();  
			}catch(Exception e){
				return;
			}
			if(DBUtil.checkOpenDatabaseforWrite(db)){
				db.beginTransaction();
				try {
					ContentValues cv = constructContentValues(bookinfo);
					
					db.update("bookinfo", cv, "bookid=?",
							new String[] { bookinfo.getBookId() });
					
					db.setTransactionSuccessful();  
				} catch (SQLException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}
	
	/**
	 * A null or empty bookId is ignored without touching the database.
	 */
	public void delBook(String bookId) {

		if (!StringUtil.isNullOrEmpty(bookId)) {
			String sql = "DELETE FROM bookinfo WHERE bookid = ?";
			SQLiteDatabase db = null;
			try {
				db = DBUtil.getWritableDatabase();
			} catch (Exception e) {
				return;
			}
			if (DBUtil.checkOpenDatabaseforWrite(db)) {
				db.beginTransaction();
				try {
					db.execSQL(sql, new Object[] { bookId });
					db.setTransactionSuccessful();
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}
	
	
	public List<BookInfo> getBooksInBatch(List<String> bookIds) {
		return null;
	}
	
	
	/**
	 * Returns the first matching row mapped through getBookValues, or null for a blank id, no
	 * match or any query error; the cursor is closed in every case.
	 */
	public BookInfo getBook(String bookId) {
		
		BookInfo info = null;
		if (!StringUtil.isNullOrEmpty(bookId)) {
			String SQL = "SELECT * FROM bookinfo WHERE bookid = ?";
			Cursor c = null;
			try {
				c = DBUtil.getReadableDatabase().rawQuery(SQL, new String[] { bookId });
				if (c.moveToNext()) {
					info = getBookValues(c);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		
		return info;
	}
	
	
	/**
	 * Collects the bookid column of every row. On a query error it returns what was read so far,
	 * possibly an empty list, never null.
	 */
	public List<String> getAllBookIds() {
		
		List<String> bookIds = new ArrayList<String>();
		
		String SQL = "SELECT bookid FROM bookinfo";
		Cursor c = null;
		try {
			c = DBUtil.getReadableDatabase().rawQuery(SQL, null);
			while(c.moveToNext()) {
				String bookId = c.getString(0);
				bookIds.add(bookId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookIds;
	}
	
	
	/**
	 * Chapter counts and lastupdatetime are stored as strings (12 becomes "12"), and the book type
	 * as its toString() text, which getBookValues hands back to the BookInfo constructor.
	 */
	private ContentValues constructContentValues(BookInfo bookinfo) {
		ContentValues cv = new ContentValues();
		cv.put("bookid", bookinfo.getBookId());
		cv.put("bookname", bookinfo.getBookName());
		cv.put("authorId", bookinfo.getAuthorId());
		cv.put("authorpenname", bookinfo.getAuthorPenname());
		cv.put("coverimageurl", bookinfo.getCoverImageUrl());
		cv.put("chaptercount", bookinfo.getChapterCount() + "");
		cv.put("bookpath", bookinfo.getBookPath());
		cv.put("booktype", bookinfo.getBookType().toString());
		cv.put("updatechaptercnt", bookinfo.getUdpateChapterCount() + "");
		cv.put("lastdownchapterId", bookinfo.getLastDownloadChapterID());
		cv.put("lastupdatetime", bookinfo.getLastUpdateTime() + "");
		return cv;
	}
	
	
	private BookInfo getBookValues(Cursor c) {
		BookInfo item = new BookInfo(c.getString(c.getColumnIndexOrThrow("booktype")));
		item.setBookId(c.getString(c.getColumnIndexOrThrow("bookid")));
		item.setBookName(c.getString(c.getColumnIndexOrThrow("bookname")));
		item.setAuthorId(c.getString(c.getColumnIndexOrThrow("authorId")));
		item.setAuthorPenname(c.getString(c.getColumnIndexOrThrow("authorpenname")));
		item.setCoverImageUrl(c.getString(c.getColumnIndexOrThrow("coverimageurl")));
		item.setBookPath(c.getString(c.getColumnIndexOrThrow("bookpath")));

		
		
		// A null or non-numeric stored count falls back to 0, so one bad value does not fail the
		// whole row.
		int chapterCount = 0;
		try {
			chapterCount = Integer.parseInt(c.getString(c.getColumnIndexOrThrow("chaptercount")));
		} catch(Exception e) {}
		item.setChapterCount(chapterCount);

		int updateChapterCount = 0;
		try {
			updateChapterCount = Integer.parseInt(c.getString(c.getColumnIndexOrThrow("updatechaptercnt")));
		} catch(Exception e) {}
		item.setUdpateChapterCount(updateChapterCount);
		// The same stored count feeds both update-count setters.
		item.setUpateChapterCountByDate(updateChapterCount);
		item.setLastDownloadChapterID(c.getString(c.getColumnIndexOrThrow("lastdownchapterId")));
		// Defaults to the current time, so a row whose lastupdatetime cannot be parsed reads as
		// just updated.
		long lastUpdateDate = System.currentTimeMillis();
		try {
			lastUpdateDate = Long.parseLong(c.getString(c.getColumnIndexOrThrow("lastupdatetime")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		item.setLastUpdateTime(lastUpdateDate);
		return item;
	}
	
	
	/**
	 * Replaces the given books in one transaction: a single DELETE first removes existing rows
	 * with any of their ids, then each book is inserted. For three books the statement is DELETE
	 * FROM bookinfo WHERE bookid in (?,?,?), with the ids bound in list order. A null list does
	 * nothing.
	 */
	public void insertBookInfoInBatch(List<BookInfo> bookInfoList) {
		
		if(bookInfoList != null){
			SQLiteDatabase db = null;
			try{
				 db = DBUtil.getWritableDatabase();  
			}catch(Exception e){
				return;
			}
			if(DBUtil.checkOpenDatabaseforWrite(db)) {
				db.beginTransaction();
					String sql = "DELETE FROM bookinfo WHERE bookid in (";
					Object[] bookIds = new Object[bookInfoList.size()];
					for(int i =0;i < bookInfoList.size();i++) {
						bookIds[i] = bookInfoList.get(i).getBookId();
						// Only the last placeholder goes without a trailing comma, which keeps the
						// list valid SQL.
						if(i < bookInfoList.size() - 1)
							sql += "?,";
						else 
							sql += "?";
						
					}
					sql += ")";
					LogUtil.t("SQL", sql);
					
					// A failing delete is only printed; the inserts below still run in the same
					// transaction.
					try {
						db.execSQL(sql, bookIds);
					}catch (SQLException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					for(BookInfo  bookInfo : bookInfoList) {
						// Each insert has its own catch, so one bad book does not stop the
						// remaining books from being inserted.
						try {
							ContentValues cvBook = constructContentValues(bookInfo);
							db.insert("bookinfo", null, cvBook);
						} catch (SQLException e) {
							e.printStackTrace();
						}catch (Exception e) {
							
						}
					}
					
				try {
					// The transaction is marked successful whatever failed above, so
					// endTransaction commits every delete and insert that did succeed.
					db.setTransactionSuccessful();
					} catch (SQLException e) {
					e.printStackTrace();
					} catch (Exception e) {
					} finally {
					
					db.endTransaction();
					}
			}
		}	
	}
	
}
