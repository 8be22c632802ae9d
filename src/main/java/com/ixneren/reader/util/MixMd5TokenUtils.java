/*
 * Hashes a token by appending "#" and a fixed key, then passing the joined string to
 * MD5Utils.encrypt.
 */
package com.ixneren.reader.util;

import com.ixneren.reader.ui.util.MD5Utils;

public class MixMd5TokenUtils {
	private static final String Md5key = "YOUR_TOKEN_SALT";

	public static String Md5(String token) {
		return MD5Utils.encrypt(token + "#" + Md5key);
	}
}
