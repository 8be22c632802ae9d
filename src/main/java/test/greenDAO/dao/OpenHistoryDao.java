/*
 * Maps OpenHistory objects to rows of the "open_history" table for the greenDAO base class.
 * Properties fixes each field's ordinal and column; createTable, bindValues at ordinal + 1 and
 * readEntity at offset + ordinal all follow that same order, and reordering one without the others
 * shifts values into the wrong columns. The _id column is the key: readKey and getKey expose it,
 * and updateKeyAfterInsert stores the row id SQLite generates.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.OpenHistory;

/**
 * Maps OpenHistory, the locally kept browsing history of books and albums, to the "open_history" table.
 */
public class OpenHistoryDao extends AbstractDao<OpenHistory, Long> {

    /**
     * Must match the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "open_history";

    /**
     * Properties of entity OpenHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give the column order; only Id is flagged as primary key, and it maps to
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property OpenTime = new Property(2, Long.class, "openTime", false, "OPEN_TIME");
        public final static Property Bid = new Property(3, Long.class, "bid", false, "BID");
        public final static Property Chapterid = new Property(4, Long.class, "chapterid", false, "CHAPTERID");
        public final static Property Progress = new Property(5, Integer.class, "progress", false, "PROGRESS");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
    }


    public OpenHistoryDao(DaoConfig config) {
        super(config);
    }

    public OpenHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id accepts NULL; passing ifNotExists as false raises an error if
        // the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"open_history\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"OPEN_TIME\" INTEGER," + // 2: openTime
                "\"BID\" INTEGER," + // 3: bid
                "\"CHAPTERID\" INTEGER," + // 4: chapterid
                "\"PROGRESS\" INTEGER," + // 5: progress
                "\"TYPE\" INTEGER);"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"open_history\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OpenHistory entity) {
        // Needed because the base class reuses statements; without it a null field would keep the
        // previous entity's binding.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next id through
        // AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        Long openTime = entity.getOpenTime();
        if (openTime != null) {
            stmt.bindLong(3, openTime);
        }

        Long bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(4, bid);
        }

        Long chapterid = entity.getChapterid();
        if (chapterid != null) {
            stmt.bindLong(5, chapterid);
        }

        // progress and type are Integer but are bound with bindLong, which widens them; the table
        // stores them as INTEGER.
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(6, progress);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0; a NULL value comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OpenHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 6 and must stay in the order of OpenHistory's full
        // constructor; the isNull checks turn SQL NULL into null instead of 0.
        OpenHistory entity = new OpenHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // openTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // bid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // chapterid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // progress
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OpenHistory entity, int offset) {
        // Refills an existing instance, overwriting fields with null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setChapterid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProgress(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    public Long updateKeyAfterInsert(OpenHistory entity, long rowId) {
        // Stores the row id from the insert, so a first row in an empty table gets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OpenHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // true makes the base class call updateKeyAfterInsert after each insert.
        return true;
    }
}
