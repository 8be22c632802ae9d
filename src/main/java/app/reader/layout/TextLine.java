/*
 * Represents one laid-out line of a page and draws it onto a canvas. Layout code sets the style
 * code, position, size, text and a per-character offset array. drawLine or drawLineWithBackground
 * then skips lines outside the visible band, rewrites the character y positions to the scrolled
 * baseline and paints them. Text lines are drawn glyph by glyph from charOffsets, with an optional
 * highlight rectangle beneath them. Title, footer and highlight-style lines are drawn as whole
 * strings, each with its own paint from PaintProvider.
 */
package app.reader.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import app.reader.config.ReaderSettingsProxy;
import app.reader.util.CharUtils;
import reader.text.PaintProvider;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.io.Serializable;

/**
 * <p>
 * 文件说明：文本行
 *
 */

public class TextLine implements Serializable {

    /**
     * Style codes, compared with == against style. Only text, title, footer and highlight styles
     * produce output when drawn.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_TITLE = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_BLANK = 5;
    public static final int TYPE_HIGHLIGHT = 6;
    public static final int TYPE_MARK = 7;
    public static final int TYPE_SPACE = 8;
    public static final int TYPE_HEADER = 9;
    public static final int TYPE_DIVIDER = 10;
    public static final int TYPE_NOTE = 11;
    public static final int TYPE_TAIL = 12;

    public static final long serialVersionUID = 3335167099080488817L;

    public PageRenderer renderer;
    public Page page;
    public String text;
    public int style;
    public int x, y, width, height;
    /**
     * Interleaved positions with two floats per character: index 2i holds the x and 2i+1 the y of
     * character i. The array must therefore have at least twice as many entries as text has
     * characters.
     */
    public float[] charOffsets;

    public boolean highlight; // 是否被选中（标记）

    public ReaderView readerView;
    public Chapter chapter;
    public int maxWidth;

    public TextLine(ReaderView context, Chapter chapter, int style, PageRenderer renderer) {
        this.readerView = context;
        this.chapter = chapter;
        this.style = style;
        this.renderer = renderer;
        // Right limit for highlights: the view width minus the configured padding, read once here,
        // so the view must already be measured. For example, width 720 and padding 40 give 680.
        this.maxWidth = readerView.getWidth() - ReaderSettingsProxy.getInstance().getPadding();
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setCharOffsets(float[] charOffsets) {
        this.charOffsets = charOffsets;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * 画文字
     */
    private synchronized void drawChars(Canvas canvas) {

        // 画字体
        Paint p = PaintProvider.getInstance().getTextPaint();
        // Each character is drawn on its own at its stored x and y, so spacing comes entirely from
        // charOffsets. A null canvas logs an error for each character instead of drawing.
        if (text != null && text.length() > 0) {
            char[] chars = text.toCharArray();
            for (int i = 0, count = chars.length; i < count; i++) {
                if (canvas != null && chars != null) {
                    canvas.drawText(chars, i, 1, charOffsets[i * 2], charOffsets[i * 2 + 1], p);
                } else {
                    Log.e("LineBlock", "canvas or chars is null");
                }
            }
        }
    }

    /**
     * 画高亮
     */
    public void drawHighlight(Canvas canvas, float newY) {

        // 画线
        Paint linePaint = PaintProvider.getInstance().getUnderlinePaint();
        Paint textPaint = PaintProvider.getInstance().getTextPaint();

        // Requires non-empty text and charOffsets. A line longer than two characters that opens
        // with two full-width spaces starts the rectangle after the measured width of two
        // full-width characters, which skips the indent.
        float blankLength = 0;
        int lineLength = text.length();

        if (lineLength > 2 && text.substring(0, 2).equals("　　")) {
            blankLength = textPaint.measureText("啊啊");
        }

        String lastChar = text.substring(lineLength - 1);

        float finalY = newY + textPaint.descent();
        // The rectangle ends at the last character's x plus its width, or half its width when it
        // is punctuation. For example, a last x of 600 and a width of 40 give 640, or 620 for
        // punctuation, before clamping to maxWidth.
        float indentIfEndWithPunctuation = textPaint.measureText(text, lineLength - 1, lineLength); // 如果 indentIfEndWithPunctuation 有值，且行尾是标点时，画线文字的长度
        if (CharUtils.isPunctuation(lastChar.toCharArray()[0])) // 行尾标点符号
            indentIfEndWithPunctuation = indentIfEndWithPunctuation / 2;
        float left = x + blankLength; // 是否缩进
        float right = charOffsets[charOffsets.length - 2] + indentIfEndWithPunctuation;

        // 右边界不超过行的最大宽度
        if (right > maxWidth)
            right = maxWidth;

        float bottom = finalY;
        float top = finalY - getLineHeight();
        canvas.drawRect(left, top, right, bottom, linePaint);
    }

    public float getLineHeight() {
        // Approximates the line height as the width of one full-width character plus the paint's
        // descent.
        Paint p = PaintProvider.getInstance().getTextPaint();
        float mCharWidth = p.measureText("啊");
        float descent = p.descent();
        float lineHeight = mCharWidth + descent;
        return lineHeight;
    }

    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public int getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Returns early for lines outside the visible band, with offsetX and offsetY used as the test
     * shows. For example, y 1000, height 40, offsetY -1200 and offsetX 0 give a bottom of -160,
     * which is below 0, so nothing is drawn.
     */
    public synchronized void drawLine(Canvas canvas, int offsetX, int offsetY, int maxHeight) {

        // 没有超出一屏的，才画出来
        if (y + height + offsetY < offsetX || y > maxHeight + offsetX - offsetY) {
            return;
        }

        if (style == TextLine.TYPE_TEXT) {
            // The baseline is the line's bottom shifted by offsetY. The highlight is drawn first
            // so that the glyphs land on top of it.
            float newY = y + height + offsetY;
            if (highlight && !TextUtils.isEmpty(text)) {
                drawHighlight(canvas, newY);
            }

            // 重新设置每个字的y坐标
            for (int i = 0, count = charOffsets.length; i < count; i++) {

                // 奇数位是y坐标
                if ((i + 1) % 2 == 0) {
                    // Only the y entries are overwritten, so the array keeps the last drawn
                    // baseline while the x positions set by layout stay untouched.
                    charOffsets[i] = newY;
                }
            }

            drawChars(canvas);

        } else {
            // Title and footer lines are drawn whole from x with their own paints; any other style
            // draws nothing here.
            if (style == TYPE_TITLE) {
                canvas.drawText(text, this.x, this.y + height + offsetY, PaintProvider.getInstance().getTitlePaint());
            } else if (style == TYPE_FOOTER) {
                canvas.drawText(text, this.x, this.y + height + offsetY, PaintProvider.getInstance().getTailPaint());
            }
        }
    }

    public synchronized void drawLineWithBackground(Canvas canvas, int offsetX, int offsetY, int maxHeight) {

        // 没有超出一屏的，才画出来
        if (y + height + offsetY < offsetX || y > maxHeight + offsetX - offsetY) {
            return;
        }

        if (style == TextLine.TYPE_TEXT) {
            // Works like drawLine, except that offsetX is also subtracted from the baseline of
            // every style drawn here.
            float newY = y + height - offsetX + offsetY;
            if (highlight && !TextUtils.isEmpty(text)) {
                drawHighlight(canvas, newY);
            }

            // 重新设置每个字的y坐标
            for (int i = 0, count = charOffsets.length; i < count; i++) {

                // 奇数位是y坐标
                if ((i + 1) % 2 == 0) {
                    charOffsets[i] = newY;
                }
            }

            drawChars(canvas);
        } else if (style == TYPE_TITLE) {
            canvas.drawText(text, this.x, this.y + height - offsetX + offsetY, PaintProvider.getInstance().getTitlePaint());
        } else if (style == TYPE_HIGHLIGHT) {
            float newY = y + height - offsetX + offsetY;

            com.lordalio.module.read.view.Path mPath = new com.lordalio.module.read.view.Path();
            // addRoundRect takes x and y radii for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the two top corners are rounded, by 10.
            float[] borders = {10, 10, 10, 10, 0, 0, 0, 0};
            int left = ReaderSettingsProxy.getInstance().getPadding();
            int right = readerView.getArticle().getViewWidth();
            Paint paint = PaintProvider.getInstance().getHintPaint();
            float top = paint.measureText("啊") + paint.descent();
            float bottom = paint.descent() + newY;
            int spacing = ReaderSettingsProxy.getInstance().getLineSpace();
            // The box runs horizontally from x to the article view width minus padding. Vertically
            // it runs from one hint-paint line height above the descent line down to one line
            // spacing below it. The text is drawn on top with the hint paint.
            mPath.addRoundRect(new RectF(this.x, bottom - top, right - left, bottom + spacing), borders, Path.Direction.CW);
            canvas.drawPath(mPath, PaintProvider.getInstance().getUnderlinePaint());

            canvas.drawText(text, this.x, newY, paint);

        } else if (style == TYPE_FOOTER) {
            // Footer variant of the block above, with square corners and the tail paint used for
            // both the box height and the text.
            float newY = y + height - offsetX + offsetY;

            com.lordalio.module.read.view.Path mPath = new com.lordalio.module.read.view.Path();
            float[] borders = {0, 0, 0, 0, 0, 0, 0, 0};
            int left = ReaderSettingsProxy.getInstance().getPadding();
            int right = readerView.getArticle().getViewWidth();
            Paint paint = PaintProvider.getInstance().getTailPaint();
            float top = paint.measureText("啊") + paint.descent();
            float bottom = paint.descent() + newY;
            int spacing = ReaderSettingsProxy.getInstance().getLineSpace();
            mPath.addRoundRect(new RectF(this.x, bottom - top, right - left, bottom + spacing), borders, Path.Direction.CW);
            canvas.drawPath(mPath, PaintProvider.getInstance().getUnderlinePaint());
            canvas.drawText(text, this.x, newY, paint);
        }
    }

    public boolean isOnScreen(int relativeY, int offsetX) {
        return false;
    }

    @Override
    public String toString() {
        // Gives the vertical span [y, y + height] after a label for image, text, title and footer
        // lines, adding the text only for images. Any other style gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (style == TextLine.TYPE_IMAGE) {
            sb.append("图片：[" + y + ", " + (y + height) + "]" + ": " + text);
        } else if (style == TextLine.TYPE_TEXT) {
            sb.append("文字：[" + y + ", " + (y + height) + "]");
        } else if (style == TextLine.TYPE_TITLE) {
            sb.append("标题：[" + y + ", " + (y + height) + "]");
        } else if (style == TextLine.TYPE_FOOTER) {
            sb.append("尾部：[" + y + ", " + (y + height) + "]");
        }
        return sb.toString();
    }
}
