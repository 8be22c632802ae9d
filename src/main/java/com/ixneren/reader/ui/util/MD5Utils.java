package com.ixneren.reader.ui.util;

import app.util.Md5Utils;

/**
 * MD5 of the older generation's tokens (util.MixMd5TokenUtils), as lower-case hex.
 */
public class MD5Utils {

	public static String encrypt(String text) {
		return Md5Utils.md5Hex(text);
	}
}
