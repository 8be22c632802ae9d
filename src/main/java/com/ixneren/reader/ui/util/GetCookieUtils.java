package com.ixneren.reader.ui.util;

import android.net.Uri;
import android.text.TextUtils;

import com.ixneren.readerapi.entity.Account;

/**
 * The value of the site's login cookie "c_u" for an account: its token, URL-encoded, or "" when no
 * one is logged in.
 */
public class GetCookieUtils {

	public static String getLoginCookie(Account account) {
		if (account == null || TextUtils.isEmpty(account.getUserTokenId())) {
			return "";
		}
		return Uri.encode(account.getUserTokenId());
	}
}
