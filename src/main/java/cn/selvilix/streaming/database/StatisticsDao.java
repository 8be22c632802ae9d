/*
 * Reads and writes statistics records through the base DAO, looking up and deleting by the url
 * column, and saving by inserting new records (keeping the returned id) or updating stored ones.
 */
package cn.selvilix.streaming.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class StatisticsDao extends BaseDao<StatisticsInfo> {
    public StatisticsDao(Context context) {
        super(context, StatisticsInfo.class);
    }

    public StatisticsInfo findByUrl(String url) {
        return findBy("url", url);
    }

    public StatisticsInfo findInfo() {
        StatisticsInfo info = null;

        // Ordered oldest first by created_at, so the item filled from this cursor comes from that
        // ordering; a null cursor gives null.
        Cursor cursor = query(null, null, null, null, "`created_at` ASC");
        if (cursor != null) {
            info = fillItem(cursor);

            cursor.close();
        }

        return info;
    }

    public int deleteByUrl(String url) {
        return deleteBy("url", url);
    }

    public StatisticsInfo save(StatisticsInfo info) {
        return save(info, null);
    }

    private StatisticsInfo save(StatisticsInfo info, SQLiteDatabase db) {
        if (info.isNewRecord()) {
            info.id = insert(info, db);
        } else {
            update(info);
        }

        return info;
    }
}
