/*
 * Maps BookShelf entities to and from the SQLite table "book_shelf" for the greenDAO AbstractDao
 * base class, which owns the insert, load, update and delete flow and calls back into these
 * methods. The Properties ordinals, the column order in createTable, the 1-based indices in
 * bindValues and the cursor offsets in both readEntity methods all describe the same 34 columns in
 * the same order. A column added or moved in one place must be changed in all of them, or values
 * land in the wrong fields. createTable and dropTable are static, so they can run before any DAO
 * instance exists.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.BookShelf;

/**
 * The Long key type is the "_id" primary key; getKey, readKey and updateKeyAfterInsert all read or
 * write that one column.
 */
public class BookShelfDao extends AbstractDao<BookShelf, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "book_shelf";

    /**
     * Properties of entity BookShelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is the column's position, so ordinal N is read at cursor
         * offset + N and bound at statement index N + 1. Id is the only property flagged as
         * primary key, and it maps to "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, Long.class, "bookid", false, "BOOKID");
        public final static Property Bookname = new Property(2, String.class, "bookname", false, "BOOKNAME");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property LastReaderTime = new Property(5, Long.class, "lastReaderTime", false, "LAST_READER_TIME");
        public final static Property Chapterid = new Property(6, Long.class, "chapterid", false, "CHAPTERID");
        public final static Property LastReadChapteridName = new Property(7, String.class, "lastReadChapteridName", false, "LAST_READ_CHAPTERID_NAME");
        public final static Property Progress = new Property(8, Integer.class, "progress", false, "PROGRESS");
        public final static Property AddShelfTime = new Property(9, Long.class, "addShelfTime", false, "ADD_SHELF_TIME");
        public final static Property LastUpdateChatperId = new Property(10, Long.class, "lastUpdateChatperId", false, "LAST_UPDATE_CHATPER_ID");
        public final static Property LastUpdateChatperName = new Property(11, String.class, "lastUpdateChatperName", false, "LAST_UPDATE_CHATPER_NAME");
        /**
         * Boolean properties are stored as INTEGER columns. bindValues writes 1 or 0, and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property IsLocalBook = new Property(12, Boolean.class, "isLocalBook", false, "IS_LOCAL_BOOK");
        public final static Property FilePath = new Property(13, String.class, "filePath", false, "FILE_PATH");
        /**
         * UPDATE is an SQL keyword, and it works as a column name only because createTable and
         * greenDAO's generated statements put every column name in double quotes.
         */
        public final static Property Update = new Property(14, Boolean.class, "update", false, "UPDATE");
        public final static Property Intro = new Property(15, String.class, "intro", false, "INTRO");
        public final static Property Uid = new Property(16, String.class, "uid", false, "UID");
        public final static Property Category1 = new Property(17, String.class, "category1", false, "CATEGORY1");
        public final static Property Category1_name = new Property(18, String.class, "category1_name", false, "CATEGORY1_NAME");
        public final static Property Category2 = new Property(19, String.class, "category2", false, "CATEGORY2");
        public final static Property Category2_name = new Property(20, String.class, "category2_name", false, "CATEGORY2_NAME");
        public final static Property Comefrom = new Property(21, String.class, "comefrom", false, "COMEFROM");
        public final static Property Data_type = new Property(22, Integer.class, "data_type", false, "DATA_TYPE");
        public final static Property Ad_url = new Property(23, String.class, "ad_url", false, "AD_URL");
        public final static Property Ad_type = new Property(24, Integer.class, "ad_type", false, "AD_TYPE");
        public final static Property Set_top_time = new Property(25, Long.class, "set_top_time", false, "SET_TOP_TIME");
        public final static Property Priority = new Property(26, Integer.class, "priority", false, "PRIORITY");
        public final static Property Last_update_chapter_time = new Property(27, Long.class, "last_update_chapter_time", false, "LAST_UPDATE_CHAPTER_TIME");
        public final static Property Book_status = new Property(28, String.class, "book_status", false, "BOOK_STATUS");
        public final static Property UpdateTime = new Property(29, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra0 = new Property(30, String.class, "extra0", false, "EXTRA0");
        public final static Property Extra1 = new Property(31, String.class, "extra1", false, "EXTRA1");
        public final static Property Extra2 = new Property(32, String.class, "extra2", false, "EXTRA2");
        public final static Property Extra3 = new Property(33, String.class, "extra3", false, "EXTRA3");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public BookShelfDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but hands the DaoSession to the base class as well.
     */
    public BookShelfDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table is a
        // no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite pick a fresh id for a row inserted with a null key,
        // and never reuse the id of a deleted row. Apart from that key, no column has a NOT NULL
        // or DEFAULT constraint, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"book_shelf\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOKID\" INTEGER," + // 1: bookid
                "\"BOOKNAME\" TEXT," + // 2: bookname
                "\"AUTHOR\" TEXT," + // 3: author
                "\"COVER\" TEXT," + // 4: cover
                "\"LAST_READER_TIME\" INTEGER," + // 5: lastReaderTime
                "\"CHAPTERID\" INTEGER," + // 6: chapterid
                "\"LAST_READ_CHAPTERID_NAME\" TEXT," + // 7: lastReadChapteridName
                "\"PROGRESS\" INTEGER," + // 8: progress
                "\"ADD_SHELF_TIME\" INTEGER," + // 9: addShelfTime
                "\"LAST_UPDATE_CHATPER_ID\" INTEGER," + // 10: lastUpdateChatperId
                "\"LAST_UPDATE_CHATPER_NAME\" TEXT," + // 11: lastUpdateChatperName
                "\"IS_LOCAL_BOOK\" INTEGER," + // 12: isLocalBook
                "\"FILE_PATH\" TEXT," + // 13: filePath
                "\"UPDATE\" INTEGER," + // 14: update
                "\"INTRO\" TEXT," + // 15: intro
                "\"UID\" TEXT," + // 16: uid
                "\"CATEGORY1\" TEXT," + // 17: category1
                "\"CATEGORY1_NAME\" TEXT," + // 18: category1_name
                "\"CATEGORY2\" TEXT," + // 19: category2
                "\"CATEGORY2_NAME\" TEXT," + // 20: category2_name
                "\"COMEFROM\" TEXT," + // 21: comefrom
                "\"DATA_TYPE\" INTEGER," + // 22: data_type
                "\"AD_URL\" TEXT," + // 23: ad_url
                "\"AD_TYPE\" INTEGER," + // 24: ad_type
                "\"SET_TOP_TIME\" INTEGER," + // 25: set_top_time
                "\"PRIORITY\" INTEGER," + // 26: priority
                "\"LAST_UPDATE_CHAPTER_TIME\" INTEGER," + // 27: last_update_chapter_time
                "\"BOOK_STATUS\" TEXT," + // 28: book_status
                "\"UPDATE_TIME\" INTEGER," + // 29: updateTime
                "\"EXTRA0\" TEXT," + // 30: extra0
                "\"EXTRA1\" TEXT," + // 31: extra1
                "\"EXTRA2\" TEXT," + // 32: extra2
                "\"EXTRA3\" TEXT);"); // 33: extra3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"book_shelf\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BookShelf entity) {
        // A precompiled statement is reused across entities, so old bindings must be cleared
        // first. Otherwise a field that is null on this entity would keep the value bound for the
        // previous one instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it becomes NULL, and the AUTOINCREMENT column
        // then receives a generated id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindLong(2, bookid);
        }
 
        String bookname = entity.getBookname();
        if (bookname != null) {
            stmt.bindString(3, bookname);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        Long lastReaderTime = entity.getLastReaderTime();
        if (lastReaderTime != null) {
            stmt.bindLong(6, lastReaderTime);
        }
 
        Long chapterid = entity.getChapterid();
        if (chapterid != null) {
            stmt.bindLong(7, chapterid);
        }
 
        String lastReadChapteridName = entity.getLastReadChapteridName();
        if (lastReadChapteridName != null) {
            stmt.bindString(8, lastReadChapteridName);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            // The Integer is widened to long for binding, and readEntity narrows it back with
            // getInt, so values outside int range would not round-trip.
            stmt.bindLong(9, progress);
        }
 
        Long addShelfTime = entity.getAddShelfTime();
        if (addShelfTime != null) {
            stmt.bindLong(10, addShelfTime);
        }
 
        Long lastUpdateChatperId = entity.getLastUpdateChatperId();
        if (lastUpdateChatperId != null) {
            stmt.bindLong(11, lastUpdateChatperId);
        }
 
        String lastUpdateChatperName = entity.getLastUpdateChatperName();
        if (lastUpdateChatperName != null) {
            stmt.bindString(12, lastUpdateChatperName);
        }
 
        Boolean isLocalBook = entity.getIsLocalBook();
        if (isLocalBook != null) {
            // true is stored as 1 and false as 0. A null Boolean leaves the parameter unbound, so
            // NULL stays distinct from false.
            stmt.bindLong(13, isLocalBook ? 1L: 0L);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(14, filePath);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(15, update ? 1L: 0L);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(16, intro);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(17, uid);
        }
 
        String category1 = entity.getCategory1();
        if (category1 != null) {
            stmt.bindString(18, category1);
        }
 
        String category1_name = entity.getCategory1_name();
        if (category1_name != null) {
            stmt.bindString(19, category1_name);
        }
 
        String category2 = entity.getCategory2();
        if (category2 != null) {
            stmt.bindString(20, category2);
        }
 
        String category2_name = entity.getCategory2_name();
        if (category2_name != null) {
            stmt.bindString(21, category2_name);
        }
 
        String comefrom = entity.getComefrom();
        if (comefrom != null) {
            stmt.bindString(22, comefrom);
        }
 
        Integer data_type = entity.getData_type();
        if (data_type != null) {
            stmt.bindLong(23, data_type);
        }
 
        String ad_url = entity.getAd_url();
        if (ad_url != null) {
            stmt.bindString(24, ad_url);
        }
 
        Integer ad_type = entity.getAd_type();
        if (ad_type != null) {
            stmt.bindLong(25, ad_type);
        }
 
        Long set_top_time = entity.getSet_top_time();
        if (set_top_time != null) {
            stmt.bindLong(26, set_top_time);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(27, priority);
        }
 
        Long last_update_chapter_time = entity.getLast_update_chapter_time();
        if (last_update_chapter_time != null) {
            stmt.bindLong(28, last_update_chapter_time);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(29, book_status);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(30, updateTime);
        }
 
        String extra0 = entity.getExtra0();
        if (extra0 != null) {
            stmt.bindString(31, extra0);
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(32, extra1);
        }
 
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(33, extra2);
        }
 
        // This is the last column: ordinal 33 binds at index 34, matching the 34 columns declared
        // in createTable.
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(34, extra3);
        }
    }

    @Override
    public Long getKey(BookShelf entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh BookShelf rows, writing loaded
        // values back into existing entity objects.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row. The key sits at
        // offset + 0, and a NULL there comes back as a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookShelf readEntity(Cursor cursor, int offset) {
        // The arguments follow the BookShelf constructor's parameter order, each reading column
        // offset + N for ordinal N. Every column is null-checked first, because a getter on a NULL
        // column would otherwise return 0 or false and lose the difference from a missing value. A
        // Boolean column holding 0 reads as false, while 1 or any other nonzero value reads as
        // true.
        BookShelf entity = new BookShelf(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lastReaderTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // chapterid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastReadChapteridName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // progress
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // addShelfTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // lastUpdateChatperId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastUpdateChatperName
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isLocalBook
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // filePath
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // update
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // intro
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // uid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // category1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // category1_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // category2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // category2_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // comefrom
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // data_type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ad_url
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // ad_type
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // set_top_time
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // priority
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // last_update_chapter_time
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // book_status
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // updateTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // extra0
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // extra1
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // extra2
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // extra3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookShelf entity, int offset) {
        // Unlike the other readEntity, this overwrites every field of an existing object, setting
        // a field to null when its column is NULL, so no earlier value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBookname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastReaderTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setChapterid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLastReadChapteridName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgress(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAddShelfTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLastUpdateChatperId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLastUpdateChatperName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The same nonzero-is-true rule as the constructor path, so both readEntity methods agree
        // on Boolean columns.
        entity.setIsLocalBook(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdate(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIntro(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCategory1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCategory1_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCategory2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCategory2_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setComefrom(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setData_type(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAd_url(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAd_type(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSet_top_time(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setPriority(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setLast_update_chapter_time(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setBook_status(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUpdateTime(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setExtra0(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setExtra1(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setExtra2(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setExtra3(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    public Long updateKeyAfterInsert(BookShelf entity, long rowId) {
        // Copies the SQLite row id returned by the insert into the entity. The caller's object
        // then carries the id that AUTOINCREMENT assigned, and that id becomes the key the base
        // class uses afterwards.
        entity.setId(rowId);
        return rowId;
    }
}
