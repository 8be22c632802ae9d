/*
 * Sets up the schema for six entity tables at schema version 1. The static helpers create or drop
 * each DAO's table, and the constructor registers each DAO class so its DaoConfig lands in
 * daoConfigMap. newSession then hands that map to a DaoSession, which builds the actual DAOs. The
 * nested helpers create all tables when the database file is new, and the development helper
 * recreates them on a version change.
 */
package test.greenDAO.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and the base master. onUpgrade only runs when this number rises,
     * so a change to any table layout needs a higher value before existing databases are touched.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        BookShelfDao.createTable(db, ifNotExists);
        OpenHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        DeletedAdEntityDao.createTable(db, ifNotExists);
        CollectDataDao.createTable(db, ifNotExists);
        AudioPlayLogDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BookShelfDao.dropTable(db, ifExists);
        OpenHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        DeletedAdEntityDao.dropTable(db, ifExists);
        CollectDataDao.dropTable(db, ifExists);
        AudioPlayLogDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because SQLiteOpenHelper requires onUpgrade, which only subclasses such as
     * DevOpenHelper supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here, because onCreate only runs on a database that has no schema
            // yet; a leftover table would make CREATE TABLE fail.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that the drop also succeeds when some table was never created.
            // onCreate then rebuilds the empty tables, and every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookShelfDao.class);
        registerDaoClass(OpenHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(DeletedAdEntityDao.class);
        registerDaoClass(CollectDataDao.class);
        registerDaoClass(AudioPlayLogDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
