/*
 * Reports whether external storage is currently mounted, from the platform's storage state.
 */
package com.ixneren.readerapi.utils;

import android.content.Context;
import android.os.Environment;

public class Util {

	public static boolean sdcardReady(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
