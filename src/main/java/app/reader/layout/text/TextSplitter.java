/*
 * Breaks a string into display lines for a Paint and a pixel width, returning TextSpan arrays.
 * layoutLines walks the characters once. It gathers runs of 'A'..'z' into a word that is placed
 * whole or split with fitCount, and places every other character one at a time with a UTF-8 byte
 * count, so each span carries a running offset and a byte length next to its text. splitByWidth is
 * a simpler pass that keeps only text, breaking at '\n' or when the next character would overflow.
 * Both are static and share no state.
 */
package app.reader.layout.text;

import android.graphics.Paint;

import java.util.Vector;

/**
 * 智能的文本分割工具
 *
 */
public class TextSplitter {
    /**
     * 计算sz中能放进水平宽度width的字符数
     */
    public static int fitCount(StringBuffer sz, float width, Paint paint) {
        float fontWidth = 0;
        int i = 0;
        // Subtracts each character's measured width from the budget and returns the index of the
        // first one that drives it below zero, which is the number that fit; if all fit, the full
        // length is returned. Example: three characters 10 px wide and width 25 leave 15, then 5,
        // then -5, so 2 is returned. A budget that is already negative yields 0.
        for (i = 0; i < sz.length(); i++) {
            fontWidth = paint.measureText(sz, i, i + 1);
            width -= fontWidth;
            if (width < 0) {
                return i;
            }
        }
        return i;
    }

    /**
     * Returns null for null or empty input, not an empty array. segPos is advanced by each emitted
     * span's size, so consecutive spans follow one another in byte units, including characters
     * such as '\n' that are counted but left out of the text.
     */
    public static TextSpan[] layoutLines(int segPos, String val, int width,
                                         Paint paint) {
        if (val == null || "".equals(val)) {
            return null;
        }

        Vector spans = new Vector();
        char v[] = val.toCharArray();

        // buffer holds the current line's text, word the pending run of letters, size the bytes
        // the current line has consumed, and lastWidth the pixels already used on the line.
        StringBuffer buffer = new StringBuffer();
        StringBuffer word = new StringBuffer();

        int size = 0;
        float lastWidth = 0;
        float curshW = 0;
        // Every character at or above 0x7F gets this one CJK glyph width instead of its own
        // measurement.
        float fixedWidth = paint.measureText("张");
        for (int i = 0; i < v.length; ) {
            char c = v[i++];
            curshW = fixedWidth;
            // Characters from 'A' to 'z', which also takes in the few marks between 'Z' and 'a',
            // only join the pending word; they are measured when something else ends the word or
            // the input ends.
            if (c < 'A' || c > 'z') {
                if (c == '\r') {
                    // A '\r' after a word ends the line: the word is first cut into full lines if
                    // it is wider than the whole width, then the rest gets the '\r' and a directly
                    // following '\n' appended and the line is emitted.
                    if (word.length() > 0) {
                        float wordWidth = paint.measureText(word.toString());
                        // Each pass fills what is left of the line with as many characters as
                        // fitCount allows and emits that line with size + count bytes. It repeats
                        // from an empty line until the rest of the word is no wider than width.
                        while (wordWidth > width) {
                            int count = fitCount(word, width - lastWidth, paint);
                            for (int j = 0; j < count; j++) {
                                buffer.append(word.charAt(j));
                            }
                            lastWidth = 0;
                            int bytes = size + count;
                            spans.addElement(new TextSpan(segPos, bytes, buffer
                                    .toString()));
                            segPos += bytes;
                            size = 0;
                            buffer.delete(0, buffer.length());
                            word.delete(0, count);
                            wordWidth = paint.measureText(word.toString());
                        }
                        word.append(c);
                        // Taking the '\n' of a '\r\n' pair here keeps the newline branch from
                        // emitting an extra empty span for it.
                        if (i < v.length && v[i] == '\n') {
                            word.append(v[i++]);
                        }


                        // If the word does not fit beside the text already on the line, line and
                        // word become two spans; otherwise they are joined into one.
                        if ((lastWidth + wordWidth) > width) {
                            spans.addElement(new TextSpan(segPos, size, buffer
                                    .toString()));
                            buffer.delete(0, buffer.length());
                            segPos += size;
                            size = 0;
                            spans.addElement(new TextSpan(segPos, word.length(),
                                    word.toString()));
                            segPos += word.length();
                        } else {
                            buffer.append(word.toString());
                            size += word.length();
                            spans.addElement(new TextSpan(segPos, size, buffer
                                    .toString()));
                            segPos += size;
                        }
                        buffer.delete(0, buffer.length());
                        word.delete(0, word.length());
                        size = 0;
                        lastWidth = 0;
                    } else {
                        // A '\r' with no pending word is counted in size but never put into the
                        // text.
                        size += 1;
                    }
                } else if (c == '\n') {
                    // The newline is counted but not kept in the text, then the pending word
                    // (possibly empty, width 0) is placed and the line always ends. Example:
                    // "ab\n" from segPos 0 emits (0, 3, "ab") and leaves segPos at 3.
                    size += 1;
                    float wordWidth = paint.measureText(word.toString());
                    while (wordWidth > width) {
                        int count = fitCount(word, width - lastWidth, paint);
                        for (int j = 0; j < count; j++) {
                            buffer.append(word.charAt(j));
                        }
                        lastWidth = 0;
                        int bytes = size + count;
                        spans.addElement(new TextSpan(segPos, bytes, buffer
                                .toString()));
                        segPos += bytes;
                        size = 0;
                        buffer = new StringBuffer();
                        word.delete(0, count);
                        wordWidth = paint.measureText(word.toString());
                    }
                    if ((lastWidth + wordWidth) > width) {
                        spans.addElement(new TextSpan(segPos, size, buffer
                                .toString()));
                        buffer.delete(0, buffer.length());
                        segPos += size;
                        size = 0;
                        spans.addElement(new TextSpan(segPos, word.length(),
                                word.toString()));
                        segPos += word.length();
                    } else {
                        buffer.append(word.toString());
                        size += word.length();
                        spans.addElement(new TextSpan(segPos, size, buffer
                                .toString()));
                        segPos += size;
                    }
                    buffer.delete(0, buffer.length());
                    word.delete(0, word.length());
                    size = 0;
                    lastWidth = 0;
                } else {
                    // Any other character ends the pending word without ending the line. After any
                    // split, the word stays if lastWidth still fits; otherwise the line is emitted
                    // and the word starts the next line with its own width.
                    if (word.length() > 0) {
                        float wordWidth = paint.measureText(word.toString());
                        while (wordWidth > width) {
                            int count = fitCount(word, width - lastWidth, paint);
                            for (int j = 0; j < count; j++) {
                                buffer.append(word.charAt(j));
                            }
                            lastWidth = 0;
                            int bytes = size + count;
                            spans.addElement(new TextSpan(segPos, bytes, buffer
                                    .toString()));
                            segPos += bytes;
                            size = 0;
                            buffer.delete(0, buffer.length());
                            word.delete(0, count);
                            wordWidth = paint.measureText(word.toString());
                        }
                        lastWidth += wordWidth;
                        if (lastWidth > width) {
                            spans.addElement(new TextSpan(segPos, size, buffer
                                    .toString()));
                            segPos += size;
                            size = word.length();
                            buffer = new StringBuffer(word.toString());
                            lastWidth = wordWidth;
                        } else {
                            buffer.append(word.toString());
                            size += word.length();
                        }
                        word.delete(0, word.length());
                    }

                    int u;

                    // Width and byte count are decided separately: 0x7F itself takes fixedWidth
                    // yet counts one byte. UTF-8 lengths: 'a' 1, 'é' (0xE9) 2, '张' 3, and each
                    // surrogate half 2, so a pair counts 4.
                    if (c < 0x7F) {
                        // 单字节字符按实际宽度计算
                        curshW = paint.measureText("" + c);
                    }
                    // 按UTF-8编码计算字节数
                    if (c <= 0x7F) {
                        u = 1;
                    } else if (c <= 0x07FF) {
                        u = 2; // 第一字节110 xxxxx后面要继续
                    } else if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                        u = 2;
                    } else if (c <= 0xFFFF) {
                        u = 3; // 第一字节1110 xxxx后面要继续
                    } else if (c <= 0x1FFFFF) {
                        u = 4; // 第一字节11110 xxx后面要继续
                    } else if (c <= 0x03FFFFFF) {
                        u = 5; // 第一字节111110 xx后面要继续
                    } else {
                        u = 6; // 第一字节1111110 x后面要继续
                    }
                    // The character opens a new line, with its own width and byte count, only when
                    // it pushes lastWidth past width.
                    lastWidth += curshW;
                    // 边界处理 为当前字符绘制
                    if (lastWidth > width) {
                        // 另起一行
                        spans
                                .addElement(new TextSpan(segPos, size, buffer
                                        .toString()));
                        // 以上一行为起始
                        segPos += size;
                        buffer.delete(0, buffer.length());
                        buffer.append(c);
                        // 重新进行长度计算
                        size = u;
                        lastWidth = curshW;
                    } else {
                        size += u;
                        buffer.append(c);
                    }
                }
            } else {
                word.append(c);
            }
        }
        // A pending word is placed as at a newline; otherwise the buffer is emitted even when
        // empty, so "ab\n" ends with a span of size 0 and empty text.
        if (word.length() > 0) {
            float wordWidth = paint.measureText(word.toString());
            while (wordWidth > width) {
                int count = fitCount(word, width - lastWidth, paint);

                for (int j = 0; j < count; j++) {
                    buffer.append(word.charAt(j));
                }

                lastWidth = 0;
                int bytes = size + count;
                spans.addElement(new TextSpan(segPos, bytes, buffer.toString()));
                segPos += bytes;
                size = 0;
                buffer = new StringBuffer();
                word.delete(0, count);
                wordWidth = paint.measureText(word.toString());
            }
            if ((lastWidth + wordWidth) > width) {
                spans.addElement(new TextSpan(segPos, size, buffer.toString()));
                segPos += size;
                spans.addElement(new TextSpan(segPos, word.length(), word
                        .toString()));
            } else {
                buffer.append(word.toString());
                size += word.length();
                spans.addElement(new TextSpan(segPos, size, buffer.toString()));
            }
        } else {
            spans.addElement(new TextSpan(segPos, size, buffer.toString()));
        }
        TextSpan[] ret = new TextSpan[spans.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (TextSpan) spans.elementAt(i);
        }
        return ret;
    }

    /**
     * 按宽度分割文本，'\n'处强制换行，'\r'被丢弃
     */
    public static final TextSpan[] splitByWidth(Paint paint, String value,
                                                int pageWidth) {
        // Unlike layoutLines, empty input gives one empty span instead of null.
        if (value == null || "".equals(value)) {
            return new TextSpan[]{new TextSpan(0, 0, "")};
        }
        Vector temp = new Vector();
        char[] sz = value.toCharArray();
        float pixValue = 0;

        StringBuffer line = new StringBuffer();
        // 按照宽度计算分割后的长度
        TextSpan span;
        float width = 0;
        for (int i = 0; i < sz.length; ) {
            char c = sz[i++];
            // i was already advanced, so this measures the single character just read.
            pixValue = paint.measureText(sz, i - 1, 1);
            // A '\n' closes the line without itself and then opens the next line, so the text
            // after a newline starts with '\n': "a\nb" gives "a" and "\nb".
            if (c == '\n') {
                width = pixValue;
                span = new TextSpan();
                span.text = line.toString();
                line.delete(0, line.length());
                temp.addElement(span);
                line.append(c);
                continue;
            }
            // A character that would overflow moves whole to the next line; nothing is cut.
            if (width + pixValue > pageWidth) {
                span = new TextSpan();
                span.text = line.toString();

                line.delete(0, line.length());
                temp.addElement(span);
                line.append(c);
                width = pixValue;
            } else if (c == '\r') {
                // 抛弃
            } else {
                line.append(c);
                width += pixValue;
            }
        }

        // Only a non-empty last line is kept; these spans get only their text field set.
        if (line.length() > 0) {
            span = new TextSpan();
            span.text = line.toString();
            temp.addElement(span);
        }

        TextSpan[] ret = new TextSpan[temp.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (TextSpan) temp.elementAt(i);
        }
        return ret;
    }

}
