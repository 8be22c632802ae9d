/*
 * Splits text into display lines by measured width, and raw chapter text into indented paragraphs.
 * The breakLines methods append one char at a time while summing Paint widths; on overflow a
 * helper emits the finished line, restarts the builder with the chars that move down, and returns
 * their width for the loop to keep adding to.
 */
package com.lordalio.module.read.util;

import android.graphics.Paint;

import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.belsara.gluepudding.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BreakLinesUtil {

    /**
     * 将文字按照宽度断句
     *
     * @param paint  绘制文字的笔
     * @param txt    文本文字内容
     * @param width  绘制的宽度
     * @param strict true : 强制折断 false : 不强制折断
     */
    public static List<String> breakLines(Paint paint, String txt, float width, boolean strict) {
        List<String> lines = new ArrayList<>();
        if (StringUtil.isBlank(txt)) {
            return lines;
        }
        //阿里字体特殊处理
        float mChineseWidth = 0;
        // When the stored font type contains this substring, the first two chars count at the
        // width of one reference CJK char instead of their own.
        boolean isAliFont = TangYuanSharedPrefUtils.getInstance().getFontType().contains("alibaba");
        if (isAliFont) {
            String strWidth = "啊";
            mChineseWidth = paint.measureText(strWidth);
        }

        float w = 0;
        char[] items = txt.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < items.length; j++) {
            char item = items[j];
            sb.append(item);
            float chw;
            if (isAliFont && (j == 0 || j == 1)) {
                chw = mChineseWidth;
            } else {
                chw = paint.measureText(String.valueOf(item));
            }
            w += chw;//得到总的字符宽度
            // The char at index length is the one that tipped the line over; strict mode always
            // moves it alone to the next line.
            if (w > width) {//当加入该文字后，宽度超出指定的最大宽度
                int length = sb.length() - 1;
                char c = sb.charAt(length);
                if (!strict) {
                    boolean punctuation = StringUtil.isPunctuation(c);//如果是标点符号则判断是否断句
                    w = checkNextLineChar(paint, lines, sb, length, punctuation);
                } else {
                    w = doExtraChar(lines, chw, sb, length, c);
                }
            }
        }
        lines.add(sb.toString());
        return lines;
    }

    public static List<String> breakLines2(Paint paint, String txt, float width, boolean strict) {
        List<String> lines = new ArrayList<>();
        if (StringUtil.isBlank(txt)) {
            return lines;
        }
        float w = 0;
        char[] items = txt.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < items.length; j++) {
            char item = items[j];
            sb.append(item);
            float chw = paint.measureText(String.valueOf(item));
            w += chw;//得到总的字符宽度
            if (w > width) {//当加入该文字后，宽度超出指定的最大宽度
                int length = sb.length() - 1;//如果上一行的文字开始为标点就调整上一行的结尾会超出指定宽度
                char c = sb.charAt(length);
                if (!strict) {//如果是标点符号则判断是否断句
                    boolean punctuation = StringUtil.isPunctuation(c);
                    if (punctuation) {
                        if ((j + 1) < items.length - 1 && StringUtil.isPunctuation(items[j + 1])) {
                            w = doPreviousChar(paint, lines, chw, sb, length, c, sb.charAt(length - 1));
                        } else if (w - width <= chw * 0.3) {
                            lines.add(sb.toString());
                            sb.delete(0, sb.length());
                            w = 0;
                        } else {
                            w = doPreviousChar(paint, lines, chw, sb, length, c, sb.charAt(length - 1));
                        }
                    } else {
                        w = doExtraChar(lines, chw, sb, length, c);
                    }
                } else {
                    w = doExtraChar(lines, chw, sb, length, c);
                }
            }
        }
        // After a tolerance break on the last char, sb is empty and this adds an empty string.
        lines.add(sb.toString());
        return lines;
    }


    /**
     * For punctuation, scans back from length - 1 toward index 1; the first non-punctuation char
     * at i moves down with everything after it, so for sb "abcd" plus a punctuation mark p at
     * index 4, i = 3 carries "dp". If the four chars before c are all punctuation, only c moves;
     * if neither happens, nothing is emitted and 0 returns.
     */
    public static float checkNextLineChar(Paint myPaint, List<String> lines, StringBuilder sb, int length, boolean punctuation) {
        float w = 0;
        if (punctuation) {
            int count = 0;//查看向前查看几个字符
            for (int i = length - 1; i > 0; i--) {
                char c1 = sb.charAt(i);
                boolean verifyPunctuation = StringUtil.isPunctuation(c1);
                count++;
                if (verifyPunctuation) {
                    if (count == 4) {//如果前四个字符是标点(超过最大个数)那么就不调整换行
                        w = doNextLineChar(myPaint, lines, sb, length, sb.substring(length));
                        break;
                    }
                } else {//不是标点就调整换行位置
                    w = doNextLineChar(myPaint, lines, sb, length, sb.substring(i));
                    break;
                }
            }
        } else {
            w = doNextLineChar(myPaint, lines, sb, length, sb.substring(length));
        }
        return w;
    }

    public static float doExtraChar(List<String> lines, float chw, StringBuilder sb, int length, char c) {
        sb.deleteCharAt(length);
        lines.add(sb.toString());
        sb.delete(0, sb.length());
        sb.append(c);
        return chw;
    }

    public static float doNextLineChar(Paint myPaint, List<String> lines, StringBuilder sb, int length, String substring) {
        // substring runs from some index i to the end of sb, so the delete starts at length -
        // (length + 1 - i) + 1 = i.
        sb.delete(length - substring.length() + 1, sb.length());
        lines.add(sb.toString());
        sb.delete(0, sb.length());
        sb.append(substring);
        return myPaint.measureText(sb.toString());
    }

    public static float doPreviousChar(Paint myPaint, List<String> lines, float w, StringBuilder sb, int length, char c, char c1) {
        // Needs two chars in sb; moves c1 and c to the next line, whose width is c's width w plus
        // c1's.
        sb.delete(length - 1, sb.length());
        lines.add(sb.toString());
        sb.delete(0, sb.length());
        sb.append(c1);
        sb.append(c);
        w += myPaint.measureText(String.valueOf(c1));
        return w;
    }

    public static List<String> breakParagraph(String text) {
        ArrayList<String> result = new ArrayList<>();
        if (StringUtil.isBlank(text)) {
            return result;
        }
        //换行 + 首行缩进
        String regString = "\n(　| )*|\r\n(　| )*";
        Matcher matcher = Pattern.compile(regString).matcher(text);
        text = matcher.replaceAll("\n\u3000\u3000");
        int index = text.lastIndexOf("\u3000\u3000");
        if (index != -1 && index == text.length() - 2) {
            text = text.substring(0, text.length() - 3);
        }
        String[] split = text.split("\n");

        // The first line has no newline before it, so it is indented here.
        if (split[0].length()<2){ // 第一行添加首行缩进缩进
            split[0] = "\u3000\u3000" + split[0];
        }else if (!split[0].startsWith("\u3000\u3000")) {
            split[0] = "\u3000\u3000" + split[0].trim();
        }
        return Arrays.asList(split);
    }

}
