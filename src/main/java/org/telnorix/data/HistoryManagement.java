/*
 * Reads and writes reading-history rows in the table defined by HistoryHelper, with each method
 * opening its own helper and database. In practice rows are keyed by book path. add deletes any
 * row with the same path before inserting, update rewrites the row found for the path or inserts a
 * new one, and lookups by path or by book id turn a cursor row into a ReaderHistoryBean through
 * getHistory. getAllReadHistory loads every row and, when external storage is mounted, drops rows
 * whose files no longer exist, both from the returned list and from the table.
 */
package org.telnorix.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import org.telnorix.bean.ReaderHistoryBean;

public class HistoryManagement {

    final static String TAG = "HistoryManagement";

    /**
     * 获取本地阅读历史记录列表
     *
     * @param context
     * @param historys
     */
    public static void getAllReadHistory(Context context, ArrayList<ReaderHistoryBean> historys) {
        // Rows are appended to the caller's list, which is not cleared first.
        loadAllHistory(context, historys);
        Log.v(TAG, "Read history record count: " + historys.size());

        // Pruning is skipped when external storage is not mounted, because existence checks would
        // then fail for books kept on it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            checkBooks(context, historys);
        }
    }

    /**
     * Missing files are gathered into temp and removed after the loop, since removing from
     * historys while iterating over it would throw ConcurrentModificationException. Each missing
     * book is also deleted from the table by path, with one database open per missing book.
     */
    private static void checkBooks(Context context, ArrayList<ReaderHistoryBean> historys) {
        if (historys.size() == 0) {
            return;
        }
        ArrayList<ReaderHistoryBean> temp = null;
        for (ReaderHistoryBean rh : historys) {
            File file = new File(rh.getFullpath());
            if (!file.exists()) {
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                temp.add(rh);
                deleteHistory(context, rh);
            }
        }
        if (temp != null) {
            historys.removeAll(temp);
        }
    }

    /**
     * Uses a writable database even though it only reads. On any SQLiteException the history table
     * is dropped and recreated empty, so a corrupt or mismatched table loses all stored history.
     * Rows already appended stay in the list.
     */
    private static void loadAllHistory(Context context, ArrayList<ReaderHistoryBean> historys) {

        HistoryHelper helper = new HistoryHelper(context);

        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = helper.getWritableDatabase();
            String raw = "select * from " + HistoryHelper.HISTORY_TABLE_NAME;
            cursor = database.rawQuery(raw, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    historys.add(getHistory(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (SQLiteException e) {
            if (database != null) {
                if (cursor != null) {
                    cursor.close();
                }
                database.close();
            }
            helper.onDeleteTable(HistoryHelper.HISTORY_TABLE_NAME);
        }
    }


    /**
     * Columns are read by name, so the column order of the table does not matter. The cursor must
     * already be positioned on a row.
     */
    private static ReaderHistoryBean getHistory(Cursor cursor) {
        ReaderHistoryBean rh = new ReaderHistoryBean();
        rh.setId(cursor.getInt(cursor.getColumnIndex(HistoryHelper.HISTORY_ID)));
        rh.setFullpath(cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_PATH)));
        // Any non-zero locked value counts as locked.
        rh.setLocked(cursor.getInt(cursor
                .getColumnIndex(HistoryHelper.HISTORY_LOCKED)) != 0);
        rh.setPassword(cursor.getString(cursor
                .getColumnIndex(HistoryHelper.HISTORY_PASSWORD)));

        rh.setBookName(cursor.getString(cursor
                .getColumnIndex(HistoryHelper.HISTORY_BOOK_NAME)));
        rh.setBookCover(cursor.getString(cursor
                .getColumnIndex(HistoryHelper.HISTORY_BOOK_COVER)));
        rh.setLastReadFile(cursor.getString(cursor.
                getColumnIndex(HistoryHelper.HISTORY_LAST_READ_FILE)));

        rh.setLastReaderPosition(cursor.getInt(cursor
                .getColumnIndex(HistoryHelper.HISTORY_OFFSET)));
        rh.setFilesize(cursor.getInt(cursor
                .getColumnIndex(HistoryHelper.HISTORY_FILE_SIZE)));
        rh.setDocmentsize(cursor.getInt(cursor
                .getColumnIndex(HistoryHelper.HISTORY_DOCUMENT_SIZE)));
        rh.setAuthor(cursor.getString(cursor
                .getColumnIndex(HistoryHelper.HISTORY_AUTHOR)));
        rh.setPublish(cursor.getString(cursor
                .getColumnIndex(HistoryHelper.HISTORY_PUBLISHER)));
        rh.setDescribe(cursor.getString(cursor
                .getColumnIndex(HistoryHelper.HISTORY_DESCRIBE)));
        rh.setEncoding(cursor.getInt(cursor
                .getColumnIndex(HistoryHelper.HISTORY_ENCODING)));
        rh.setBom(cursor.getInt(cursor
                .getColumnIndex(HistoryHelper.HISTORY_BOM_LENTH)));
        // updatetime is fetched as text and parsed, so a null or non-numeric value throws
        // NumberFormatException and aborts the whole load.
        rh.setUpdatetime(Long.parseLong(cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_UPDATE_TIME))));
        rh.setChapterCount(cursor.getInt(cursor.getColumnIndex(HistoryHelper.HISTORY_CHAPTERCOUNT)));
        // The bookid column is INTEGER but is passed to the bean as a string.
        rh.setBookid(cursor.getString(cursor.getColumnIndex(HistoryHelper.HISTORY_BOOKID)));
        if (TextUtils.isEmpty(rh.getBookName())) {
        }
        return rh;
    }

    /**
     * Takes the last row of an unordered select. Because add deletes a book's row and inserts it
     * again with a new autoincrement id, the most recently added book is expected there. Returns
     * null when there are no rows, when the path is empty, or when the path ends in .html.
     */
    public static ReaderHistoryBean getLastHistory(Context context) {

        HistoryHelper helper = new HistoryHelper(context);
        try {
            final SQLiteDatabase database = helper.getReadableDatabase();
            String raw = "select * from " + HistoryHelper.HISTORY_TABLE_NAME;
            final Cursor cursor = database.rawQuery(raw, null);
            if (cursor != null && cursor.moveToLast()) {
                ReaderHistoryBean history = getHistory(cursor);

                cursor.close();
                database.close();
                String path = history.getFullpath();
                if (TextUtils.isEmpty(path)) {
                    return null;
                }

                if (path.endsWith(".html")) {
                    history = null;
                }

                return history;
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false only when two successive counts are both zero or below. getHistoryCount
     * reports any failure as zero, so an unreadable database also reads as no history.
     */
    public static boolean hasHistory(Context context) {
        boolean ret = true;
        int count = getHistoryCount(context);
        if (count <= 0) {
            Log.v(TAG, "Read history record maybe is loss and it need load from backup");
            count = getHistoryCount(context);
            Log.v(TAG, "It load history from backup after and read history record count: " + count);
            if (count <= 0) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Counts by fetching every row and asking the cursor for its size. The count stays at zero
     * when the cursor is empty or any exception is caught.
     */
    private static int getHistoryCount(Context context) {
        int count = 0;

        final HistoryHelper helper = new HistoryHelper(context);
        try {
            final SQLiteDatabase database = helper.getReadableDatabase();
            String raw = "select * from " + HistoryHelper.HISTORY_TABLE_NAME;
            final Cursor cursor = database.rawQuery(raw, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getCount();
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * The delete and insert run in one transaction, so afterwards the book has exactly one row for
     * its path, under a new id. The stored update time is the current clock, not a value taken
     * from the bean.
     */
    public static final void add(Context context, ReaderHistoryBean rh) {
        if (rh == null) {
            return;
        }

        HistoryHelper helper = new HistoryHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(HistoryHelper.HISTORY_TABLE_NAME, HistoryHelper.HISTORY_PATH + " = ?",
                    new String[]{rh.getFullpath()});
            ContentValues cv = new ContentValues();
            cv.put(HistoryHelper.HISTORY_PATH, rh.getFullpath());
            // locked is written as the text "1" or "0"; the affinity of the INTEGER column stores
            // it as a number, which matches the 1/0 written by update.
            cv.put(HistoryHelper.HISTORY_LOCKED, rh.isLocked() ? "1" : "0");
            cv.put(HistoryHelper.HISTORY_PASSWORD, rh.getPassword());
            cv.put(HistoryHelper.HISTORY_BOOK_NAME, rh.getBookName());
            cv.put(HistoryHelper.HISTORY_BOOK_COVER, rh.getBookCover());
            cv.put(HistoryHelper.HISTORY_LAST_READ_FILE, rh.getLastReadFile());
            cv.put(HistoryHelper.HISTORY_OFFSET, rh.getLastReaderPosition());
            cv.put(HistoryHelper.HISTORY_FILE_SIZE, rh.getFilesize());
            cv.put(HistoryHelper.HISTORY_DOCUMENT_SIZE, rh.getDocmentsize());
            cv.put(HistoryHelper.HISTORY_AUTHOR, rh.getAuthor());
            cv.put(HistoryHelper.HISTORY_PUBLISHER, rh.getPublish());
            cv.put(HistoryHelper.HISTORY_DESCRIBE, rh.getDescribe());
            cv.put(HistoryHelper.HISTORY_ENCODING, rh.getEncoding());
            cv.put(HistoryHelper.HISTORY_BOM_LENTH, rh.getBom());
            cv.put(HistoryHelper.HISTORY_UPDATE_TIME, System.currentTimeMillis());
            cv.put(HistoryHelper.HISTORY_CHAPTERCOUNT, rh.getChapterCount());
            cv.put(HistoryHelper.HISTORY_BOOKID, rh.getBookid());
            db.insert(HistoryHelper.HISTORY_TABLE_NAME, "", cv);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Unlike add, this leaves book name, cover and last-read-file untouched on an existing row and
     * null on a new one. It also keeps the row's id, so the book does not move to the end the way
     * add moves it.
     */
    public static final void update(Context context, ReaderHistoryBean rh) {
        if (rh == null) {
            return;
        }

        // The old row is looked up before the transaction starts, so its id is known when the row
        // is updated in place.
        ReaderHistoryBean old = findReaderHistory(context, rh.getFullpath());

        HistoryHelper helper = new HistoryHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put(HistoryHelper.HISTORY_PATH, rh.getFullpath());
            cv.put(HistoryHelper.HISTORY_LOCKED, rh.isLocked() ? 1 : 0);
            cv.put(HistoryHelper.HISTORY_PASSWORD, rh.getPassword());
            cv.put(HistoryHelper.HISTORY_OFFSET, rh.getLastReaderPosition());
            cv.put(HistoryHelper.HISTORY_FILE_SIZE, rh.getFilesize());
            cv.put(HistoryHelper.HISTORY_DOCUMENT_SIZE, rh.getDocmentsize());
            cv.put(HistoryHelper.HISTORY_AUTHOR, rh.getAuthor());
            cv.put(HistoryHelper.HISTORY_PUBLISHER, rh.getPublish());
            cv.put(HistoryHelper.HISTORY_DESCRIBE, rh.getDescribe());
            cv.put(HistoryHelper.HISTORY_ENCODING, rh.getEncoding());
            cv.put(HistoryHelper.HISTORY_BOM_LENTH, rh.getBom());
            cv.put(HistoryHelper.HISTORY_UPDATE_TIME, System.currentTimeMillis());
            cv.put(HistoryHelper.HISTORY_CHAPTERCOUNT, rh.getChapterCount());
            cv.put(HistoryHelper.HISTORY_BOOKID, rh.getBookid());
            if (old == null) {
                db.insert(HistoryHelper.HISTORY_TABLE_NAME, "", cv);
            } else {
                // Only the first row found for the path is updated, matched by its id.
                db.update(HistoryHelper.HISTORY_TABLE_NAME, cv, HistoryHelper.HISTORY_ID + " = ?",
                        new String[]{old.getId() + ""});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Removes every row with the bean's path. Returns true for any non-null bean, whether or not a
     * row matched or the delete threw.
     */
    public static final boolean deleteHistory(Context context, ReaderHistoryBean rh) {
        boolean ret = false;
        if (rh == null) {
            return ret;
        }
        final HistoryHelper helper = new HistoryHelper(context);
        final SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.delete(HistoryHelper.HISTORY_TABLE_NAME, HistoryHelper.HISTORY_PATH + " = ?",
                    new String[]{rh.getFullpath()});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ret = true;
        return ret;
    }


    public static final void deleteAllHistory(Context context) {

    }

    /**
     * Returns the first row whose path equals url, or null. If opening a readable database throws,
     * it asks the garbage collector to run and then tries a writable one; an exception from that
     * second attempt reaches the caller.
     */
    public static final ReaderHistoryBean findReaderHistory(Context context,
                                                            String url) {
        ReaderHistoryBean ret = null;
        if (url == null) {
            return ret;
        }
        HistoryHelper helper = new HistoryHelper(context);
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
            db = helper.getWritableDatabase();
        }
        if (db == null) {
            return ret;
        }
        Cursor cursor = null;
        try {
            String sql = "select * from " + HistoryHelper.HISTORY_TABLE_NAME
                    + " where " + HistoryHelper.HISTORY_PATH + " = ?";
            String[] selectionArgs = new String[]{url};
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                ret = getHistory(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return ret;
    }

    /**
     * Works like findReaderHistory but matches url against the bookid column, and it returns the
     * last matching row rather than the first.
     */
    public static final ReaderHistoryBean getReaderHistoryWhithId(Context context,
                                                                  String url) {
        ReaderHistoryBean ret = null;
        if (url == null) {
            return ret;
        }
        HistoryHelper helper = new HistoryHelper(context);
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
            db = helper.getWritableDatabase();
        }
        if (db == null) {
            return ret;
        }
        Cursor cursor = null;
        try {
            String sql = "select * from " + HistoryHelper.HISTORY_TABLE_NAME
                    + " where " + HistoryHelper.HISTORY_BOOKID + " = ? ";
            String[] selectionArgs = new String[]{url};
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToLast()) {
                ret = getHistory(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return ret;
    }
}
