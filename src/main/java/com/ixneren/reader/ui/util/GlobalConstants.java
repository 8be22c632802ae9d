/*
 * Shared string constants: separators for building and splitting keys, the UTF-8 charset name, and
 * a pattern matching runs of CJK ideographs.
 */
package com.ixneren.reader.ui.util;

public class GlobalConstants {
	public final static String DASH="_";
	public final static String COMMA=",";
	public final static String HYPHEN="-";
	public final static String COLON=":";
	public final static String POUND_SIGN="#";
	public final static String DELIM="&";
	public static final String ENCODE = "UTF-8";
	public static final String CHINESE_REGEX = "[\\u4E00-\\u9FA5]+";
}
