/*
 * Defines the SQLite history database, which holds one History table whose column names are the
 * public constants here. onCreate builds the table on first open, and onUpgrade extends a version
 * 1 table. HistoryManagement builds its SQL and reads its columns from these constants, so
 * renaming a constant changes both the query and the stored column. onDeleteTable drops a table
 * and rebuilds the history table, and loadAllHistory relies on it to recover from a read error.
 */
package com.ixneren.readerapi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryHelper extends SQLiteOpenHelper {
	/**
	 * Passed to SQLiteOpenHelper. An existing file at version 1 triggers onUpgrade, which handles
	 * only the step from 1 to 2, so raising this value needs a matching branch there.
	 */
	private static final int VERSION = 2;
	
	public static final String DB_NAME = "history.db";
	
	public static final String HISTORY_TABLE_NAME = "History";
	public static final String HISTORY_ID = "id";
	public static final String HISTORY_PATH = "path";
	public static final String HISTORY_LOCKED = "locked";
	public static final String HISTORY_PASSWORD = "password";
	public static final String HISTORY_OFFSET = "offset";
	public static final String HISTORY_FILE_SIZE = "filesize";
	public static final String HISTORY_DOCUMENT_SIZE = "documentsize";
	public static final String HISTORY_AUTHOR = "auhtor";
	public static final String HISTORY_PUBLISHER = "publish";
	public static final String HISTORY_DESCRIBE = "describe";
	public static final String HISTORY_ENCODING = "encodeing";
	public static final String HISTORY_BOM_LENTH = "bom";
	public static final String HISTORY_UPDATE_TIME = "updatetime";
	public static final String HISTORY_CHAPTERCOUNT = "chaptercount";
	public static final String HISTORY_BOOKID = "bookid";

	/**
	 * These three columns exist in createHistoryTable for new databases and are added by onUpgrade
	 * for databases created at version 1.
	 */
	public static final String HISTORY_BOOK_NAME = "book_name";
	public static final String HISTORY_BOOK_COVER = "book_cover";
	public static final String HISTORY_LAST_READ_FILE = "last_read_file";

	public HistoryHelper(Context context){
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createHistoryTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the exact step from 1 to 2 is handled. ALTER TABLE adds the three TEXT columns that
		// fresh tables get from createHistoryTable, and existing rows hold null in them.
		if(oldVersion == 1 && newVersion == 2){
			db.execSQL("ALTER TABLE "+HISTORY_TABLE_NAME+" ADD "+HISTORY_BOOK_NAME+" text");
			db.execSQL("ALTER TABLE "+HISTORY_TABLE_NAME+" ADD "+HISTORY_BOOK_COVER+" text");
			db.execSQL("ALTER TABLE "+HISTORY_TABLE_NAME+" ADD "+HISTORY_LAST_READ_FILE+" text");
		}
	}
	
	/**
	 * <br>功能简述:删除表，若为历史阅读表则重建
	 * @param tabname
	 */
	public void onDeleteTable(String tabname){
		try{
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL("DROP TABLE IF EXISTS "+tabname);
			// The table is rebuilt when the history table name ends with the given name, so
			// passing HISTORY_TABLE_NAME leaves an empty History table rather than none.
			if(HISTORY_TABLE_NAME.endsWith(tabname)){
				createHistoryTable(db);
			}
			db.close();
		}catch(SQLiteException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * <br>功能简述:建立历史阅读表
	 * @param db
	 */
	private void createHistoryTable(SQLiteDatabase db){
		StringBuilder sb = new StringBuilder();
		// IF NOT EXISTS makes this a no-op when the table is already present. The id column
		// autoincrements, so a row that is deleted and inserted again gets a new id.
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append(HISTORY_TABLE_NAME);
		sb.append(" (");
		sb.append(HISTORY_ID);
		sb.append(" integer primary key autoincrement, ");
		sb.append(HISTORY_PATH);
		sb.append(" TEXT, ");
		sb.append(HISTORY_LOCKED);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_PASSWORD);
		sb.append(" TEXT, ");
		sb.append(HISTORY_BOOK_NAME);
		sb.append(" TEXT, ");
		sb.append(HISTORY_BOOK_COVER);
		sb.append(" TEXT, ");
		sb.append(HISTORY_LAST_READ_FILE);
		sb.append(" TEXT, ");
		sb.append(HISTORY_OFFSET);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_FILE_SIZE);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_DOCUMENT_SIZE);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_AUTHOR);
		sb.append(" TEXT, ");
		sb.append(HISTORY_PUBLISHER);
		sb.append(" TEXT, ");
		sb.append(HISTORY_DESCRIBE);
		sb.append(" TEXT, ");
		sb.append(HISTORY_ENCODING);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_BOM_LENTH);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_UPDATE_TIME);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_CHAPTERCOUNT);
		sb.append(" INTEGER, ");
		sb.append(HISTORY_BOOKID);
		sb.append(" INTEGER");
		sb.append(")");
		db.execSQL(sb.toString());
	}
}
