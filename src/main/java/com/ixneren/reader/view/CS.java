package com.ixneren.reader.view;

/**
 * Stand-in for the app's string decoder, which these sources lack. The server marks some
 * chapter text as encoded (encrypt == 1) and the app decodes it here with the key the
 * application installs at start. This replacement decodes nothing: it keeps the key and hands
 * the text back as it came, so a chapter sent encoded stays unreadable while its callers run.
 */
public class CS {
    private static String key;

    /** Installs the key that decoding would use. */
    public static void sk(String k) {
        key = k;
    }

    /** Returns the text unchanged; see the class comment. */
    public static String g(String text) {
        return text;
    }
}
