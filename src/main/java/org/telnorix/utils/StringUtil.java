/*
 * Converts between Java strings and byte arrays in GBK, UTF-8 and a two-bytes-per-character layout
 * with the low byte first. It also tests byte arrays for UTF-8 shape or for GBK pairs, breaks text
 * into display lines by pixel width, and cuts names, suffixes and directories out of path and URL
 * strings. Every method is static and none keeps state between calls. splitUnicodeString walks the
 * text once, uses getSuiteChars to cut words wider than the view, records each line's byte offset
 * in a TextLineBean and, when asked, drops lines that isEmptyLine finds blank. Smaller helpers
 * format percentages, print bytes in hex, re-encode URLs and stamp the current time.
 */
package org.telnorix.utils;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.telnorix.bean.TextLineBean;

/**
 * 字符串操作辅助类
 */
public class StringUtil {

    /**
     * GBK编码转换成 Java 使用的 Unicode 全球编码（每字符占 2 byte）
     *
     * @param buf    GBK字节流
     * @param offset 开始的偏移位置
     * @param len    要转换的字节数
     * @return 被转换成"字符串"的数据
     */
    public static final String gbkbytes2string(byte[] buf, int offset, int len) {
        // Any exception, such as an offset or length outside buf or a null buf, is printed and
        // turned into an empty string, so a decoding failure never reaches the caller as an
        // exception.
        try {
            return new String(buf, offset, len, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null or zero-length array returns "" without decoding; otherwise the whole array goes to
     * the three-argument overload.
     */
    public static final String gbkbytes2string(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return "";
        } else {
            return gbkbytes2string(buf, 0, buf.length);
        }
    }

    /**
     * 将Unicode编码的字节流转换成字符串
     *
     * @param buf 源字节流
     * @return 转换后的字符串
     */
    public static String unicodebytes2string(byte[] buf) {
        // A null array gives ""; otherwise the whole array is passed on, with its length as the
        // exclusive end.
        if (buf == null) {
            return "";
        } else {
            return unicodebytes2string(buf, 0, buf.length);
        }
    }

    /**
     * 将Unicode编码的字节流转换成字符串
     *
     * @param buf    源字节流
     * @param offset 开始的偏移位置
     * @param len    结束位置（不含）
     * @return 转换后的字符串
     */
    public static String unicodebytes2string(byte[] buf, int offset, int len) {
        // Bytes are read in pairs with the low byte first, each pair giving (second << 8) + first;
        // bytes 0x2D then 0x4E give the char 0x4E2D. An odd byte left at the end is dropped, so
        // offset 0 and len 5 yield two chars. If offset is past len or len is past the array end,
        // the result is "" rather than an exception.
        if (buf != null && offset <= len && len <= buf.length) {
            StringBuffer sb = new StringBuffer();
            // i and offset move together, each advanced once in the loop header and once in the
            // body, so every pass consumes one byte pair.
            for (int i = offset; buf != null && i < buf.length && offset < len; i++, offset++) {
                int c1 = buf[i] & 0xff;
                if ((i + 1) >= len) {
                    break;
                }
                int c2 = buf[i + 1] & 0xff;
                sb.append((char) ((c2 << 8) + c1));
                i++;
                offset++;

                if (i >= len) {
                    break;
                }

            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 将 Java String 转换成 Unicode 的字节流
     *
     * @param str 要转换的字符串
     * @return 转换后的 Unicode 字节流
     */
    public static final byte[] string2unicode(String str) {
        // Inverse of unicodebytes2string: each char becomes two bytes, low byte first, so 'A'
        // (0x41) gives 0x41, 0x00. A null string gives null rather than an empty array, and an
        // empty string gives a zero-length array.
        byte[] buf = null;
        if (str == null) {
            return null;
        } else {
            char[] cc = str.toCharArray();
            buf = new byte[cc.length * 2];
            for (int i = 0; i < cc.length; i++) {
                char c = cc[i];
                buf[i * 2 + 1] = (byte) (c >> 8);
                buf[i * 2] = (byte) (c & 0xff);
            }
        }
        return buf;
    }

    /**
     * 将UTF-8编码的字节流转换成字符串
     *
     * @param buf 源字节流
     * @return 转换后的字符串
     */
    public static String utf8bytes2string(byte[] buf) {
        // If decoding throws, the exception's toString() text is returned in place of decoded
        // content, so the result alone does not show that decoding failed.
        String s;
        try {
            s = new String(buf, "UTF-8");
        } catch (Exception e) {
            s = e.toString();
        }
        return s;
    }

    /**
     * 判断当前字节流是否为UTF-8编码的字节流
     *
     * @param buf 源字节流
     * @return 是否为UTF-8编码
     */
    public static final boolean isUTF8(byte[] buf) {
        // Arrays under three bytes are never reported as UTF-8, even when they hold plain ASCII.
        if (buf == null || buf.length < 3) {
            return false;
        }

        int i = 0;
        int c;
        int follow = 0;

        // 跳过开头最多5个后续字节
        for (int j = 0; j < 5 && i < buf.length; j++) {
            // The test (c & 0xbf) == c holds whenever bit 6 is clear, which covers continuation
            // bytes 0x80 to 0xBF and also bytes 0x00 to 0x3F, so a buffer cut in the middle of a
            // character is checked from its next lead byte on.
            c = buf[i] & 0xff;
            if ((c & 0xbf) == c) {
                i++;
            } else {
                break;
            }
        }

        for (; i < buf.length; ) {
            // Each mask clears one more high bit, so the first one that matches fixes how many
            // continuation bytes must follow; 0xE4 fails the 0x7f and 0xdf masks and matches 0xef,
            // giving follow 2. Bytes below 0x80 set follow to 0.
            c = buf[i++] & 0xff;
            if ((c & 0x7f) == c) {
                follow = 0;
            } else if ((c & 0xdf) == c) {
                follow = 1;
            } else if ((c & 0xef) == c) {
                follow = 2;
            } else if ((c & 0xf7) == c) {
                follow = 3;
            } else if ((c & 0xfb) == c) {
                follow = 4;
            } else if ((c & 0xfd) == c) {
                follow = 5;
            } else {
                // Only 0xFE and 0xFF reach this branch, as every other byte matches one of the
                // masks above.
                return false;
            }

            // A sequence cut short by the end of the buffer is accepted, since this loop stops at
            // buf.length without failing.
            for (int j = 0; j < follow && i < buf.length; j++) {
                c = buf[i++] & 0xff;
                if ((c & 0xbf) != c) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 从头依次检查字节数组中的GBK双字节编码。
     * 程序只对GBK码进行排除测试，很可能把本非GBK的字节也当成GBK。
     *
     * @param buf 源字节数组
     * @return 遇到第一个ASCII字节时返回其索引加1；遇到不合法的双字节时返回1；
     * 全部为合法GBK编码或末尾字节不完整时返回0；如果buf为null，返回-1。
     */
    public static final int GBKstart(byte[] buf) {
        int i = 0;
        if (buf != null) {
            int len = buf.length;
            for (; i < len; i++) {
                // A negative byte has its high bit set, so only such bytes start a pair check. The
                // lead byte is taken and i moved to the trail byte; the loop's own i++ then steps
                // past the pair, so each valid pair consumes two bytes. For 0xB0, 0xA1, 0x41 the
                // pair passes and the ASCII byte at index 2 returns 3.
                if (buf[i] < 0) {
                    int c1 = buf[i++] & 0xff;
                    if (i >= len) {
                        return 0;
                    }

                    int c2 = buf[i] & 0xff;
                    /**
                     * 高字节从A1到A9，低字节从A1到FE
                     */
                    if (c1 >= 0xa1 && c1 <= 0xa9 && c2 >= 0xa1 && c2 <= 0xfe) {
                        continue;
                    } else if (c1 >= 0xb0 && c1 <= 0xf7 && c2 >= 0xa1 && c2 <= 0xfe) {
                        /**
                         * 高字节从B0到F7，低字节从A1到FE
                         */
                        continue;
                    } else if (c1 >= 0x81 && c1 <= 0xa0 && c2 >= 0x40 && c2 <= 0xfe) {
                        /**
                         * 高字节从81到A0，低字节从40到FE
                         */
                        continue;
                    } else if (c1 >= 0xaa && c1 <= 0xfe && c2 >= 0x40 && c2 <= 0xa0) {
                        /**
                         * 高字节从AA到FE，低字节从40到A0
                         */
                        continue;
                    } else if (c1 >= 0xa8 && c1 <= 0xa9 && c2 >= 0x40 && c2 <= 0xa0) {
                        /**
                         * 高字节从A8到A9，低字节从40到A0
                         */
                        continue;
                    } else {
                        // A pair outside every listed range returns 1 at once, wherever it sits in
                        // the array.
                        return 1;
                    }
                } else {
                    // An ASCII byte at index 0 also returns 1, the same value an invalid pair
                    // gives.
                    return i + 1;
                }
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Counts how many leading chars of sb fit in width: each char's width is subtracted in turn
     * and counting stops at the first char that drives width below zero, so a char that fills the
     * width exactly still counts. With chars 5 wide and width 12, two chars fit (12 - 10 = 2, then
     * 2 - 5 < 0). If even the first char is too wide, 0 comes back.
     */
    private static int getSuiteChars(StringBuffer sb, float width, Font font) {
        int tmp = 0;
        for (; tmp < sb.length(); tmp++) {
            width -= font.charWidth(sb.charAt(tmp));
            if (width < 0) {
                break;
            }
        }
        return tmp;
    }

    /**
     * 在读取的字节流中，针对有换行的的字符串进行断行处理，并返回断行后的字符串数组
     *
     * @param position  字符串在文件中偏移量
     * @param buf       Unicode编码(每个字符2byte)的字符串
     * @param viewWidth 显示窗口宽度
     * @param font      字体
     * @param nobr      是否去除空白行
     * @return 断行处理后的字符串数组
     */
    public static TextLineBean[] splitUnicodeString(int position, String buf, int viewWidth, Font font, boolean nobr) {

        // Lines are collected here in order and copied into the returned array at the end, after
        // any blank-line filtering.
        Vector<TextLineBean> txtLine = new Vector<TextLineBean>();
        char[] txt = buf.toCharArray();

        // sb and currentWidth hold the text and pixel width of the line being built, english holds
        // a pending run of letters so a word is placed whole, and strlen counts the bytes, two per
        // char, that the current line covers, including CR and LF chars that never appear in its
        // text.
        int offset = 0;
        float currentWidth = 0;
        StringBuffer sb = new StringBuffer();
        StringBuffer english = new StringBuffer();
        // pos is the byte offset where the current line starts; it begins at position and each
        // emitted line moves it on by that line's strlen, so every TextLineBean is built from the
        // offset of its first byte.
        int pos = position;

        int strlen = 0;//当前行字符长度

        font.charWidth('\u5f20');
        while (offset < txt.length) {
            char ch = txt[offset++];

            // The range 'A' to 'z' also takes in [ \ ] ^ _ and `, so these join words; digits,
            // spaces and all other chars go to the last branch.
            if (ch >= 'A' && ch <= 'z') {//英文字符
                english.append(ch);
            } else if (ch == 0x0d) {//回车

                // A CR ends the line only when a word is pending; the CR, and an LF right after
                // it, are then added to the word's text and to strlen. With no pending word the CR
                // only adds its 2 bytes and the line goes on.
                if (english.length() > 0) {

                    float engWidth = font.stringWidth(english.toString());

                    // A word wider than the whole view is cut: the part that fits the rest of the
                    // current line joins it and the line is emitted, and later chunks fill whole
                    // empty lines. With viewWidth 100, currentWidth 30 and a 25-letter word of
                    // 10-pixel letters, 7 letters end the current line, 10 fill the next, and 8
                    // letters (80 pixels) remain for the placement below.
                    while (engWidth > viewWidth) {//英文单词，断行
                        int currentChars = getSuiteChars(english, viewWidth - currentWidth, font);

                        for (int tmp = 0; tmp < currentChars; tmp++) {
                            sb.append(english.charAt(tmp));
                        }
                        strlen += (currentChars << 1);
                        txtLine.addElement(new TextLineBean(pos, sb.toString()));
                        pos += strlen;

                        strlen = 0;
                        currentWidth = 0;
                        sb.delete(0, sb.length());

                        english.delete(0, currentChars);//删除已经用过的字符

                        engWidth = font.stringWidth(english.toString());
                    }
                    // engWidth was measured before the CR is added, so CR and LF count in the text
                    // and in strlen but not in width.
                    english.append(ch);//将0x0d添加到未用的英文中
                    //判断下一个字符是否是 0x0a
                    if (offset < txt.length && txt[offset] == 0x0a) {
                        // Taking the LF here keeps the pair from also ending a second, empty line
                        // in the LF branch.
                        english.append(txt[offset++]);
                    }

                    // If the word no longer fits, the current line is emitted as it is and the
                    // word, with its line break, becomes a line of its own; otherwise the word
                    // closes the current line.
                    if (currentWidth + engWidth > viewWidth) {//当前英文单词放不下

                        txtLine.addElement(new TextLineBean(pos, sb.toString()));
                        pos += strlen;

                        // strlen restarts at the word's own byte count, CR and LF included, so pos
                        // stays aligned with the input bytes.
                        strlen = english.length() << 1;
                        txtLine.addElement(new TextLineBean(pos, english.toString()));
                        pos += strlen;

                    } else {//当前英文单词放得下

                        sb.append(english.toString());
                        strlen += english.length() << 1;
                        txtLine.addElement(new TextLineBean(pos, sb.toString()));
                        pos += strlen;

                    }
                    // Everything is reset so the next char starts a fresh line at width 0.
                    sb.delete(0, sb.length());
                    english.delete(0, english.length());
                    currentWidth = 0;
                    strlen = 0;
                } else {
                    // A CR after non-letter text adds 2 bytes, no text and no break; a following
                    // LF then ends the line, so CR LF after such text covers 4 bytes of that line.
                    strlen += 2;
                }
            } else if (ch == 0x0a) {//换行
                // An LF always ends the current line, even with no pending word. Its 2 bytes are
                // counted in the line it ends, but the LF itself is not put into the line text.
                float engWidth = font.stringWidth(english.toString());
                while (engWidth > viewWidth) {
                    int currentChars = getSuiteChars(english, viewWidth - currentWidth, font);

                    for (int tmp = 0; tmp < currentChars; tmp++) {
                        sb.append(english.charAt(tmp));
                    }
                    strlen += (currentChars << 1);
                    txtLine.addElement(new TextLineBean(pos, sb.toString()));
                    pos += strlen;

                    strlen = 0;
                    currentWidth = 0;
                    sb = new StringBuffer();

                    english.delete(0, currentChars);//删除已经用过的字符

                    engWidth = font.stringWidth(english.toString());
                }

                if (currentWidth + engWidth > viewWidth) {//当前英文单词放不下

                    txtLine.addElement(new TextLineBean(pos, sb.toString()));
                    pos += strlen;

                    // The LF's 2 bytes go to the word's line, since that is the line this break
                    // ends.
                    strlen = (english.length() << 1) + 2;
                    txtLine.addElement(new TextLineBean(pos, english.toString()));
                    pos += strlen;

                } else {//当前英文单词放得下

                    sb.append(english.toString());
                    strlen += (english.length() << 1) + 2;
                    txtLine.addElement(new TextLineBean(pos, sb.toString()));
                    pos += strlen;

                }

                sb.delete(0, sb.length());
                english.delete(0, english.length());
                currentWidth = 0;
                strlen = 0;
            } else {

                // Any other char first places the pending word on the current line, then is placed
                // itself.
                if (english.length() > 0) {

                    float engWidth = font.stringWidth(english.toString());

                    while (engWidth > viewWidth) {
                        int currentChars = getSuiteChars(english, viewWidth - currentWidth, font);

                        for (int tmp = 0; tmp < currentChars; tmp++) {
                            sb.append(english.charAt(tmp));
                        }
                        strlen += (currentChars << 1);
                        txtLine.addElement(new TextLineBean(pos, sb.toString()));
                        pos += strlen;

                        strlen = 0;
                        currentWidth = 0;
                        sb.delete(0, sb.length());

                        english.delete(0, currentChars);//删除已经用过的字符

                        engWidth = font.stringWidth(english.toString());
                    }

                    // Unlike the break branches, a word that does not fit starts the next line
                    // instead of standing alone, and currentWidth becomes its width so the
                    // following text can join it.
                    if (currentWidth + engWidth > viewWidth) {//当前英文单词放不下

                        txtLine.addElement(new TextLineBean(pos, sb.toString()));
                        pos += strlen;

                        strlen = english.length() << 1;
                        sb = new StringBuffer(english.toString());
                        currentWidth = engWidth;
                    } else {//当前英文单词放得下

                        sb.append(english.toString());

                        currentWidth += engWidth;
                        strlen += english.length() << 1;
                    }
                    english.delete(0, english.length());
                }

                // Non-letters are placed one at a time, so a line may break between any two of
                // them. With viewWidth 100, currentWidth 90 and a 16-pixel char, 106 exceeds 100:
                // the line is emitted and the char opens the next one with width 16 and strlen 2.
                float currentcharwidth = font.charWidth(ch);
                if (currentWidth + currentcharwidth > viewWidth) {
                    txtLine.addElement(new TextLineBean(pos, sb.toString()));
                    pos += strlen;

                    sb.delete(0, sb.length());
                    sb.append(ch);

                    currentWidth = currentcharwidth;
                    strlen = 2;
                } else {
                    sb.append(ch);
                    currentWidth += currentcharwidth;
                    strlen += 2;
                }
            }
        }

        // A word still pending at the end of the text is placed the same way; pos is not advanced
        // after the last line since nothing follows it.
        if (english.length() > 0) {//添加尾部的未显示英文单词

            float engWidth = font.stringWidth(english.toString());

            while (engWidth > viewWidth) {
                int currentChars = getSuiteChars(english, viewWidth - currentWidth, font);

                for (int tmp = 0; tmp < currentChars; tmp++) {
                    sb.append(english.charAt(tmp));
                }
                strlen += (currentChars << 1);
                txtLine.addElement(new TextLineBean(pos, sb.toString()));
                pos += strlen;

                strlen = 0;
                currentWidth = 0;
                sb.delete(0, sb.length());

                english.delete(0, currentChars);//删除已经用过的字符

                engWidth = font.stringWidth(english.toString());
            }

            if (currentWidth + engWidth > viewWidth) {//当前英文单词放不下

                txtLine.addElement(new TextLineBean(pos, sb.toString()));
                pos += strlen;

                strlen = english.length() << 1;
                txtLine.addElement(new TextLineBean(pos, english.toString()));
            } else {//当前英文单词放得下

                sb.append(english.toString());
                strlen += english.length() << 1;
                txtLine.addElement(new TextLineBean(pos, sb.toString()));
            }
        } else {
            // Without a pending word the last line is added only if it covers some bytes, so text
            // ending right after a line break adds no extra line; a final lone CR still counts 2
            // bytes and adds a line with empty text.
            if (strlen > 0)
                txtLine.addElement(new TextLineBean(pos, sb.toString()));
        }

        //去除形如 空格+0x0d0a 的ascii删除空白行
        Vector<TextLineBean> temps = new Vector<TextLineBean>();
        // With nobr set, lines that isEmptyLine finds blank are dropped; kept lines keep the
        // offsets already computed, so the dropped byte ranges simply fall between them.
        for (int i = 0, size = txtLine.size(); i < size; i++) {
            TextLineBean t = txtLine.elementAt(i);
            if ((nobr && !isEmptyLine(t)) || (!nobr)) {
                temps.add(t);
            }
        }

        txtLine = temps;
        TextLineBean[] strs = new TextLineBean[txtLine.size()];
        for (int i = 0; i < strs.length; i++) {
            strs[i] = txtLine.elementAt(i);
        }
        return strs;
    }

    /**
     * The directory part is stripped only when a '/' sits after index 0. With no '/' or only a
     * leading one, the directory part is kept as it is, and the suffix is still removed when
     * withsuffix is false.
     * "dir/a.txt" with false gives "a". A dot at index 0, as in "dir/.rc", is kept.
     */
    public static final String getFilename(String filepath, boolean withsuffix) {
        int index = -1;
        // A null filepath throws NullPointerException here.
        index = filepath.lastIndexOf('/');
        if (index > 0) {
            filepath = filepath.substring(index + 1);
        }
        if (!withsuffix) {//去除扩展名
            index = filepath.lastIndexOf('.');
            if (index > 0) {
                filepath = filepath.substring(0, index);
            }
        }
        return filepath;
    }

    /**
     * Something is cut only when a '.' sits after index 0: the text from the last '.' on is
     * removed, then, if a '/' remains after index 0, everything after the last '/' goes too.
     * "dir/a.txt" gives "dir/", "a.b/c" gives "a", and "dir/sub" with no dot comes back unchanged.
     */
    public static final String getPath(String path) {
        int index = -1;
        index = path.lastIndexOf('.');
        if (index > 0) {
            path = path.substring(0, index);
            index = path.lastIndexOf('/');
            if (index > 0) {
                path = path.substring(0, index + 1);
            }
        }
        return path;
    }

    /**
     * 返回文件的扩展名
     *
     * @param filepath 文件名称
     * @return 文件扩展名
     */
    public static final String getSuffix(String filepath) {
        // Unlike getFilename, a '/' at any index, index 0 included, is stripped. The suffix keeps
        // its dot and is lower-cased, so "dir/A.TXT" gives ".txt"; a name with no dot, or whose
        // last dot is at index 0 such as ".rc", gives "".
        int index = -1;
        index = filepath.lastIndexOf('/');
        if (index > -1) {
            filepath = filepath.substring(index + 1);
        }
        index = filepath.lastIndexOf('.');
        if (index > 0) {
            return filepath.substring(index).toLowerCase();
        }
        return "";
    }

    /**
     * 将String编码成 GBK字节流
     *
     * @param str String字符串
     * @return 转换后的GBK字节流
     */
    public static byte[] string2gbkbytes(String str) {
        // Null and "" both encode to a zero-length array. If GBK encoding throws, the platform's
        // default charset is used instead.
        if (str == null || str.equals("")) {
            str = "";
        }
        try {
            return str.getBytes("GBK");
        } catch (Exception e) {
            return str.getBytes();

        }
    }

    /**
     * A line counts as blank when each char below 127 is a space, tab, CR or LF and each other
     * char equals 0xE591; a null or empty str is blank too.
     */
    private static final boolean isEmptyLine(TextLineBean t) {
        if (t.str != null) {
            char[] chs = t.str.toCharArray();
            for (int i = 0; i < chs.length; i++) {
                int demo = chs[i];
                if (demo < 127) {
                    if (demo != 0x20 && demo != 0x9 && demo != 0x0D && demo != 0x0A) {
                        return false;
                    }
                } else {
                    if (demo != 0xE591) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 转换百分比
     *
     * @param percent 100倍的百分比
     */
    public static final String getPercent(long percent) {
        // The input is the percentage times 100; the remainder is zero-padded to two digits, so
        // 1234 gives "12.34" and 5 gives "0.05".
        long wholePart = percent / 100;
        long hundredths = percent % 100;
        StringBuffer sb = new StringBuffer();
        if (hundredths < 10) {
            sb.append(wholePart).append(".0").append(hundredths);
        } else {
            sb.append(wholePart).append(".").append(hundredths);
        }
        return sb.toString();
    }

    /**
     * 在Console中以十六进制打印字节数组，每行16个字节
     */
    public static final void printArray(byte[] buf) {
        // Bytes print as upper-case hex without zero padding, so 0x0A shows as "A". A line is
        // printed after every 16th byte and the final println prints the rest, which is an empty
        // line when the length is a multiple of 16.
        if (buf != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < buf.length; i++) {
                sb.append(Integer.toHexString((int) buf[i] & 0xff).toUpperCase()).append(" ");
                if (i % 16 == 0x0f) {
                    System.out.println(sb.toString());
                    sb.delete(0, sb.length());
                }
            }
            System.out.println(sb.toString());
            sb.delete(0, sb.length());
        }
    }

    // 从URI中获取文件名, 或目录名
    public static String getName(String uri, char seperator) {
        // With a '?', the result is the text between the last separator before it and the '?':
        // "a/b.txt?x=1" with '/' gives "b.txt". Without one, it is the text after the last
        // separator, "" when the separator is the last char, and the whole uri when there is no
        // separator.
        char seper = seperator;
        if (uri == null) {
            return null; // 路径名称无效
        } else {
            int index = 0;
            int p = uri.indexOf('?');
            if (p >= 0) { // 查找路径中是否有?参数
                index = uri.lastIndexOf(seper, p);
                if (index >= 0) {
                    uri = uri.substring(index + 1, p);
                } else {
                    uri = uri.substring(0, p);
                }
            } else {
                index = uri.lastIndexOf(seper);
                if (index >= 0) {
                    if (index < uri.length() - 1) {
                        uri = uri.substring(index + 1);
                    } else {
                        uri = "";
                    }

                }
            }

            return uri;
        }
    }

    /**
     * 从URL中获取文件路径。<br>
     * 方法会去除http://、最后一个/之后的部分、?参数和#锚点。
     *
     * @param staticURL 源URL地址
     * @return 文件路径
     */
    public static String retrieveFileNameFromURL(String staticURL) {
        String path = null;
        if (staticURL == null) {
            path = null;
        } else {
            path = staticURL;
            if (staticURL.toLowerCase().startsWith("http://")) {
                path = staticURL.substring(7);
            }
            int index = path.lastIndexOf('/');
            if (index > -1) {
                path = path.substring(0, index);
            }
            index = path.lastIndexOf('?');
            if (index > -1) {
                path = path.substring(0, index);
            }
            index = path.lastIndexOf('#');
            if (index > -1) {
                path = path.substring(0, index);
            }
        }
        return path;
    }

    //去除字符串中所有的回车换行符号
    public static final String removeBR(String src) {
        // Null and empty input both give ""; "a\r\nb" gives "ab". The loop ends once count has
        // passed the last index.
        if (src == null || src.length() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int count = 0;
        while (src != null) {
            char ch = src.charAt(count++);
            if (ch != 0x0d && ch != 0x0a) {
                sb.append(ch);
            }
            if (count > src.length() - 1) {
                break;
            }
        }
        return sb.toString();
    }

    //去除字符串中所有的回车符号 制表符
    public static final String trim(String str, int length) {
        // CR, LF and tab are skipped without counting toward length; a length of 0 or less gives
        // "", as does a null str.
        if (str != null) {
            int count = 0;
            StringBuffer sb = new StringBuffer();
            char[] tmp = str.toCharArray();
            for (int i = 0; i < tmp.length; i++) {
                char c = tmp[i];
                if (c == 0x0d || c == 0x0a || c == 0x09) {
                    continue;
                }
                // The count is checked before appending, so at most length characters are kept.
                // With length 3, at most 3 characters come back.
                if (count >= length) {
                    break;
                }
                sb.append(c);
                count++;
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * encoding 2 counts two bytes per char, 3 counts UTF-8 bytes, and any other value counts GBK
     * bytes; for "中a" that is 4, 4 and 3. A null string or an encoding failure gives 0.
     */
    public static final int getStringLength(String str, int encoding) {
        int length = 0;
        if (str != null) {
            char[] tmp = str.toCharArray();
            switch (encoding) {
                case 2:
                    length = tmp.length << 1;
                    break;

                case 3:
                    try {
                        length = str.getBytes("UTF-8").length;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    try {
                        length = str.getBytes("GBK").length;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return length;
    }

    /**
     * Pairs are checked against the same ranges as in GBKstart, but a failing pair is overwritten
     * in place with two spaces and the scan goes on, so the given array itself is changed and
     * returned. A lead byte left alone at the end is kept as it is, and a null array comes back as
     * null.
     */
    public static byte[] adjustGBKBytes(byte[] buf) {
        if (buf != null) {

            int i = 0;
            int len = buf.length;
            for (; i < len; i++) {
                if (i == 397) {
                    System.out.println();
                }
                if (buf[i] < 0) {
                    int c1 = buf[i++] & 0xff;
                    if (i >= len) {
                        return buf;
                    }

                    int c2 = buf[i] & 0xff;
                    /**
                     * 高字节从A1到A9，低字节从A1到FE
                     */
                    if (c1 >= 0xa1 && c1 <= 0xa9 && c2 >= 0xa1 && c2 <= 0xfe) {
                        continue;
                    } else if (c1 >= 0xb0 && c1 <= 0xf7 && c2 >= 0xa1 && c2 <= 0xfe) {
                        /**
                         * 高字节从B0到F7，低字节从A1到FE
                         */
                        continue;
                    } else if (c1 >= 0x81 && c1 <= 0xa0 && c2 >= 0x40 && c2 <= 0xfe) {
                        /**
                         * 高字节从81到A0，低字节从40到FE
                         */
                        continue;
                    } else if (c1 >= 0xaa && c1 <= 0xfe && c2 >= 0x40 && c2 <= 0xa0) {
                        /**
                         * 高字节从AA到FE，低字节从40到A0
                         */
                        continue;
                    } else if (c1 >= 0xa8 && c1 <= 0xa9 && c2 >= 0x40 && c2 <= 0xa0) {
                        /**
                         * 高字节从A8到A9，低字节从40到A0
                         */
                        continue;
                    } else {//不合法的汉字，存在截断的汉字，将其设为空格
                        buf[i - 1] = ' ';
                        buf[i] = ' ';
                    }
                }
            }
        }
        return buf;
    }

    /**
     * 将字符串中不显示的字符替换为两个空格
     */
    public static String checkGBK(String src) {
        // Chars below 127 are kept; from 127 on, only 0x3002 and the listed ranges stay, and every
        // other char becomes two spaces, so the result can be longer than src. A null src comes
        // back as null.
        if (src != null) {
            StringBuffer sb = new StringBuffer();
            char[] chars = src.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (ch < 127) {
                    sb.append(ch);
                } else {
                    if (ch == 0x3002//。
                            ||
                            //CJK统一汉字扩展A
                            (ch >= 0x3400 && ch <= 0x4DB5)
                            ||
                            //CJK统一汉字
                            (ch >= 0x4E00 && ch <= 0x9FA5)
                            ||
                            (ch >= 0x9FA6 && ch <= 0x9FBB)
                            ||
                            //CJK兼容汉字
                            (ch >= 0xF900 && ch <= 0xFA2D)
                            ||
                            (ch >= 0xFA30 && ch <= 0xFA6A)
                            ||
                            (ch >= 0xFA70 && ch <= 0xFAD9)
                            ||
                            //全角字符
                            (ch >= 0xFF00 && ch <= 0xFFEF)
                            ||
                            //CJK部首补充
                            (ch >= 0x2E80 && ch <= 0x2EFF)
                            ||
                            //CJK笔划
                            (ch >= 0x31C0 && ch <= 0x31EF)) {
                        sb.append(ch);
                    } else {
                        sb.append("  ");
                    }
                }
            }
            src = sb.toString();
        }
        return src;
    }

    /**
     * Each char of url is first taken as one ISO-8859-1 byte and the bytes are decoded again with
     * the sourcetype charset. Then chars below 256 are copied as they are and each unbroken run of
     * chars from 256 up is URL-encoded as UTF-8 in one piece. An unknown sourcetype throws out of
     * the method; a null url gives null.
     */
    public static String rebuildURL(String url, String sourcetype) throws Exception {
        String tmp = url;
        if (tmp != null) {
            byte[] array = tmp.getBytes("ISO-8859-1");
            tmp = new String(array, sourcetype);
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            char[] chars = tmp.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (ch < 256) {
                    if (sb2.length() > 0) {
                        sb.append(URLEncoder.encode(sb2.toString(), "UTF-8"));
                        sb2.delete(0, sb2.length());
                    }
                    sb.append(ch);
                } else {
                    sb2.append(ch);
                }
            }
            if (sb2.length() > 0) {
                try {
                    sb.append(URLEncoder.encode(sb2.toString(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tmp = sb.toString();
        }
        return tmp;
    }

    /**
     * Formats the current time with SimpleDateFormat's default pattern for the default locale.
     */
    public static String getLastTime(){
        Date date = new Date(System.currentTimeMillis());
        DateFormat dateformat = new SimpleDateFormat();
        return dateformat.format(date);
    }
}
