package com.ixneren.reader.util;

import android.icu.text.Transliterator;

/**
 * Pinyin initials of a Chinese name, by which the shelf sorts: each Chinese character gives the
 * first letter of its pinyin, any other character stays as it is.
 */
public class HanZi2PinYinUtil {

    public static Transliterator transliterator;

    public static String getPinYinHeadChar(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder heads = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String c = text.substring(i, i + 1);
            String pinyin = Character.UnicodeScript.of(c.codePointAt(0)) == Character.UnicodeScript.HAN
                    ? transliterator.transliterate(c).trim() : c;
            heads.append(pinyin.isEmpty() ? c : pinyin.substring(0, 1));
        }
        return heads.toString();
    }
}
