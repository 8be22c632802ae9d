package com.ixneren.reader.ui.view;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.readerapi.db.DBUtils;

/**
 * Message service of the older generation, run while the user wants messages ("openMsg"): each
 * start looks for the newest unread message in the message table (filled by the push handler) and,
 * when it has not been announced yet, broadcasts its title and text to the tab screen, which
 * shows the notification.
 */
public class MsgService extends Service {
	public static final String ACTION = "com.ixneren.reader.ui.view.MsgService";
	private static final String LAST_ANNOUNCED = "msgservice_last_id";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(() -> {
			announceNewest();
			stopSelf(startId);
		}).start();
		return START_NOT_STICKY;
	}

	private void announceNewest() {
		SQLiteDatabase db = DBUtils.getIntstance(getApplicationContext()).getReadableDatabase();
		Cursor cursor = db.rawQuery("select msgid, msgtitle, msgtext from " + DBUtils.MsgPushTable.TABLE_NAME
				+ " where msgreader=? order by msgid desc limit 1", new String[]{"0"});
		try {
			if (!cursor.moveToFirst()) {
				return;
			}
			SystemSettingSharedPreferencesUtils sssp = new SystemSettingSharedPreferencesUtils(getApplicationContext());
			String id = cursor.getString(0);
			if (id.equals(sssp.readStr(LAST_ANNOUNCED))) {
				return;
			}
			sssp.saveStr(LAST_ANNOUNCED, id);
			Intent intent = new Intent(ACTION);
			intent.setPackage(getPackageName());
			intent.putExtra("gstitle", cursor.getString(1));
			intent.putExtra("gstext", cursor.getString(2));
			sendBroadcast(intent);
		} finally {
			cursor.close();
		}
	}
}
