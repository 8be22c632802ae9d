/*
 * Maps DeletedAdEntity objects to rows of the "deleted_ad_entity" table for the greenDAO base
 * class. Properties gives each field an ordinal and a column name; createTable lays out the
 * columns in that ordinal order, bindValues fills statement parameters at ordinal + 1, and both
 * readEntity methods read cursor columns at offset + ordinal. All three orderings must stay
 * identical, or values land in the wrong columns. The id column doubles as the key: the base class
 * reads it through getKey and readKey and writes new row ids back through updateKeyAfterInsert.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.DeletedAdEntity;

/**
 * Maps DeletedAdEntity, the bookshelf ads the user removed, to the "deleted_ad_entity" table.
 */
public class DeletedAdEntityDao extends AbstractDao<DeletedAdEntity, Long> {

    /**
     * Matches the literal table name used in createTable and dropTable; all three have to be
     * changed together.
     */
    public static final String TABLENAME = "deleted_ad_entity";

    /**
     * Properties of entity DeletedAdEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (the true argument); it maps to the "_id"
         * column rather than an upper-case name like the other properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Sub_title = new Property(2, String.class, "sub_title", false, "SUB_TITLE");
        public final static Property Ad_url = new Property(3, String.class, "ad_url", false, "AD_URL");
        public final static Property Ad_type = new Property(4, Integer.class, "ad_type", false, "AD_TYPE");
        public final static Property Data_type = new Property(5, Integer.class, "data_type", false, "DATA_TYPE");
        /**
         * Long, unlike the Integer ad_type and data_type; it is bound with bindLong and read with
         * getLong.
         */
        public final static Property Bookid = new Property(6, Long.class, "bookid", false, "BOOKID");
        public final static Property Bookname = new Property(7, String.class, "bookname", false, "BOOKNAME");
        public final static Property Author = new Property(8, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(9, String.class, "cover", false, "COVER");
        public final static Property Category1 = new Property(10, String.class, "category1", false, "CATEGORY1");
        public final static Property Category1_name = new Property(11, String.class, "category1_name", false, "CATEGORY1_NAME");
        public final static Property Category2 = new Property(12, String.class, "category2", false, "CATEGORY2");
        public final static Property Category2_name = new Property(13, String.class, "category2_name", false, "CATEGORY2_NAME");
        /**
         * Last ordinal, 14, so it is bound at parameter 15 and read at offset + 14.
         */
        public final static Property Delete_time = new Property(14, Long.class, "delete_time", false, "DELETE_TIME");
    }


    /**
     * Builds the DAO without a DaoSession; DaoSession itself uses the two-argument constructor
     * below.
     */
    public DeletedAdEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The form DaoSession uses, which passes the session's cloned config with its identity scope
     * already set up.
     */
    public DeletedAdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQL error instead
        // of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id may hold NULL, which matches bindValues leaving null fields
        // unbound. AUTOINCREMENT lets SQLite pick the id whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"deleted_ad_entity\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SUB_TITLE\" TEXT," + // 2: sub_title
                "\"AD_URL\" TEXT," + // 3: ad_url
                "\"AD_TYPE\" INTEGER," + // 4: ad_type
                "\"DATA_TYPE\" INTEGER," + // 5: data_type
                "\"BOOKID\" INTEGER," + // 6: bookid
                "\"BOOKNAME\" TEXT," + // 7: bookname
                "\"AUTHOR\" TEXT," + // 8: author
                "\"COVER\" TEXT," + // 9: cover
                "\"CATEGORY1\" TEXT," + // 10: category1
                "\"CATEGORY1_NAME\" TEXT," + // 11: category1_name
                "\"CATEGORY2\" TEXT," + // 12: category2
                "\"CATEGORY2_NAME\" TEXT," + // 13: category2_name
                "\"DELETE_TIME\" INTEGER);"); // 14: delete_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"deleted_ad_entity\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DeletedAdEntity entity) {
        // The base class reuses compiled statements, so bindings left over from the previous
        // entity have to be cleared first; otherwise a null field here would silently keep that
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Parameters are 1-based, so ordinal 0 goes to parameter 1. When id is null nothing is
        // bound, the parameter stays NULL, and on insert SQLite generates the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String sub_title = entity.getSub_title();
        if (sub_title != null) {
            stmt.bindString(3, sub_title);
        }

        String ad_url = entity.getAd_url();
        if (ad_url != null) {
            stmt.bindString(4, ad_url);
        }

        // Integer values go through bindLong, widening for example ad_type 3 to 3L; SQLite stores
        // both as INTEGER.
        Integer ad_type = entity.getAd_type();
        if (ad_type != null) {
            stmt.bindLong(5, ad_type);
        }

        Integer data_type = entity.getData_type();
        if (data_type != null) {
            stmt.bindLong(6, data_type);
        }

        Long bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindLong(7, bookid);
        }

        String bookname = entity.getBookname();
        if (bookname != null) {
            stmt.bindString(8, bookname);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(10, cover);
        }

        String category1 = entity.getCategory1();
        if (category1 != null) {
            stmt.bindString(11, category1);
        }

        String category1_name = entity.getCategory1_name();
        if (category1_name != null) {
            stmt.bindString(12, category1_name);
        }

        String category2 = entity.getCategory2();
        if (category2 != null) {
            stmt.bindString(13, category2);
        }

        String category2_name = entity.getCategory2_name();
        if (category2_name != null) {
            stmt.bindString(14, category2_name);
        }

        // Final binding; the order of parameters 1 to 15 must match the column list of the
        // statement the base class builds from Properties.
        Long delete_time = entity.getDelete_time();
        if (delete_time != null) {
            stmt.bindLong(15, delete_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, so a NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeletedAdEntity readEntity(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column, which lets the columns start partway
        // into a wider row. The arguments are positional, ordinal 0 to 14, and must stay in the
        // order of DeletedAdEntity's full constructor parameters. Each isNull check keeps SQL NULL
        // as Java null instead of getLong's or getInt's 0.
        DeletedAdEntity entity = new DeletedAdEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sub_title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ad_url
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ad_type
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // data_type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // bookid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bookname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // author
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cover
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // category1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category1_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // category2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // category2_name
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // delete_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeletedAdEntity entity, int offset) {
        // Overwrites every field of an instance that already exists, also setting fields to null
        // where the column is NULL, so that no stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSub_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAd_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAd_type(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setData_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBookid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setBookname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory1_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategory2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCategory2_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDelete_time(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    @Override
    public Long updateKeyAfterInsert(DeletedAdEntity entity, long rowId) {
        // Called by the base class after an insert with the row id SQLite returned; for example a
        // first insert into an empty table sets id to 1. The returned value serves as the key
        // under which the entity is cached.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeletedAdEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // true lets the base class write generated row ids back into the entity after an insert,
        // through updateKeyAfterInsert.
        return true;
    }
}
