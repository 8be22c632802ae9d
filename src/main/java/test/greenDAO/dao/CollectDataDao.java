/*
 * Maps CollectData entities to and from the SQLite table "collect_data" for greenDAO's
 * AbstractDao, with an auto-increment "_id" key, a required text column and an optional integer
 * column. The Properties ordinals, the createTable column order, the bindValues indices and the
 * readEntity offsets must stay aligned. Unlike the other columns, ITEM_DATA is declared NOT NULL,
 * and this DAO relies on that both when writing and when reading.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.CollectData;

public class CollectDataDao extends AbstractDao<CollectData, Long> {

    public static final String TABLENAME = "collect_data";

    /**
     * Properties of entity CollectData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemData = new Property(1, String.class, "itemData", false, "ITEM_DATA");
        /**
         * IsUpload is a nullable Integer, not a Boolean, so any integer value is stored and read
         * back unchanged.
         */
        public final static Property IsUpload = new Property(2, Integer.class, "isUpload", false, "IS_UPLOAD");
    }


    public CollectDataDao(DaoConfig config) {
        super(config);
    }

    public CollectDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_DATA is the only column here declared NOT NULL, so an insert without it fails at
        // the database level.
        db.execSQL("CREATE TABLE " + constraint + "\"collect_data\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_DATA\" TEXT NOT NULL ," + // 1: itemData
                "\"IS_UPLOAD\" INTEGER);"); // 2: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"collect_data\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CollectData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, unlike the other fields. Callers must set itemData before
        // insert or update, both because of the NOT NULL column and because
        // SQLiteStatement.bindString does not accept null.
        stmt.bindString(2, entity.getItemData());
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(3, isUpload);
        }
    }

    @Override
    public Long getKey(CollectData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectData readEntity(Cursor cursor, int offset) {
        // itemData is read without an isNull check because the NOT NULL constraint guarantees a
        // value in every stored row.
        CollectData entity = new CollectData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // itemData
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemData(cursor.getString(offset + 1));
        entity.setIsUpload(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    public Long updateKeyAfterInsert(CollectData entity, long rowId) {
        // Writes the row id generated on insert back into the entity, so it holds the key SQLite
        // assigned when id was bound as null.
        entity.setId(rowId);
        return rowId;
    }
}
