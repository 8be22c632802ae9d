/*
 * Stores play-statistics records through the base DAO: save inserts a new record and writes the
 * value insert returns into its id, otherwise it updates the record; delete removes by the _id
 * column and returns -1 for a null record.
 */
package cn.selvilix.streaming.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.selvilix.streaming.data.PlayStatisticalData;

public class PlayDao extends BaseDao<PlayStatisticalData> {
    public PlayDao(Context context) {
        super(context, PlayStatisticalData.class);
    }

    public PlayStatisticalData save(PlayStatisticalData item) {
        return save(item, null);
    }

    private PlayStatisticalData save(PlayStatisticalData item, SQLiteDatabase db) {
        if (item.isNewRecord()) {
            item.id = insert(item, db);
        } else {
            update(item);
        }

        return item;
    }

    public int delete(PlayStatisticalData info) {
        if (info != null && !TextUtils.isEmpty(String.valueOf(info.id))) {
            return deleteBy("_id", String.valueOf(info.id));
        }

        return -1;
    }

}
