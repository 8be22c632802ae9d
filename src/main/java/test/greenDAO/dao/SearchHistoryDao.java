/*
 * Maps SearchHistory objects to rows of the "search_history" table. The property ordinals set the
 * column order that createTable, bindValues (at ordinal + 1) and both readEntity methods (at
 * offset + ordinal) all rely on. The Boolean isHistory has no SQLite type of its own, so it is
 * stored as INTEGER 1 or 0 and turned back into a Boolean when read. Keys come from _id, and the
 * base class writes them back into the entity after inserts.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.SearchHistory;

/**
 * Maps SearchHistory, one searched keyword per row and search type, to the "search_history" table.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "search_history";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Extra = new Property(2, String.class, "extra", false, "EXTRA");
        /**
         * Declared Boolean, yet its column is INTEGER; bindValues and readEntity do the
         * conversion.
         */
        public final static Property IsHistory = new Property(3, Boolean.class, "isHistory", false, "IS_HISTORY");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"search_history\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"EXTRA\" TEXT," + // 2: extra
                "\"IS_HISTORY\" INTEGER," + // 3: isHistory
                "\"TYPE\" INTEGER);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_history\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // The statement is reused, so clearing its bindings keeps null fields from carrying values
        // over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(3, extra);
        }

        Boolean isHistory = entity.getIsHistory();
        if (isHistory != null) {
            // true binds 1L and false binds 0L; null binds nothing, so the column stays NULL.
            stmt.bindLong(4, isHistory ? 1L: 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // isHistory is read with getShort and compared with 0, so any nonzero value, not only 1,
        // becomes true, and NULL becomes null. The arguments follow ordinals 0 to 4 and must stay
        // in the order of SearchHistory's full constructor.
        SearchHistory entity = new SearchHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extra
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isHistory
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same conversion as above when refreshing an existing instance; a NULL column resets the
        // field to null.
        entity.setIsHistory(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Records the row id from the insert so that later updates and deletes by key find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // true lets the base class write the generated row id back through updateKeyAfterInsert.
        return true;
    }
}
