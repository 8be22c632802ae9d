package com.belsara.gluepudding.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks for the reader: emptiness, blank text, URLs, and the punctuation that line
 * breaking and justification treat specially.
 */
public class StringUtil {
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final String PUNCTUATION = "，。、：；？！…—,.;:?!'\"‘’“”（）()《》〈〉【】「」『』";
    /** Full-width marks whose glyph leaves blank room on its right. */
    private static final String TRAILING_BLANK_MARKS = "，。、：；？！‘’“”";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean isUrl(String s) {
        return !TextUtils.isEmpty(s) && URL.matcher(s.trim()).matches();
    }

    public static boolean isPunctuation(char c) {
        return PUNCTUATION.indexOf(c) >= 0;
    }

    /** Whether a line ending in {@code c} gets part of that mark's width added to its spacing. */
    public static boolean isNeedHandler(char c) {
        return TRAILING_BLANK_MARKS.indexOf(c) >= 0;
    }
}
