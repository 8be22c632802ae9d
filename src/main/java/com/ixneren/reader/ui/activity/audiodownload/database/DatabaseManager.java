/*
 * Keeps one row per album and chapter pair in the download table, through one shared instance
 * whose public methods all lock on it. createDataBase must run first: until then db() gives null,
 * so writes are skipped and reads return empty lists. insertOrUpdate turns a download's fields
 * into column values and writes them. select reads rows back in id order into new
 * AliyunDownloadMediaInfo objects and rebuilds a VidAuth from the stored vid alone. Status is
 * stored as its enum ordinal, and duration and size as decimal text.
 */
package com.ixneren.reader.ui.activity.audiodownload.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aliyun.player.source.VidAuth;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of chapter downloads (player_download_info of DatabaseHelper): one row per chapter,
 * written as a download moves on, read back when the app starts.
 */
public class DatabaseManager {
    private static final String TABLE = "player_download_info";
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    /**
     * Set once by createDataBase and never replaced; null means there is no database yet.
     */
    private DatabaseHelper helper;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    private DatabaseManager() {
    }

    /** Opens the table; the first call fixes the database (later contexts are ignored). */
    public synchronized void createDataBase(Context context) {
        if (helper == null) {
            // The application context is kept, so the helper does not hold on to an activity
            // passed in.
            helper = DatabaseHelper.getInstance(context.getApplicationContext());
        }
    }

    /**
     * Every other method goes through this, so each one checks for null before it touches the
     * database.
     */
    private SQLiteDatabase db() {
        return helper == null ? null : helper.getWritableDatabase();
    }

    /**
     * Columns match what select reads. Status goes in as its ordinal, so changing the enum's order
     * rereads old rows as other states. Duration and size go in as text and are parsed back.
     */
    private static ContentValues values(AliyunDownloadMediaInfo info) {
        ContentValues v = new ContentValues();
        v.put("vid", info.getVid());
        v.put("quality", info.getQuality());
        v.put("audioid", info.getmAudioID());
        v.put("albumid", info.getmAlbumId());
        v.put("title", info.getTitle());
        v.put("coverurl", info.getCoverUrl());
        v.put("duration", String.valueOf(info.getDuration()));
        v.put("size", String.valueOf(info.getSize()));
        v.put("progress", info.getProgress());
        v.put("status", info.getStatus().ordinal());
        v.put("path", info.getSavePath());
        v.put("format", info.getFormat());
        return v;
    }

    /** Writes the row of info's chapter, adding it when there is none. */
    public synchronized void insertOrUpdate(AliyunDownloadMediaInfo info) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues v = values(info);
        // The album and chapter pair is the key. update changes every row with that pair, and only
        // when none matched is a row inserted; info then gets the new row id, or -1 when SQLite's
        // insert fails. Example: the first save of album 12, chapter 345 updates 0 rows, so it
        // inserts; later saves update that row.
        String[] args = {String.valueOf(info.getmAlbumId()), String.valueOf(info.getmAudioID())};
        if (db.update(TABLE, v, "albumid = ? and audioid = ?", args) == 0) {
            info.setId(db.insert(TABLE, null, v));
        }
    }

    public synchronized void delete(AliyunDownloadMediaInfo info) {
        SQLiteDatabase db = db();
        // A null info is ignored, as is a missing database.
        if (db == null || info == null) {
            return;
        }
        db.delete(TABLE, "albumid = ? and audioid = ?",
                new String[]{String.valueOf(info.getmAlbumId()), String.valueOf(info.getmAudioID())});
    }

    /**
     * Empties the whole table; the lists in AliyunDownloadManager are not touched.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, null, null);
        }
    }

    public synchronized List<AliyunDownloadMediaInfo> selectAll() {
        return select(null, null);
    }

    /** The finished download of audioId, or null when it has none. */
    public synchronized AliyunDownloadMediaInfo selectCompletedDataForAudioId(int audioId) {
        // Matches the chapter id alone, not the album; if several finished rows match, the one
        // with the lowest id is returned, because select orders by id.
        List<AliyunDownloadMediaInfo> rows = select("audioid = ? and status = ?",
                new String[]{String.valueOf(audioId), String.valueOf(AliyunDownloadMediaInfo.Status.Complete.ordinal())});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<AliyunDownloadMediaInfo> select(String where, String[] args) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        // Rows are ordered by the id column. The cursor is closed even when getColumnIndexOrThrow
        // throws for a missing column.
        try (Cursor c = db.query(TABLE, null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                String vid = c.getString(c.getColumnIndexOrThrow("vid"));
                // Only the vid is stored, so the rebuilt VidAuth has no play token or region; a
                // null vid leaves vidAuth null.
                if (vid != null) {
                    VidAuth auth = new VidAuth();
                    auth.setVid(vid);
                    info.setVidAuth(auth);
                }
                info.setQuality(c.getString(c.getColumnIndexOrThrow("quality")));
                info.setmAudioID(c.getInt(c.getColumnIndexOrThrow("audioid")));
                info.setmAlbumId(c.getInt(c.getColumnIndexOrThrow("albumid")));
                info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                info.setCoverUrl(c.getString(c.getColumnIndexOrThrow("coverurl")));
                info.setDuration(parseInt(c.getString(c.getColumnIndexOrThrow("duration"))));
                info.setSize(parseLong(c.getString(c.getColumnIndexOrThrow("size"))));
                info.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
                // An ordinal outside the enum, such as 9 with seven states, falls back to Idle
                // instead of throwing.
                int status = c.getInt(c.getColumnIndexOrThrow("status"));
                AliyunDownloadMediaInfo.Status[] all = AliyunDownloadMediaInfo.Status.values();
                info.setStatus(status >= 0 && status < all.length ? all[status] : AliyunDownloadMediaInfo.Status.Idle);
                info.setSavePath(c.getString(c.getColumnIndexOrThrow("path")));
                info.setFormat(c.getString(c.getColumnIndexOrThrow("format")));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Null or non-numeric text reads as 0: "42" gives 42, "abc" gives 0.
     */
    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The same rule for size: a missing or bad value becomes 0.
     */
    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
