/*
 * Shortens text to its first wordLength characters plus "..."; with 8, "abcdefghij" becomes
 * "abcdefgh...".
 */
package com.ixneren.reader.nil.util;

public class NilUtil {

	public static int wordLength = 8;
	
	public static String dealString(String s) {
		String retString = s;
		if (s.length() > wordLength) {
			retString = s.substring(0, wordLength) + "...";
		}
		return retString;
	}

}
