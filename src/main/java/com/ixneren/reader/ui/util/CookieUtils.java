package com.ixneren.reader.ui.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import app.util2.UserSession;

/**
 * Puts the login cookie "c_u" of the logged-in user on the host of a page before a web view loads
 * it (setCookie), or clears it there (setNullCookie). Both hand the url back unchanged. Under the
 * older generation's application (GlobalApp) the value is the account's token; in the app that
 * runs now, whose Application GlobalApp is not, it is the logged-in user's id (UserSession).
 */
public class CookieUtils {
	private static final CookieUtils INSTANCE = new CookieUtils();

	public static CookieUtils getInstance() {
		return INSTANCE;
	}

	public String setCookie(String url, Context context) {
		GlobalApp app = GlobalApp.getInstance();
		String value = app != null
				? GetCookieUtils.getLoginCookie(app.getAccountUtil().getAccount())
				: String.valueOf(UserSession.getInstance().getUserId());
		return putCookie(url, value);
	}

	public String setNullCookie(String url, Context context) {
		return putCookie(url, "");
	}

	private String putCookie(String url, String value) {
		String host = url == null ? null : Uri.parse(url).getHost();
		if (host == null) {
			return url;
		}
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, "c_u=" + value + ";domain=" + host + ";path=/");
		cookieManager.flush();
		return url;
	}
}
