/*
 * Defines and opens the SQLite database of reading history: a single table with one row per read
 * book, whose column names are the constants below. onCreate builds the table at schema version 2,
 * and onUpgrade brings a version 1 database up to date by adding the book name, cover and
 * last-read-file columns. onDeleteTable lets callers drop a table and, for the history table,
 * recreate it empty; HistoryManagement uses this to recover from a failing query.
 */
package org.telnorix.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 文件历史阅读记录管理
 *
 */
public class HistoryHelper extends SQLiteOpenHelper {

    /**
     * The constant values are the real column names stored in existing databases, spelled as they
     * are. Changing one makes queries target a column that older databases lack.
     */
    public static final String DB_NAME = "history.db"; // 数据库名称
    private static final int VERSION = 2; // 数据库版本
    public static final String HISTORY_TABLE_NAME = "History";
    public static final String HISTORY_ID = "id";
    public static final String HISTORY_PATH = "path";
    public static final String HISTORY_LOCKED = "locked";
    public static final String HISTORY_PASSWORD = "password";
    public static final String HISTORY_OFFSET = "offset";
    public static final String HISTORY_FILE_SIZE = "filesize";
    public static final String HISTORY_DOCUMENT_SIZE = "documentsize";

    public static final String HISTORY_BOOK_NAME = "book_name";
    public static final String HISTORY_BOOK_COVER = "book_cover";
    public static final String HISTORY_LAST_READ_FILE = "last_read_file";

    public static final String HISTORY_AUTHOR = "auhtor";
    public static final String HISTORY_PUBLISHER = "publish";
    public static final String HISTORY_DESCRIBE = "describe";
    public static final String HISTORY_ENCODING = "encodeing";
    public static final String HISTORY_BOM_LENTH = "bom";
    public static final String HISTORY_UPDATE_TIME = "updatetime";
    public static final String HISTORY_CHAPTERCOUNT = "chaptercount";
    public static final String HISTORY_BOOKID = "bookid";

    public HistoryHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createHistoryTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact step from 1 to 2 is handled. Raising VERSION needs another branch here
        // and matching columns in createHistoryTable.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE " + HISTORY_TABLE_NAME + " ADD " + HISTORY_BOOK_NAME + " text");
            db.execSQL("ALTER TABLE " + HISTORY_TABLE_NAME  + " ADD " + HISTORY_BOOK_COVER + " text");
            db.execSQL("ALTER TABLE " + HISTORY_TABLE_NAME + " ADD " + HISTORY_LAST_READ_FILE + " text");
        }
    }

    public void onDeleteTable(String tableName) {
        try {
            final SQLiteDatabase db = getWritableDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            // Because endsWith is used, any suffix of the table name also triggers recreation, for
            // example "story" as well as "History".
            if (HISTORY_TABLE_NAME.endsWith(tableName)) {
                createHistoryTable(db);
            }
            db.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IF NOT EXISTS makes this harmless to call on a database that already has the table. The
     * updatetime column is declared INTEGER, yet HistoryManagement reads it as a string and parses
     * it as a long.
     */
    private void createHistoryTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + HISTORY_TABLE_NAME
                + " ("
                + HISTORY_ID
                + " integer primary key autoincrement, "
                + HISTORY_PATH
                + " TEXT, "
                + HISTORY_LOCKED
                + " INTEGER, "
                + HISTORY_PASSWORD
                + " TEXT, "
                + HISTORY_BOOK_NAME
                + " TEXT, "
                + HISTORY_BOOK_COVER
                + " TEXT, "
                + HISTORY_LAST_READ_FILE
                + " TEXT, "
                + HISTORY_OFFSET
                + " INTEGER, "
                + HISTORY_FILE_SIZE + " INTEGER, "
                + HISTORY_DOCUMENT_SIZE
                + " INTEGER, "
                + HISTORY_AUTHOR
                + " TEXT, "
                + HISTORY_PUBLISHER
                + " TEXT, "
                + HISTORY_DESCRIBE
                + " TEXT, "
                + HISTORY_ENCODING
                + " INTEGER, "
                + HISTORY_BOM_LENTH
                + " INTEGER, "
                + HISTORY_UPDATE_TIME
                + " INTEGER, "
                + HISTORY_CHAPTERCOUNT
                + " INTEGER, "
                + HISTORY_BOOKID
                + " INTEGER)"
        );
    }
}
