package com.ixneren.reader.ui.util;

import android.content.Context;

import java.io.File;

/**
 * Web view helpers of the older generation's web pages.
 */
public class JsAndJava {

	/**
	 * Deletes what the app's web views keep on disk: their databases and their cache folder.
	 */
	public static void clearWebViewCache(Context context) {
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
		deleteFile(new File(context.getCacheDir(), "webviewCache"));
		deleteFile(new File(context.getCacheDir(), "WebView"));
	}

	private static void deleteFile(File file) {
		if (!file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
