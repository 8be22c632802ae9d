/*
 * Manages a plain SQLiteOpenHelper database at schema version 1 through one shared instance from
 * getIntstance. onCreate creates the book info, reading record, draft, chapter and push message
 * tables, whose nested classes hold the table and column names. createDataBase can instead fill
 * the database file with a copy of a bundled asset when the file at the fixed path cannot be
 * opened. The check methods report whether a handle is open and unlocked, and getMsgCount counts
 * the push messages visible to the current account.
 */
package com.ixneren.readerapi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBUtils extends SQLiteOpenHelper {

    public static final String DB_NAME = "17KDB.db";
    /**
     * checkDataBase and copyDataBase build the file path from DB_PATH plus DB_NAME, while the
     * helper resolves DB_NAME through the Context, so both must point at the same file for the
     * copy to replace what the helper opens.
     */
    private static String DB_PATH = "/data/data/com.ixneren.reader/databases/";
    private static DBUtils instance;
    public static int oldAppVersionCode = 1;
    private final Context context;
    /**
     * Each delegate is built with this helper, so all three work against the singleton's database.
     */
    public final BookInfoDelegate bookInfoDelegate = new BookInfoDelegate(this);
    public final UserFavRecordDelegate userFavRecordDelegate = new UserFavRecordDelegate(this);
    public final DraftDelegate draftDelegate = new DraftDelegate(this);

    private DBUtils(Context context) {
        // onUpgrade is empty, so raising this version would change no tables.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        LogUtil.d(this, "create all tables");

        // Each createTable uses CREATE TABLE IF NOT EXISTS, so a table that is already present is
        // left as it is.
        BookInfoTable.createTable(db);
        UserFavRecordTable.createTable(db);
        DraftTable.createTable(db);
        ChapterTable.createTable(db);
        MsgPushTable.createTable(db);


    }

    /**
     * Creates the android_metadata table that Android's SQLite layer reads the locale from, with
     * en_US as the column default. insertMetaData adds the row and must run afterwards. The
     * statement has no IF NOT EXISTS, so it throws on a database that already has the table.
     */
    public void createMetaData(SQLiteDatabase db) {
        String sql = "CREATE TABLE android_metadata ('locale' TEXT DEFAULT 'en_US')";
        db.execSQL(sql);
    }

    public void insertMetaData(SQLiteDatabase db) {
        String sql = "INSERT INTO 'android_metadata' VALUES ('en_US');";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Lazily creates the single instance under the class lock; the Context from the first call is
     * kept, and later context arguments are ignored.
     */
    public static synchronized DBUtils getIntstance(Context context) {
        if (instance == null) {
            instance = new DBUtils(context);
        }
        return instance;
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening and closing through the helper makes Android create the databases directory
            // and a database file, so copyDataBase's FileOutputStream has somewhere to write; the
            // copy then overwrites that file.
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, so callers that catch IOException or
                // Exception do not receive it.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // The read-only open serves as an existence test: a missing or unopenable file throws
            // SQLiteException, which leaves checkDB null and the result false.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // the database does not exist yet
        }
        if (checkDB != null) {
            // The probe handle is closed at once so it is not held open during the copy.
            checkDB.close();
        }
        return checkDB == null ? false : true;
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1. Both streams are closed on every
     * path.
     */
    private void copyDataBase() throws IOException {

        String outFileName = DB_PATH + DB_NAME;
        // The asset is opened by this name from the app's assets and written byte for byte over
        // the database file.
        try (InputStream myInput = context.getAssets().open("database.mp3");
                OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    public boolean checkOpenDatabaseforWrite(SQLiteDatabase db) {
        boolean result = true;
        // A lock held by this thread or by another is only logged; the write check fails only when
        // the database is closed.
        if (db.isDbLockedByCurrentThread()) {
            LogUtil.d(this, "checkOpenDatabaseforWrite(): database is locked by current thread, it is ok");
        }
        if (db.isDbLockedByOtherThreads()) {
            LogUtil.d(this, "checkOpenDatabaseforWrite(): database is isDbLockedByOtherThreads");
        }
        if (!db.isOpen()) {
            LogUtil.d(this, "checkOpenDatabaseforWrite(): database couldn't be open");
            result = false;
        }
        return result;
    }

    public boolean checkOpenDatabaseforRead(SQLiteDatabase db) {
        boolean result = true;
        // Stricter than the write check: a lock by this thread, a lock by another thread or a
        // closed database each return false. Only the first matching condition is logged.
        if (db.isDbLockedByCurrentThread()) {
            LogUtil.d(this, "checkOpenDatabaseforRead(): database isDbLockedByCurrentThread");
            result = false;
        } else if (db.isDbLockedByOtherThreads()) {
            LogUtil.d(this, "checkOpenDatabaseforRead(): database is isDbLockedByOtherThreads");
            result = false;
        } else if (!db.isOpen()) {
            LogUtil.d(this, "checkOpenDatabaseforRead(): database couldn't be open");
            result = false;
        }
        return result;
    }


    /**
     * The constants name the columns, but createTable spells the names inside its SQL literal, so
     * renaming a constant does not change the schema.
     */
    public static class BookInfoTable {

        public static final String TABLE_NAME = "bookinfo";

        public static final String FILED_BOOKID = "bookid";

        public static final String FILED_BOOKNAME = "bookname";

        public static final String FILED_AUTHORID = "authorId";

        public static final String FILED_AUTHORPENNAME = "authorpenname";

        public static final String FILED_COVERIMAGEURL = "coverimageurl";

        public static final String FILED_CHAPTERCOUNT = "chaptercount";
        /**
         * 书籍的来源类型
         */
        public static final String FILED_BOOKTYPE = "booktype";

        /**
         * 书籍存储的路径，这个属于书籍的附属字段,针对书架书籍而言。
         */
        public static final String FILED_BOOKPATH = "bookpath";

        /**
         * 书籍更新章节数量，这个属于书籍的附属字段,针对书架书籍而言。
         */
        public static final String FILED_UPDATECHAPTERCNT = "updatechaptercnt";

        /**
         * 书籍最后更新时间，这个属于书籍的附属字段,针对书架书籍而言。
         */
        public static final String FILED_LASTUPDATE_TIME = "lastupdatetime";

        /**
         * 最后下载章节ID，这个属于书籍的附属字段，针对书架书籍而言。
         */
        public static final String FILED_LASTDOWNCHAPTERID = "lastdownchapterId";

        public static void createTable(SQLiteDatabase db) {

            // bookid is the primary key, so there is one row per book id; every other column,
            // counts and times included, is TEXT.
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + "(bookid TEXT NOT NULL PRIMARY KEY,"
                    + "bookname TEXT,authorId TEXT,authorpenname TEXT,"
                    + "coverimageurl TEXT,chaptercount TEXT,booktype TEXT," +
                    "bookpath TEXT,updatechaptercnt TEXT,lastupdatetime TEXT,"
                    + "lastdownchapterId TEXT)";
            db.execSQL(sql);
        }

    }

    public static class UserFavRecordTable {
        public static final String TABLE_NAME = "userreadrecord";
        public static final String FILED_USERID = "userid";

        public static final String FILED_BOOKID = "bookid";

        public static final String FILED_LASTREADCONTENT = "lastreadcontent";

        public static final String FILED_UNREADCHAPTERCOUNT = "unreadchaptercount";

        /**
         * The column behind this constant is unreadchapterid, so code using the constant reads and
         * writes that column.
         */
        public static final String FILED_LASTREADCHAPTERID = "unreadchapterid";

        public static final String FILED_CREATEDATE = "createdate";

        public static final String FILED_LASTREADTIME = "lastreadtime";
        /**
         * 书籍类型
         */
        public static final String FILED_BOOKTYPE = "booktype";
        /**
         * 是否自动购买标志位
         */
        public static final String FILED_ISAUTOPAY = "isautopay";

        /**
         * The composite key (userid, bookid) allows one record per user per book, and the same
         * book id can appear under several users.
         */
        public static void createTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                    + "userid TEXT," + "bookid TEXT," +
                    "lastreadcontent TEXT,"
                    + "unreadchaptercount TEXT," +
                    "unreadchapterid TEXT,"
                    + "createdate TEXT," +
                    "lastreadtime TEXT,"
                    + "booktype TEXT," +
                    "isautopay TEXT," +
                    "PRIMARY KEY(userid,bookid)" + ")";

            db.execSQL(sql);
        }
    }

    public static class DraftTable {
        public static final String TABLE_NAME = "draft";
        public static final String FILED_CONTENT_PATH = "content_path";
        public static final String FILED_DRAFTNAME = "draftname";
        /**
         * The stored column name is worldcount, matching the SQL below.
         */
        public static final String FILED_WORDCOUNT = "worldcount";
        public static final String FILED_LASTUPDATEDATE = "lastupdatedate";
        public static final String FILED_CREATEDATE = "createdate";

        public static void createTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                    + "content_path TEXT NOT NULL PRIMARY KEY,"
                    + "draftname TEXT," + "worldcount TEXT,"
                    + "lastupdatedate TEXT," + "createdate TEXT"
                    + ")";

            db.execSQL(sql);

            LogUtil.d(DraftTable.class, "onCreate > draft sql = \n " + sql);
        }

    }

    public static class ChapterTable {

        public static final String TABLE_NAME = "chapters";

        public static final String FILED_ID = "id";

        public static final String FILED_TYPE = "type";

        public static final String FILED_NAME = "name";

        public static final String FILED_WORDCOUNT = "wordcount";

        public static final String FILED_PRICE = "price";

        public static final String FILED_ISFREE = "isfree";

        public static final String FILED_BOOKID = "bookid";

        public static final String FILED_ISVIP = "isVip";

        public static final String FILED_ISSUB = "isSub";

        public static final String FILED_VOLUMEID = "volumeid";

        /**
         * 章节最后更新时间
         */
        public static final String FILED_LASTUDPATEDATE = "lastUpdateDate";

        /**
         * 章节排序字段
         */
        public static final String FILED_ORDER_IDX = "order_idx";

        /**
         * 卷
         */
        public static final int Type_Volume = 1;

        /**
         * 章节
         */

        public static final int Type_Chapter = 0;


        /**
         * The type column holds Type_Volume or Type_Chapter, and order_idx holds the ordering
         * value; id is the primary key and every column is TEXT.
         */
        public static void createTable(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                    + "id TEXT NOT NULL PRIMARY KEY,"
                    + "type TEXT,order_idx TEXT,bookid TEXT,"
                    + ("name TEXT,price TEXT,wordcount TEXT,isfree TEXT,isVip TEXT,isSub TEXT,lastUpdateDate TEXT,volumeid TEXT)");

            db.execSQL(sql);

            LogUtil.d(DraftTable.class, "onCreate > chapters sql = \n " + sql);
        }
    }

    public static class MsgPushTable {
        public static final String TABLE_NAME = "msgpushtab";
        public static final String FILED_READER = "msgreader";
        public static final String FILED_SENDTYPE = "msgsendtype";
        public static final String FILED_KEY = "msgkey";
        public static final String FILED_VALUE = "msgvalue";
        public static final String FILED_USERNAME = "msgusername";
        public static final String FILED_SUMMARY = "msgsummary";
        public static final String FILED_BODY = "msgbody";
        public static final String FILED_RES = "msgres";
        public static final String FILED_SENRECOMUSERID = "senRecomUserId";
        public static final String FILED_MSGID = "msgid";
        public static final String FILED_TYPE = "msgtype";
        public static final String FILED_MSGTITLE = "msgtitle";
        public static final String FILED_MSGTEXT = "msgtext";
        public static final String FILED_SENRECOMNICKNAME = "senRecomnickName";
        public static final String FILED_MSGTIME = "msgtime";
        public static final String FILED_RESOURCE_ID = "resource_id";

        public static void createTable(SQLiteDatabase db) {
            // msgid is an autoincrement integer key, so later inserts get larger ids and ordering
            // by msgid desc lists the newest first.
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                    + "msgid integer primary key autoincrement,msgtype TEXT,msgtitle TEXT,"
                    + "msgtext TEXT,msgtime TEXT,senRecomUserId TEXT,senRecomnickName TEXT,resource_id TEXT, TEXT,msgreader TEXT,msgsendtype "
                    + "TEXT,msgkey TEXT,msgvalue TEXT,msgusername TEXT," +
                    "msgsummary TEXT,msgbody TEXT,msgres TEXT)";

            db.execSQL(sql);

        }
    }

    /**
     * Counts the push messages the reader may see: rows with no msgusername are counted for
     * everyone, and a signed-in user also gets the rows that carry their user name.
     */
    public int getMsgCount() {

        // Goes through the singleton rather than this; once getIntstance has run, both are the
        // same object.
        SQLiteDatabase dbReader = DBUtils.getIntstance(context)
                .getReadableDatabase();
        Cursor cursor;
        if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {

            String sql = "select * from msgpushtab where (msgusername is null) " +
                    "order by " +
                    "msgid desc";
            cursor = dbReader.rawQuery(sql, null);
        } else {
            String userName = GlobalApp.getInstance().getAccountUtil().getUserName();
            String sql = "select * from msgpushtab where (msgusername is null " +
                    "or msgusername=?) order by " +
                    "msgid desc";
            // The name is bound as a query argument rather than concatenated; String.valueOf turns
            // a null name into the text "null".
            cursor = dbReader.rawQuery(sql, new String[]{String.valueOf(userName)});
        }

        // The count covers every matching row; the cursor is closed before returning because only
        // the count is needed.
        int count = cursor.getCount();
        cursor.close();

        return count;

    }


}
