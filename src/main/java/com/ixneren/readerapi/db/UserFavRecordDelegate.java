/*
 * Stores and reads per-user book reading records in the SQLite table userreadrecord, where rows
 * are keyed by user id and book id. The write paths and several lookups take the user id from the
 * current account through ReaderApp, while other reads and deletes take an explicit userid. Insert
 * and update each check for an existing row through getUserFavRecord and hand off to one another,
 * so either call works as an upsert. Rows are turned into column values by constructContentValues
 * and back into UserFavRecord by getBookValues, and the two must agree on column names and text
 * formats. A static helper also copies a file into external storage.
 */
package com.ixneren.readerapi.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.UserFavRecord;
import com.ixneren.readerapi.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserFavRecordDelegate {
	/**
	 * Shared by every instance method; each call asks it for a database and closes only its own
	 * cursors, never the database.
	 */
	private final DBUtils DBUtil;

	public UserFavRecordDelegate(DBUtils DBUtil) {
		this.DBUtil = DBUtil;
	}

	/**
	 * Paging is done in Java, not with SQL LIMIT, so the cursor still steps over every skipped
	 * row. Returns false at once when receiveList is null or there is no current account id.
	 */
	public boolean loadUserFavRecords(int offset,
			int maxLoadRecordCount, List<UserFavRecord> receiveList) {
		if (receiveList == null
				|| StringUtil.isNullOrEmpty(ReaderApp
						.getInstance().getAccountUtil().getUcId())) {
			return false;
		}
		final String sql = "select * from userreadrecord where userid=? order by lastreadtime desc";
		// 行已取完、游标越过最后一行时返回 false
		boolean result = true;
		Cursor c = null;
		try {
			SQLiteDatabase db = this.DBUtil.getReadableDatabase();
			if (db != null) {
				c = db.rawQuery(sql, new String[] { ReaderApp.getInstance()
						.getAccountUtil().getUcId() });
				int count = 0;
				int record = 0;
				while (c.moveToNext()) {
					// Post-increment makes tmp the zero-based index of the current row; with
					// offset 2, rows 0 and 1 are skipped and row 2 is the first one loaded.
					int tmp = count++;
					if (tmp < offset) {
						continue;
					}
					// The limit is checked only after the cursor has moved onto a new row, and
					// that row is not loaded. With 9 rows, offset 6 and max 3, rows 6 to 8 are
					// added, moveToNext then fails, and the method returns false. A max of 0
					// breaks on the first row that is not skipped, so nothing is added.
					if (record >= maxLoadRecordCount) {
						break;
					}
					UserFavRecord favRecord = getBookValues(c);
					receiveList.add(favRecord);
					record++;
				}
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// False is returned only when the rows ran out and the cursor is past the final row.
			// With 10 rows, offset 6 and max 3, rows 6 to 8 are added, the break happens on row 9
			// (not loaded), and the method returns true.
			if (c != null && c.isAfterLast()) {
				result = false;
			}
			if (c != null) {
				c.close();
			}
		}
		return result;
	}

	/**
	 * Deletes the current account's rows for every listed book id and then inserts each record,
	 * all in one transaction. The transaction is committed only when every insert succeeded;
	 * otherwise endTransaction rolls everything back, including the delete.
	 */
	public void insertUserFavRecordInBatch(List<UserFavRecord> records) {
		if (records == null || records.size() == 0)
			return;

		SQLiteDatabase db = null;
		try {
			db = this.DBUtil.getWritableDatabase();
		} catch (Exception e) {
			return;
		}
		if (this.DBUtil.checkOpenDatabaseforWrite(db)) {
			db.beginTransaction();
			// 批量添加先删除
			String sql = "DELETE FROM userreadrecord WHERE userid=? and bookid in (";
			// Placeholders and args line up by position: args[0] is the user id and args[i + 1] is
			// the i-th book id. For 3 records the clause becomes "bookid in (?,?,?)" with 4 args.
			final Object[] args = new Object[records.size() + 1];
			args[0] = ReaderApp.getInstance().getAccountUtil().getUcId();
			for (int i = 0; i < records.size(); i++) {
				if (i < records.size() - 1) {
					sql += "?,";
				} else {
					sql += "?";
				}
				args[i + 1] = records.get(i).getBookId();
			}
			sql += ")";

			try {
				db.execSQL(sql, args);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 后添加记录
			boolean allInserted = true;
			for (final UserFavRecord r : records) {
				try {
					final ContentValues cv = constructContentValues(r);
					// insert reports failure by returning -1 instead of throwing, so that result
					// is checked as well as exceptions.
					if (db.insert("userreadrecord", null, cv) == -1) {
						allInserted = false;
					}
				} catch (SQLException e) {
					allInserted = false;
					e.printStackTrace();
				} catch (Exception e) {
					allInserted = false;
					e.printStackTrace();
				}
			}
			try {
				if (allInserted) {
					db.setTransactionSuccessful();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Inserts only when no row exists yet for this book and the current account; otherwise it
	 * delegates to updateUserFavRecord. Both methods run the same lookup with opposite tests, so
	 * each hands off to the other only when the row's state does not match its own case.
	 */
	public void insertUserFavRecord(final UserFavRecord record) {
		if (record == null) {
			return;
		}

		if (getUserFavRecord(record) != null) {
			updateUserFavRecord(record);
		} else {
			SQLiteDatabase db = null;
			try {
				db = this.DBUtil.getWritableDatabase();
			} catch (Exception e) {
				return;
			}
			if (this.DBUtil.checkOpenDatabaseforWrite(db)) 
			{
				db.beginTransaction();
				try
				{
					final ContentValues cv = constructContentValues(record);
					db.insert("userreadrecord", null, cv);
					db.setTransactionSuccessful();
				}catch (SQLException e) 
				{
					e.printStackTrace();
				}catch (Exception e) 
				{
					e.printStackTrace();
				}finally
				{
					db.endTransaction();
				}
			}
		}
	}

	/**
	 * Overwrites every column of the row matched on book id and current account id, using the same
	 * values an insert would write.
	 */
	public void updateUserFavRecord(final UserFavRecord record) {
		if (record == null) {
			return;
		}
		if (getUserFavRecord(record) == null) {
			insertUserFavRecord(record);
		} else {
			SQLiteDatabase db = null;
			try {
				db = this.DBUtil.getWritableDatabase();
			} catch (Exception e) {
				return;
			}
			if (this.DBUtil.checkOpenDatabaseforWrite(db)) 
			{
				db.beginTransaction();
				try {
					final ContentValues cv = constructContentValues(record);
					db.update("userreadrecord", cv, "bookid=? and userid=?",
							new String[] { record.getBookId(),
									ReaderApp.getInstance().getAccountUtil()
									.getUcId() });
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

	/**
	 * Deletes a single row by the ids it is given, not by the current account id. Null or empty
	 * ids make it a no-op.
	 */
	public void delUserFavRecord(String userid, String bookid) {
		if (StringUtil.isNullOrEmpty(userid)
				|| StringUtil.isNullOrEmpty(bookid)) {
			return;
		}
		final String sql = "DELETE FROM userreadrecord WHERE bookid = ? AND userid=?";

		SQLiteDatabase db = null;
		try {
			db = this.DBUtil.getWritableDatabase();
		} catch (Exception e) {
			return;
		}
		if (this.DBUtil.checkOpenDatabaseforWrite(db)) {
			db.beginTransaction();

			try {
				db.execSQL(sql, new Object[] { bookid, userid });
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

	/**
	 * Matches on the record's book id and the current account id; the record's own userId is
	 * ignored. Returns null when either id is missing, when no row matches, or on any exception,
	 * and reads only the first matching row.
	 */
	public UserFavRecord getUserFavRecord(final UserFavRecord record) {
		if (record == null
				|| StringUtil.isNullOrEmpty(record.getBookId())
				|| StringUtil.isNullOrEmpty(ReaderApp.getInstance()
						.getAccountUtil().getUcId())) {
			return null;
		}

		final String sql = "SELECT * FROM userreadrecord WHERE bookid = ? AND userid=?";
		Cursor c = null;
		try {
			UserFavRecord item = null;
			final SQLiteDatabase db = this.DBUtil.getReadableDatabase();

			c = db.rawQuery(sql, new String[] { record.getBookId(),
					ReaderApp.getInstance().getAccountUtil().getUcId() });

			if (c.moveToNext()) {
				item = getBookValues(c);
			}

			return item;
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Returns the rows in no set order. An empty id gives an empty list, and an error partway
	 * through leaves in the list the rows read before it.
	 */
	public List<UserFavRecord> getUserFavRecords(String userid) {
		if (StringUtil.isNullOrEmpty(userid)) {
			return new ArrayList<UserFavRecord>();
		}
		final List<UserFavRecord> datas = new ArrayList<UserFavRecord>();
		final String sql = "SELECT * FROM userreadrecord WHERE userid = ?";
		Cursor c = null;
		try {
			final SQLiteDatabase db = this.DBUtil.getReadableDatabase();

			c = db.rawQuery(sql, new String[] { userid });
			while (c.moveToNext()) {
				datas.add(getBookValues(c));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return datas;
	}

	public List<UserFavRecord> getUser17KFavRecords(String userid) {
		if (StringUtil.isNullOrEmpty(userid)) {
			return new ArrayList<UserFavRecord>();
		}
		final List<UserFavRecord> datas = new ArrayList<UserFavRecord>();
		// The book type is put into the SQL as literal text, and it matches because
		// constructContentValues stores getBookType().toString().
		final String sql = "SELECT * FROM userreadrecord WHERE userid = ? and booktype = '"
				+ BookInfo.BookType.BookType_17K.toString() + "'";
		Cursor c = null;
		try {
			final SQLiteDatabase db = this.DBUtil.getReadableDatabase();

			c = db.rawQuery(sql, new String[] { userid });
			while (c.moveToNext()) {
				datas.add(getBookValues(c));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return datas;
	}

	/**
	 * Removes only the given user's rows of the BookType_17K type; rows of other types stay.
	 */
	public void delete17KShelfFavRecordsByUserId(String userid) {
		if (StringUtil.isNullOrEmpty(userid)) {
			return;
		}
		final String sql = "DELETE FROM userreadrecord WHERE userid=? and booktype ='"
				+ BookInfo.BookType.BookType_17K.toString() + "'";

		SQLiteDatabase db = null;
		try {
			db = this.DBUtil.getWritableDatabase();
		} catch (Exception e) {
			return;
		}
		if (this.DBUtil.checkOpenDatabaseforWrite(db)) {
			db.beginTransaction();

			try {
				db.execSQL(sql, new Object[] { userid });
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

	/**
	 * Returns 0 for an empty id, when the database cannot be opened, or when the query fails.
	 */
	public int getRecordCount(String userid) {
		if (StringUtil.isNullOrEmpty(userid)) {
			return 0;
		}
		int i = 0;
		final String SQL = "select count(*) from userreadrecord WHERE userid = ?";
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = this.DBUtil.getWritableDatabase();
		} catch (Exception e) {
			return i;
		}
		if (this.DBUtil.checkOpenDatabaseforWrite(db)) {
			try {
				c = db.rawQuery(SQL, new String[] { userid });
				// count(*) always yields exactly one row, so the result of moveToFirst is not
				// checked.
				c.moveToFirst();
				i = c.getInt(0);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}

		}
		return i;
	}

	/**
	 * Same lookup as getUserFavRecord but with ids supplied by the caller; any error is logged and
	 * null is returned.
	 */
	public UserFavRecord getUserReadRecord(String bookid, String userid) {

		if (StringUtil.isNullOrEmpty(userid)
				|| StringUtil.isNullOrEmpty(bookid)) {
			return null;
		}
		final String sql = "SELECT * FROM userreadrecord WHERE bookid = ? AND userid=?";
		UserFavRecord item = null;
		Cursor c = null;
		try {
			final SQLiteDatabase db = this.DBUtil.getReadableDatabase();

			c = db.rawQuery(sql, new String[] { bookid, userid });

			if (c.moveToNext()) {
				item = getBookValues(c);
			}
		} catch (Exception ex) {
			item = null;
			ex.printStackTrace();

		} finally {
			if (c != null) {
				c.close();
			}
		}
		return item;
	}

	/**
	 * userid always comes from the current account, so a record is written under that account
	 * whatever its own userId holds. isautopay is stored as the text "true" or "false" so that
	 * getBookValues can read it back with Boolean.parseBoolean.
	 */
	private ContentValues constructContentValues(UserFavRecord record) {
		final ContentValues cv = new ContentValues();
		cv.put("userid", ReaderApp.getInstance().getAccountUtil().getUcId());
		cv.put("bookid", record.getBookId());
		cv.put("lastreadcontent",
				record.getLastReadContent());
		cv.put("unreadchaptercount",
				record.getUnReadChapterCount());
		cv.put("unreadchapterid",
				record.getLastReadChapterId());
		cv.put("lastreadtime",
				record.getLastReadTime());
		cv.put("isautopay",
				record.isAutoPay() ? "true" : "false");
		cv.put("createdate",
				record.getCreateDate());
		cv.put("booktype", record
				.getBookType().toString());
		return cv;
	}

	/**
	 * getColumnIndexOrThrow throws when a column is missing, and the callers' catch blocks absorb
	 * that. booktype goes back through BookType.valueOf, which needs the stored text to be the
	 * name of an enum constant.
	 */
	private UserFavRecord getBookValues(Cursor c) {
		final UserFavRecord item = new UserFavRecord(null);
		item.setUserId(c.getString(c.getColumnIndexOrThrow("userid")));
		item.setBookId(c.getString(c.getColumnIndexOrThrow("bookid")));
		item.setCreateDate(c.getLong(c.getColumnIndexOrThrow("createdate")));
		item.setLastReadContent(c.getString(c.getColumnIndexOrThrow("lastreadcontent")));
		item.setUnReadChapterCount(c.getInt(c.getColumnIndexOrThrow("unreadchaptercount")));
		item.setLastReadChapterId(c.getString(c.getColumnIndexOrThrow("unreadchapterid")));
		item.setLastReadTime(c.getLong(c.getColumnIndex("lastreadtime")));
		item.setAutoPay( Boolean.parseBoolean(c.getString(c.getColumnIndexOrThrow("isautopay"))));
		item.setBookType(BookInfo.BookType.valueOf(c.getString(c.getColumnIndexOrThrow("booktype"))));
		return item;
	}

	/** 复制文件到外部存储下的目标路径
	 */
    public static void  copyfile(File fromFile, String toPath, Boolean rewrite  ) {
	      
	    // Returns without copying if the source is missing, is not a regular file, or cannot be
	    // read. toPath is resolved relative to the external storage root.
	    if(!fromFile.exists() || !fromFile.isFile()  || !fromFile.canRead()){
	        return;   
	    }
	    //获取sd卡路径
	    File toFile = new File(Environment.getExternalStorageDirectory() , toPath);
	    
	    // Creates any missing parent directories; the result of mkdirs is not checked.
	    if(!toFile.getParentFile().exists()){   
	    	toFile.getParentFile().mkdirs();   
	    }  
	      
	    // With rewrite true, an existing target is deleted and copied afresh. With false, an
	    // existing target is kept and nothing is copied.
	    if(toFile.exists() && rewrite ){   
	    	toFile.delete();     
	    }    
	    if(toFile.exists() && !rewrite ){
	        return;
	    }
	    //开始复制文件
	    try (FileInputStream   fosfrom = new FileInputStream(fromFile);   
	    	FileOutputStream   fosto = new FileOutputStream(toFile)) {   
	        
	        // Copies in 1024-byte chunks until read returns -1. Try-with-resources closes both
	        // streams even when a read or write throws, and the exception is then swallowed, so
	        // the method returns normally.
	        byte bt[] = new byte[1024];   
	        int c;   
	        while ((c = fosfrom.read(bt)) > 0) {   
	            fosto.write(bt, 0, c);    
	        }   
	    }catch(Exception ex){
	   
	    } 
    }

}
