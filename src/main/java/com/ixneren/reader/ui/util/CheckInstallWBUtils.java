package com.ixneren.reader.ui.util;

import android.app.Activity;

import app.util.AppLinkHelper;

/**
 * Whether the Weibo client is installed, for the share board's Weibo entry.
 */
public class CheckInstallWBUtils {

	public static boolean isWeiboInstalled(Activity activity) {
		return AppLinkHelper.isWeiboInstalled();
	}
}
