/*
 * Keeps one process-wide SQLiteOpenHelper for download records and creates the
 * player_download_info table when the database file is first made. Both getInstance overloads fill
 * the same static mInstance using double-checked locking, so whichever runs first fixes the
 * database name or path, and later arguments are ignored. The version stays 1 and onUpgrade is
 * empty, so nothing here changes an existing table's columns.
 */
package com.ixneren.reader.ui.activity.audiodownload.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Computed once when the class loads. Only the second getInstance uses it, when dbname is null
     * or empty, and SQLiteOpenHelper then opens that absolute file instead of one in the app's
     * database folder.
     */
    public static final String DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AliPlayerDemoDownload/Player_Download.db";

    public static DatabaseHelper mInstance;
    public static int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static DatabaseHelper getInstance(Context context) {

        if (mInstance == null) {
            synchronized (DatabaseHelper.class) {
                if (mInstance == null) {
                    // This overload always passes the bare name, which SQLiteOpenHelper resolves
                    // inside the app's private database directory.
                    mInstance = new DatabaseHelper(context, "Player_Download.db", DATABASE_VERSION);
                }
            }
        }
        return mInstance;
    }

    /**
     * Called only when the database file is first created, and "if not exists" keeps the statement
     * harmless if the table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
        db.execSQL("create table if not exists player_download_info (" +
                "id integer primary key autoincrement," +//本地数据ID
                "vid text," +//vid
                "quality text," +//清晰度
                "userid integer," +//本地用户ID
                "audioid integer," +//媒体ID
                "albumid integer," +//专辑ID
                "title text," +//标题
                "coverurl text," +//封面地址
                "duration text," +//时长
                "size text," +//文件大小
                "progress integer," +//下载进度
                "status integer," +//下载状态
                "path text," +//下载路径
                "trackindex integer," +//轨道索引
                "tvid text," +//电视剧ID
                "tvname text," +//电视剧名称
                "watched integer," +//看到的集数
                "tvcoverurl text," +//电视剧封面地址
                "vidtype integer," +//vid类型
                "format text)"// 下载音频的格式
        );
    }


    public static DatabaseHelper getInstance(Context context, String dbname) {
        if (mInstance == null) {
            synchronized (DatabaseHelper.class) {
                if (mInstance == null) {

                    // 未指定名称时使用默认路径
                    if (!TextUtils.isEmpty(dbname)) {

                        mInstance = new DatabaseHelper(context, dbname, DATABASE_VERSION);
                    } else {
                        // A null or empty dbname falls back to the external-storage DB_PATH.
                        mInstance = new DatabaseHelper(context, DB_PATH, DATABASE_VERSION);
                    }

                }
            }
        }
        return mInstance;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
