/*
 * Creates and upgrades the app's SQLite database from a registry of record classes whose annotated
 * public fields define the columns. init must run first: it registers the statistics and
 * play-statistics classes and builds the single shared helper that getInstance returns, which is
 * null before init and after fini. onCreate builds every registered table. onUpgrade drops only
 * the play-statistics table before rebuilding, so other existing tables keep their rows because
 * creation skips tables that already exist. fini empties the registry and closes the helper.
 */
package cn.selvilix.streaming.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.selvilix.streaming.data.PlayStatisticalData;

import java.lang.reflect.Field;
import java.util.HashSet;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final boolean DEBUG = false;

    private static final String DATABASE_NAME = "selvilix.db";
    private static final int DATABASE_VERSION = 2;

    /**
     * A HashSet ignores repeated registration, and tables are created in its unspecified iteration
     * order.
     */
    private static HashSet<Class<? extends BaseInfo>> sTables = new HashSet<Class<? extends BaseInfo>>();

    private static DatabaseHelper sInstance = null;

    /**
     * 必须调用
     * @param context
     */
    public static void init(Context context) {
        registerDatabaseTable(StatisticsInfo.class);
        registerDatabaseTable(PlayStatisticalData.class);

        sInstance = new DatabaseHelper(context);
    }

    /**
     * 必须调用
     */
    public static void fini() {
        sTables.clear();

        if (sInstance != null) {
            sInstance.close();
            sInstance = null;
        }
    }

    public static DatabaseHelper getInstance() {
        return sInstance;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db, PlayStatisticalData.class);
        createTables(db);
    }

    private void upgrade(SQLiteDatabase db, int oldVersion) {

    }

    private static void registerDatabaseTable(Class<? extends BaseInfo> cls) {
        sTables.add(cls);
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void dropTable(SQLiteDatabase db, Class<? extends BaseInfo> cls) {
        dropTable(db, BaseInfo.getTableName(cls));
    }

    private void dropTable(SQLiteDatabase db, String tableName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("DROP TABLE IF EXISTS ");
        buffer.append(tableName);

        db.execSQL(buffer.toString());
    }

    private void createTable(SQLiteDatabase db, Class<? extends BaseInfo> cls) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE IF NOT EXISTS ");
        buffer.append(BaseInfo.getTableName(cls) + " ");
        buffer.append("( ");

        // getFields returns only public fields, inherited ones included, in no guaranteed order,
        // so column order is not fixed and non-public fields never become columns.
        Field[] fields = cls.getFields();
        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field != null) {
                    DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
                    if (databaseField != null) {
                        // Example: StatisticsInfo.url produces "`url` TEXT NOT NULL ,", and
                        // uploaded, which has no name set, gets the column name uploaded.
                        buffer.append("`" + getColumnName(field, databaseField) + "` ");
                        buffer.append(databaseField.type().toString() + " ");
                        if (!databaseField.isNull()) {
                            buffer.append("NOT NULL ");
                        }
                        if (databaseField.isPrimaryKey()) {
                            buffer.append("PRIMARY KEY ");
                        }
                        if (databaseField.isAutoIncrement()) {
                            // No trailing space is added here; the comma below follows directly.
                            buffer.append("autoincrement");
                        }
                        buffer.append(",");
                    }
                }
            }
        }
        // Drops the comma left after the last column definition before the list is closed.
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append(" )");

        db.execSQL(buffer.toString());
    }

    private void createTables(SQLiteDatabase db) {
        for (Class<? extends BaseInfo> cls : sTables) {
            createTable(db, cls);
        }
    }

    /**
     * An empty annotation name falls back to the Java field name, so uploaded maps to column
     * uploaded.
     */
    public static String getColumnName(Field field, DatabaseField databaseField) {
        String name = databaseField.name();

        return TextUtils.isEmpty(name) ? field.getName() : name;
    }
}
