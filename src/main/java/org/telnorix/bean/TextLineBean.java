/*
 * Represents one laid-out line: its offset in the full text, its text, its measured width and the
 * width of its leading indent. calculateWordLocation splits the text at "\n" marks into pieces and
 * spreads the leftover width across the gaps to justify the line. getComposingString turns the
 * line back into plain text for output.
 */
package org.telnorix.bean;

import android.graphics.Paint;

public class TextLineBean {
    public int offset = 0;//在全文中的位置
    public String str = "";//文字
    public float stringLength;//文字长度
    public float tabLength = 0;//制表符长度
    public static final String NEWWORD = "\n";    //强制换行，编码于段尾时为段尾
    public static final String PARAGRAPH_END = "\r";//段尾

    public TextLineBean() {
        offset = 0;
        tabLength = 0;
    }

    public TextLineBean(int offset) {
        this.offset = offset;
        tabLength = 0;
    }

    public TextLineBean(int offset, String str) {
        this.offset = offset;
        this.str = str;
        tabLength = 0;
    }

    /**
     * 用于文字渲染调整
     * 将所需渲染的字句切割开，并读取每个字的宽度
     */
    public WordBean[] calculateWordLocation(Paint mPaint, float xoff, float expectedWidth) {
        // SIZE is minus three quarters of one wide character's width. It sets the lowest total
        // gap, so an overlong line is squeezed by at most that much. With a 20-pixel glyph, SIZE
        // is -15.
        float SIZE = mPaint.measureText("安") * -3 / 4;
        WordBean[] w = null;
        // blankWidth is the leftover room: expected width minus the measured text width.
        float blankWidth = expectedWidth - stringLength;
        if (blankWidth < SIZE) {
            blankWidth = SIZE;
        }
        // A null string returns null; an empty string splits into one empty piece.
        if (str == null) {
            return null;
        }
        // split drops trailing empty strings, so a "\n" at the very end adds no piece.
        String[] finalStrings = str.split(NEWWORD);
        int size = finalStrings.length;
        if (size > 0) {
            // A final "\r" piece marks a paragraph's last line. Positive leftover room is dropped
            // so the line is not stretched, negative room is kept, and the marker itself is not
            // laid out.
            if (finalStrings[size - 1].equals(PARAGRAPH_END)) {
                if (blankWidth > 0) {
                    blankWidth = 0;
                }
                size = size - 1;
            }
            if (size > 1) {
                // The room is shared among the gaps between pieces. For example, expected 300,
                // measured 280 and 5 pieces gives 20 / 4 = 5 per gap. A single piece keeps the
                // whole amount, but no piece follows it.
                blankWidth /= size - 1;
            }

            // The first piece starts after the indent width.
            float offX = xoff + tabLength;
            w = new WordBean[size];
            for (int i = 0; i < size; i++) {
                w[i] = new WordBean();
                w[i].word = finalStrings[i];
                w[i].xOffset = offX;
                w[i].wordWidth = mPaint.measureText(finalStrings[i]);
                offX = offX + w[i].wordWidth + blankWidth;
            }

        }

        return w;
    }

    /**
     * Drops each "\n", turns each "\r" into "\r\n", and puts two full-width spaces in front when
     * the line has an indent. For example, "ab\n\r" becomes "ab\r\n".
     */
    public String getComposingString() {
        StringBuffer stringBuffer = new StringBuffer();
        if (tabLength > 0) {
            stringBuffer.append("　　");//制表符替换为两个全角空格
        }
        String tempStr = this.str;
        for (int j = 0; j < tempStr.length(); j++) {
            char tempChar = tempStr.charAt(j);
            if (tempChar == NEWWORD.charAt(0)) {//排除强制换行符
                continue;
            } else if (tempChar == PARAGRAPH_END.charAt(0)) {//对于段尾标识，加换行符
                stringBuffer.append("\r\n");
            } else {//对于其他字符直接保存
                stringBuffer.append(tempChar);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public String toString() {
        return "TxtLine [offset=" + offset + ", str=" + str + ", stringLength="
                + stringLength + ", tabLength=" + tabLength + "]";
    }


}
