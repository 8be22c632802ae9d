/*
 * Normalizes chapter text: strips or converts whitespace and line breaks, detects the line-ending
 * style, and rebuilds paragraphs with CRLF breaks and full-width space indents.
 */
package com.ixneren.readerapi.content;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringContentFormater {

    /**
     * Spaces are removed before tabs become spaces, so tabs survive as spaces: "a\tb c" becomes "a
     * bc".
     */
    public static String replaceSpace(String src) {
        if (src.indexOf(" ") != -1) {
            src = src.replaceAll(" ", "");
        }
        if (src.contains("\t")) {
            src = src.replaceAll("\t", " ");
        }
        return replaceRN(src);
    }

    public static String replaceRN(String src) {
        src = src.replaceAll("\n", "");
        return src.replaceAll("\r", "");
    }

    /**
     * CRLF is tested first because any text containing it also contains a bare "\n"; no break
     * returns an empty string.
     */
    public static String checkReturn(String src) {
        if (src.indexOf("\r\n") != -1) {
            return "\r\n";
        } else if (src.indexOf("\n") != -1) {
            return "\n";
        }
        return "";
    }

    public static String formatParagraph(String srcContent) {

        if (srcContent.contains("\t")) {
            srcContent = srcContent.replaceAll("\t", "");
        }
        // Collapses blank lines made only of ASCII or full-width spaces into one newline before
        // indenting.
        Pattern pattern = Pattern.compile("\n[　 ]*\n");
        Matcher matcher = pattern.matcher(srcContent);
        srcContent = matcher.replaceAll("\n");

        pattern = Pattern.compile("\n[　 ]*");
        matcher = pattern.matcher(srcContent);
        System.gc();
        return "　" + matcher.replaceAll("\r\n　");
    }
}
