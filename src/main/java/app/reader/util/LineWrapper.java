/*
 * Breaks a chapter's text into display lines: splitParagraphs cuts it into indented paragraphs,
 * then wrapText or wrapWords wraps one paragraph for lineWidth using the given Paint. Each wrapper
 * grows a StringBuilder one character at a time and keeps a running width. On overflow a commit
 * helper adds the finished line to the result, refills the builder with the start of the next line
 * and returns that start's width as the new running width. Unless purePunctuation is set, the
 * break rules try to keep a punctuation mark from starting a line.
 */
package app.reader.util;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reader.config.AppPrefs;

/**
 * 排版工具
 */
public class LineWrapper {

    /**
     * 分段
     */
    public static List<String> splitParagraphs(String content) {
        List<String> result = new ArrayList<>();
        if (CharUtils.isEmpty(content)) {
            return result;
        }
        // Each LF or CRLF break, with any ASCII or full-width spaces after it, becomes LF plus two
        // full-width spaces, so every later paragraph gets the same indent whatever it had.
        Pattern p = Pattern.compile("\n(　| )*|\r\n(　| )*");
        Matcher m = p.matcher(content);
        content = m.replaceAll("\n　　");

        if (content.endsWith("\n　　")) {
            content = content.substring(0, content.length() - 3);
        }
        String paragraphs[] = content.split("\n");

        // The first paragraph had no break before it, so it is indented here: under two characters
        // it just gets the indent, and a longer one without the indent is trimmed of ASCII
        // whitespace and then indented.
        if (paragraphs[0].length() < 2) {
            paragraphs[0] = "　　" + paragraphs[0];
        } else if (!paragraphs[0].startsWith("　　")) {
            paragraphs[0] = "　　" + paragraphs[0].trim();
        }

        // The returned list is fixed-size and backed by the array.
        return Arrays.asList(paragraphs);
    }

    // 每个段落进行折行
    public static List<String> wrapText(Paint paint, String paragraph, final float lineWidth, final boolean purePunctuation) {
        List<String> result = new ArrayList<>();
        if (CharUtils.isEmpty(paragraph)) {
            return result;
        }
        char[] chars = paragraph.toCharArray();
        StringBuilder sb = new StringBuilder();
        float leftWidth = 0; // 当前行已占用的宽度
        for (int i = 0; i < chars.length; i++) {
            sb.append(chars[i]);
            float cWidth = paint.measureText(String.valueOf(chars[i]));
            leftWidth += cWidth;
            if (leftWidth > lineWidth) { // 折行的上限
                int lastIndex = sb.length() - 1;
                char endC = sb.charAt(lastIndex);// 超出宽度的最后一个字符
                // 按标点符号折行
                if (!purePunctuation) {
                    if (CharUtils.isPunctuation(endC)) {// 标点结尾折行
                        // Two marks in a row, the second not being the paragraph's last character:
                        // the overflowing mark and the character before it move down together, so
                        // no mark begins the next line.
                        if (i + 1 < chars.length - 1 && CharUtils.isPunctuation(chars[i + 1])) { // 连续标点
                            leftWidth = commitPair(paint, result, cWidth, sb, lastIndex, endC, sb.charAt(lastIndex - 1));
                            continue;
                        }
                        // A mark overflowing by at most 30% of its own width hangs on this line:
                        // with width 100, 92 used and a 10-wide comma, the total 102 overflows by
                        // 2 ≤ 3 and the line closes; with 95 used, the overflow 5 > 3 sends the
                        // comma and its predecessor down.
                        if (leftWidth - lineWidth <= cWidth * 0.3) { // 在溢出空间很小情况下，就溢出这个标点
                            result.add(sb.toString()); // 结束此行
                            sb.delete(0, sb.length());
                            leftWidth = 0;
                        } else {
                            leftWidth = commitPair(paint, result, cWidth, sb, lastIndex, endC, sb.charAt(lastIndex - 1));
                        }
                        continue;
                    }
                }
                // 按字符折行
                leftWidth = commitCharBreak(result, cWidth, sb, lastIndex, endC);
            }
        }
        // The remainder is added unless the last character closed a line at the hanging-mark step:
        // every line is laid out by its last character, so none may be empty.
        if (sb.length() > 0) {
            result.add(sb.toString());
        }
        return result;
    }

    public static List<String> wrapWords(Paint paint, String paragraph, final float lineWidth, final boolean purePunctuation) {
        List<String> result = new ArrayList<>();
        if (CharUtils.isEmpty(paragraph)) {
            return result;
        }
        char[] chars;
        StringBuilder sb;
        // For a typeface whose name holds this substring, the paragraph's first two characters are
        // counted at the width of 啊 instead of being measured one by one.
        boolean isAlibaba = AppPrefs.getInstance().getReadFontTypeface().contains("alibaba");
        chars = paragraph.toCharArray();
        sb = new StringBuilder();
        float leftWidth = 0; // 当前行已占用的宽度
        float cWidth = 0;
        float amendOnWidth = 0;
        if (isAlibaba) {
            amendOnWidth = paint.measureText("啊");
        }
        for (int i = 0; i < chars.length; i++) {
            sb.append(chars[i]);
            if (isAlibaba && (i == 0 || i == 1)) {
                cWidth = amendOnWidth;
            } else {
                cWidth = paint.measureText(String.valueOf(chars[i]));
            }
            leftWidth += cWidth;
            if (leftWidth > lineWidth) { // 折行的上限
                int lastIndex = sb.length() - 1;
                char endC = sb.charAt(lastIndex);// 超出宽度的最后一个字符
                // 按标点符号折行
                if (!purePunctuation) {
                    leftWidth = breakLine(paint, result, sb, lastIndex, CharUtils.isPunctuation(endC));
                } else {
                    // 按字符折行
                    leftWidth = commitCharBreak(result, cWidth, sb, lastIndex, endC);
                }
            }
        }
        result.add(sb.toString());
        return result;
    }

    /**
     * For a mark, walks back from the character before it: at the first non-mark it carries that
     * character and every mark after it down, so "AB。」" overflowing at 」 carries "B。」"; if the
     * four characters before are all marks, only the overflowing one goes. A non-mark overflow
     * carries just itself.
     */
    public static float breakLine(Paint paint, List<String> result, StringBuilder sb, int lastIndex, boolean endIsPun) {
        float leftWidth;
        if (endIsPun) {
            String lastWord;
            int puncuCount = 0;
            leftWidth = 0;
            int charNow = lastIndex - 1;
            for (; charNow > 0; charNow--) {
                boolean isPun = CharUtils.isPunctuation(sb.charAt(charNow));
                puncuCount++;
                if (isPun) {
                    // 连续4个标点时只把最后一个字符挪到下一行
                    if (puncuCount == 4) {
                        lastWord = sb.substring(lastIndex);
                        leftWidth = commitSubstring(paint, result, sb, lastIndex, lastWord);
                        break;
                    }
                } else {
                    // 从前面的非标点字符起挪到下一行
                    lastWord = sb.substring(charNow);
                    leftWidth = commitSubstring(paint, result, sb, lastIndex, lastWord);
                    break;
                }
            }
        } else {
            // 非标点
            String lastWord = sb.substring(lastIndex); // 下行常规文字
            leftWidth = commitSubstring(paint, result, sb, lastIndex, lastWord);
        }
        return leftWidth;
    }

    /**
     * endC, the builder's last character at lastIndex, is cut off and starts the next line alone,
     * with cWidth as the running width.
     */
    public static float commitCharBreak(List<String> result, float cWidth, StringBuilder sb, int lastIndex, char endC) {
        float leftWidth;// 按字符折行
        sb.deleteCharAt(lastIndex); // 换行（换行的第一个字转到下一行）
        result.add(sb.toString());
        sb.delete(0, sb.length());
        sb.append(endC);
        leftWidth = cWidth;
        return leftWidth;
    }

    /**
     * lastWord must be the builder's tail ending at lastIndex; it is cut off, the rest is
     * committed, and it starts the next line, measured as one string.
     */
    public static float commitSubstring(Paint paint, List<String> result, StringBuilder sb, int lastIndex, String lastWord) {
        float leftWidth;
        // 上行
        sb.delete(lastIndex - lastWord.length() + 1, sb.length());
        result.add(sb.toString());
        // 下行
        sb.delete(0, sb.length());
        sb.append(lastWord);
        leftWidth = paint.measureText(sb.toString());
        return leftWidth;
    }

    /**
     * The line loses its last two characters, which restart the next line in order; the width is
     * end2nd's measure plus cWidth, the mark's width.
     */
    public static float commitPair(Paint paint, List<String> result, float cWidth, StringBuilder sb, int lastIndex, char endC, char end2nd) {
        float leftWidth;// 标点连同前一个字符移到下一行
        sb.delete(lastIndex - 1, sb.length());
        result.add(sb.toString());
        sb.delete(0, sb.length());
        sb.append(end2nd);
        sb.append(endC);
        leftWidth = paint.measureText(String.valueOf(end2nd)) + cWidth;
        return leftWidth;
    }
}
