/*
 * Reads and writes reading-history rows in the History table of HistoryHelper, mapping each row to
 * a ReaderHistoryBean through getHistory. Each method opens its own HistoryHelper connection and
 * closes it before returning. add replaces any row with the same path, update edits the row found
 * by path or inserts one, and the delete methods remove rows by path or by bookid.
 * getAllReadHistory loads every row, then, when external storage is mounted, removes rows whose
 * file is gone from both the list and the table.
 */
package com.ixneren.readerapi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.readerapi.beans.ReaderHistoryBean;

import java.io.File;
import java.util.ArrayList;

public class HistoryManagement {
	static final String TAG = "HistoryManagement";
	/**
	 * <br>功能简述:获取阅读历史
	 * <br>功能详细描述:读取历史阅读
	 * @param context
	 * @param historys
	 */
	public static void getAllReadHistory(Context context , ArrayList<ReaderHistoryBean> historys){
		loadAllHistory(context, historys);		
		Log.v(TAG, "Read history record count: "+historys.size());
		// The file check runs only while storage is mounted. Otherwise books on unmounted storage
		// would look missing, and their rows would be deleted.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			checkBooks(context, historys);
		}
	}
	/**<br>功能简述:检查历史阅读文件是否存在，不存在的删除记录
	 * @param context
	 * @param historys
	 */
	private static void checkBooks(Context context , ArrayList<ReaderHistoryBean> historys){
		if(historys.size() != 0){
			// Missing entries are gathered here and removed after the loop, because removing from
			// historys while iterating over it would throw ConcurrentModificationException.
			ArrayList<ReaderHistoryBean> temp = null;
			for(ReaderHistoryBean rh : historys){
				File file = new File(rh.getFullpath());
				if(!file.exists()){
					if(temp == null) temp = new ArrayList<ReaderHistoryBean>();
					temp.add(rh);
					// The row is deleted by path, so every stored row sharing that path is removed
					// as well.
					HistoryManagement.deleteHistory(context, rh);
				}
			}
			if(temp != null){
				historys.removeAll(temp);
			}
		}
	}
	/**
	 * <br>功能简述:加载阅读记录
	 * @param context context
	 * @param historys 历史记录集合
	 */
	private static void loadAllHistory(Context context , ArrayList<ReaderHistoryBean> historys){
		HistoryHelper helper = new HistoryHelper(context);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = helper.getWritableDatabase();
			// The query has no ORDER BY, so beans are appended to historys in whatever order the
			// cursor returns the rows.
			cursor = db.rawQuery("select * from "+HistoryHelper.HISTORY_TABLE_NAME, null);
			if(cursor != null &&  cursor.moveToFirst()){
				do{
					historys.add(getHistory(cursor));
				}while(cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(SQLiteException e){
			// On a read error the cursor and database are closed, and onDeleteTable drops and
			// recreates the table empty. Beans added before the error stay in historys.
			if(db != null){
				if(cursor != null){
					cursor.close();
				}
				db.close();
			}
			// 数据库读取出错时删除并重建历史阅读表
			helper.onDeleteTable(HistoryHelper.HISTORY_TABLE_NAME);
		}
	}
	/**
	 * <br>功能简述:根据游标得到书籍信息
	 * @param cursor
	 * @return
	 */
	private static ReaderHistoryBean getHistory(Cursor cursor){
		// Reads the cursor's current row by column name. The cursor must come from select * on
		// History so that every column index exists.
		ReaderHistoryBean rh = new ReaderHistoryBean();
		rh.setId( cursor.getInt(cursor.getColumnIndex(HistoryHelper.HISTORY_ID)));
		rh.setFullpath( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_PATH)));
		// Locked is stored as 1 or 0, and any nonzero value maps to true.
		rh.setLocked( cursor.getInt( cursor.getColumnIndex(HistoryHelper.HISTORY_LOCKED)) != 0);
		rh.setPassword( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_PASSWORD)));
		rh.setBookName( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_BOOK_NAME)));
		rh.setBookCover( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_BOOK_COVER)));
		rh.setLastReadFile( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_LAST_READ_FILE)));

		rh.setLastReaderPosition( cursor.getInt( cursor.getColumnIndex(HistoryHelper.HISTORY_OFFSET)));
		rh.setFilesize( cursor.getInt( cursor.getColumnIndex(HistoryHelper.HISTORY_FILE_SIZE)));
		rh.setDocmentsize( cursor.getInt( cursor.getColumnIndex(HistoryHelper.HISTORY_DOCUMENT_SIZE)));
		rh.setAuthor( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_AUTHOR)));
		rh.setPublish( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_PUBLISHER)));
		rh.setDescribe( cursor.getString( cursor.getColumnIndex(HistoryHelper.HISTORY_DESCRIBE)));
		rh.setEncoding( cursor.getInt( cursor.getColumnIndex(HistoryHelper.HISTORY_ENCODING)));
		rh.setBom( cursor.getInt( cursor.getColumnIndex(HistoryHelper.HISTORY_BOM_LENTH)));							
		// The update time is read as text and parsed to a long, so a null value in this column
		// makes Long.parseLong throw.
		rh.setUpdatetime( Long.parseLong(cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_UPDATE_TIME))));
		rh.setChapterCount(cursor.getInt(cursor.getColumnIndex(HistoryHelper.HISTORY_CHAPTERCOUNT)));
		// The bookid column is declared INTEGER but is read back as a String.
		rh.setBookid(cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_BOOKID)));
		if(TextUtils.isEmpty(rh.getBookName())){
		}
		return rh;
	}

	/**
	 * <br>功能简述:找到最新浏览的记录
	 * @param context
	 * @return
	 */
	public static ReaderHistoryBean getLastHistory(Context context){
		HistoryHelper helper = new HistoryHelper(context);
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from "+ HistoryHelper.HISTORY_TABLE_NAME, null);
			// Takes the last row the query returns. If that record has an empty path or a path
			// ending in .html, the method returns null instead of the bean.
			if(cursor != null &&  cursor.moveToLast()){
				ReaderHistoryBean history = getHistory(cursor);
				cursor.close();
				db.close();
				String path = history.getFullpath();
				if(TextUtils.isEmpty(path)){
					return null;
				}
				if(path.endsWith(".html")){
					return null;
				}else{
					return history;
				}
			}
			if(cursor != null){
				cursor.close();
			}
			db.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * <br>功能简述:判断是否有历史记录
	 * @param context
	 * @return
	 */
	public static boolean hasHistory(Context context){
		// A positive first count returns true at once. Otherwise the count is read a second time,
		// and that second result decides the answer.
		if(getHistoryCount(context) <= 0){
			Log.v(TAG, "Read history record maybe is loss and it need load from backup");
			int count = getHistoryCount(context);
			Log.v(TAG, "It load history from backup after and read history record count: "+count);
			return count > 0;
		}else{
			return true;
		}
	}
	/**
	 * <br>功能简述:得到历史记录数量
	 * @param context
	 * @return
	 */
	private static int getHistoryCount(Context context){
		HistoryHelper helper = new HistoryHelper(context);
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from "+ HistoryHelper.HISTORY_TABLE_NAME, null);
			// moveToFirst fails on an empty table, so an empty table, a missing table and a read
			// error all give 0.
			if(cursor != null &&  cursor.moveToFirst()){
				int result = cursor.getCount();
				cursor.close();
				db.close();
				return result;
			}
			if(cursor != null){
				cursor.close();
			}
			db.close();
		}catch(SQLiteException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * <br>功能简述:添加历史记录
	 * @param context
	 * @param rh
	 */
	public static final void add(Context context , ReaderHistoryBean rh){
		if(rh != null){
			HistoryHelper helper = new HistoryHelper(context);
			SQLiteDatabase db = helper.getWritableDatabase();
			// The delete and the insert run in one transaction. Every earlier row with this path
			// is replaced by one new row, which gets a new id and the current time as its update
			// time.
			db.beginTransaction();
			try {
				db.delete(HistoryHelper.HISTORY_TABLE_NAME, HistoryHelper.HISTORY_PATH +" = ?", new String[]{rh.getFullpath()});
				ContentValues cv = new ContentValues();
				cv.put(HistoryHelper.HISTORY_PATH, rh.getFullpath());
				// Locked is written as the text 1 or 0. SQLite's INTEGER affinity stores it as a
				// number, which getHistory reads with getInt.
				cv.put(HistoryHelper.HISTORY_LOCKED, rh.isLocked()?"1":"0");
				cv.put(HistoryHelper.HISTORY_PASSWORD, rh.getPassword());

				cv.put(HistoryHelper.HISTORY_BOOK_NAME, rh.getBookName());
				cv.put(HistoryHelper.HISTORY_BOOK_COVER, rh.getBookCover());
				cv.put(HistoryHelper.HISTORY_LAST_READ_FILE, rh.getLastReadFile());

				cv.put(HistoryHelper.HISTORY_OFFSET, rh.getLastReaderPosition());
				cv.put(HistoryHelper.HISTORY_FILE_SIZE, rh.getFilesize());
				cv.put(HistoryHelper.HISTORY_DOCUMENT_SIZE, rh.getDocmentsize());
				cv.put(HistoryHelper.HISTORY_AUTHOR, rh.getAuthor());
				cv.put(HistoryHelper.HISTORY_PUBLISHER, rh.getPublish());
				cv.put(HistoryHelper.HISTORY_DESCRIBE, rh.getDescribe());
				cv.put(HistoryHelper.HISTORY_ENCODING, rh.getEncoding());
				cv.put(HistoryHelper.HISTORY_BOM_LENTH, rh.getBom());
				cv.put(HistoryHelper.HISTORY_UPDATE_TIME, System.currentTimeMillis());
				cv.put(HistoryHelper.HISTORY_CHAPTERCOUNT, rh.getChapterCount());
				cv.put(HistoryHelper.HISTORY_BOOKID, rh.getBookid());
				db.insert(HistoryHelper.HISTORY_TABLE_NAME, "", cv);
				db.setTransactionSuccessful();
			} finally{
				// If a put or the insert throws before setTransactionSuccessful, endTransaction
				// rolls back the delete as well.
				db.endTransaction();
			}
			db.close();
		}
	}
	/**
	 * <br>功能简述:更新历史记录
	 * @param context
	 * @param rh
	 */
	public static final void update(Context context , ReaderHistoryBean rh){
		if(rh != null){
			// Looks up the existing row by path on its own connection before opening this one. A
			// null result leads to an insert; otherwise the row is updated by its id, which keeps
			// that id.
			ReaderHistoryBean old = findReaderHistory(context, rh.getFullpath());
			HistoryHelper helper = new HistoryHelper(context);
			SQLiteDatabase db = helper.getWritableDatabase();
			db.beginTransaction();
			try {
				// Book name, cover and last read file are not written here. An update keeps their
				// stored values, and an inserted row holds null in them.
				ContentValues cv = new ContentValues();
				cv.put(HistoryHelper.HISTORY_PATH, rh.getFullpath());
				cv.put(HistoryHelper.HISTORY_LOCKED, rh.isLocked()?1:0);
				cv.put(HistoryHelper.HISTORY_PASSWORD, rh.getPassword());
				cv.put(HistoryHelper.HISTORY_OFFSET, rh.getLastReaderPosition());
				cv.put(HistoryHelper.HISTORY_FILE_SIZE, rh.getFilesize());
				cv.put(HistoryHelper.HISTORY_DOCUMENT_SIZE, rh.getDocmentsize());
				cv.put(HistoryHelper.HISTORY_AUTHOR, rh.getAuthor());
				cv.put(HistoryHelper.HISTORY_PUBLISHER, rh.getPublish());
				cv.put(HistoryHelper.HISTORY_DESCRIBE, rh.getDescribe());
				cv.put(HistoryHelper.HISTORY_ENCODING, rh.getEncoding());
				cv.put(HistoryHelper.HISTORY_BOM_LENTH, rh.getBom());
				cv.put(HistoryHelper.HISTORY_UPDATE_TIME, System.currentTimeMillis());
				cv.put(HistoryHelper.HISTORY_CHAPTERCOUNT, rh.getChapterCount());
				cv.put(HistoryHelper.HISTORY_BOOKID, rh.getBookid());
				if(old == null){
					db.insert(HistoryHelper.HISTORY_TABLE_NAME, "", cv);
				}else{
					db.update(HistoryHelper.HISTORY_TABLE_NAME, cv, HistoryHelper.HISTORY_ID + " = ?" , 
							new String[]{""+old.getId()});
				}
				db.setTransactionSuccessful();
			} finally{
				db.endTransaction();
			}
			db.close();
		}
	}
	/**
	 * <br>功能简述:删除历史阅读记录
	 * @param rh
	 * @return
	 */
	public static final boolean deleteHistory(Context context , ReaderHistoryBean rh){
		if(rh != null){
			HistoryHelper helper = new HistoryHelper(context);
			SQLiteDatabase db = helper.getWritableDatabase();
			try{
				db.delete(HistoryHelper.HISTORY_TABLE_NAME, HistoryHelper.HISTORY_PATH +" = ?", new String[]{rh.getFullpath()});
				db.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			// Returns true for any non-null bean, whether or not a row matched and whether or not
			// the delete threw.
			return true;
		}
		return false;
	}
    
    public static final void deleteAllHistory(Context context) {
    }
    
    /**
	 * <br>功能简述:通过bookid删除历史阅读记录
	 * @param context
	 * @param bookid
	 */
    public static final void deleteAllHistoryById(Context context, String bookid) {
    	if (bookid == null) {
    		return;
    	}
        HistoryHelper helper = new HistoryHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // Removes every row with this bookid, whatever its path.
            db.delete(HistoryHelper.HISTORY_TABLE_NAME, HistoryHelper.HISTORY_BOOKID + " = ?", new String[]{bookid});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * <br>功能简述:通过文件路径查找一个阅读记录
	 * @param path
	 * @return
	 */
	public static final ReaderHistoryBean findReaderHistory(Context context  , String path){
		if(path != null){
			HistoryHelper helper = new HistoryHelper(context);
			SQLiteDatabase db = null;
			try{
				// If opening for reading throws, a garbage collection is requested and the
				// writable database is opened. An exception from that second open propagates to
				// the caller.
				db = helper.getReadableDatabase();
			}catch(Exception e){
				e.printStackTrace();
				System.gc();
				db = helper.getWritableDatabase();
			}
			if(db != null){
				Cursor cursor = null;
				try{
					cursor = db.rawQuery("select * from "+HistoryHelper.HISTORY_TABLE_NAME+" where "+HistoryHelper.HISTORY_PATH+" = ?" , new String[]{path});
					if(cursor != null && cursor.moveToFirst()){
						return getHistory(cursor);
					}
				}finally{
					if(cursor != null){
						cursor.close();
					}
					db.close();
				}
			}
		}
		return null;
	}
	/**
	 * <br>功能简述:根据书籍ID(id)查找一个阅读记录
	 * @param id
	 * @return
	 */
	public static final ReaderHistoryBean getReaderHistoryWhithId(Context context  , String  id){
		if(id != null){
			HistoryHelper helper = new HistoryHelper(context);
			SQLiteDatabase db = null;
			try{
				db = helper.getReadableDatabase();
			}catch (Exception e) {
				e.printStackTrace();
				System.gc();
				db = helper.getWritableDatabase();
			}
			if(db != null){
				Cursor cursor = null;
				try{
					cursor = db.rawQuery("select * from "+HistoryHelper.HISTORY_TABLE_NAME+" where "+HistoryHelper.HISTORY_BOOKID+" = ? ",
							new String[]{id});
					// moveToLast picks the last row with this bookid in query order, whereas
					// findReaderHistory takes the first row that matches the path.
					if(cursor != null && cursor.moveToLast()){
						return getHistory(cursor);
					}
				}finally{
					if(cursor != null){
						cursor.close();
					}
					db.close();
				}
			}
		}
		return null;
	}
}
