package com.ixneren.reader.utils;

import android.content.Context;

import app.util2.SignUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the values, in the order of their keys, joined with '#' and signed
 * like the app's other signatures.
 */
public class Protect {

    public static String encodeMap(Context context, Map<String, String> map) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (joined.length() > 0) {
                joined.append('#');
            }
            joined.append(entry.getValue());
        }
        return SignUtils.sign(joined.toString());
    }
}
