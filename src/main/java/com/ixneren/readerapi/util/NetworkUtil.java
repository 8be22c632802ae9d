/*
 * Forwards to AndroidUtils.isNetworkAvailable, the connected-or-connecting check.
 */
package com.ixneren.readerapi.util;

import android.content.Context;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return AndroidUtils.isNetworkAvailable(context);
	}
}
