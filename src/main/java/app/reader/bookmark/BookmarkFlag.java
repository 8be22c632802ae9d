/*
 * Draws a small numbered tag just past the end of a text line, showing the current page's index,
 * and lets a tap on that tag hand the page to the reader's selector. Drawing and tapping share
 * state: each draw pass recomputes markX and markY, and isOnScreen later tests touches against
 * them. So a tap can hit the tag only after a draw that left markX non-zero.
 */
package app.reader.bookmark;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.config2.ReaderManager;
import app.reader.layout.PageRenderer;
import app.reader.layout.TextLine;
import app.reader.util.CharUtils;
import app.util2.DensityUtils;
import reader.text.PaintProvider;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;

/**
 * Adds a numbered corner flag at the end of the line. Only lines with style TYPE_TEXT draw it, and a tap
 * on it opens that page's paragraph comments.
 */
public class BookmarkFlag extends TextLine {
    /**
     * Left edge of the tag from the most recent draw, in line-layout coordinates. The value 0
     * means no tag, and isOnScreen skips its hit test.
     */
    public int markX = 0;
    /**
     * Top edge of the tag from the most recent draw. It is in the same coordinates as markX and is
     * shifted into touch space in isOnScreen.
     */
    public int markY = 0;

    public BookmarkFlag(ReaderView readerView, Chapter chapter, int style, PageRenderer pageRenderer) {
        super(readerView, chapter, style, pageRenderer);
    }

    synchronized private void drawMarkFlag(Canvas canvas) {
        // Reset first, so that when the setting is off or there is no page, an earlier position
        // cannot still catch taps.
        markX = 0;
        if (!AppPrefs.getInstance().isShowParaCommentCount()) return;
        if (page == null) return;
        int index = page.getIndex();
        // Nothing is drawn for an index of 0 or below. In that case markX stays 0, so taps do not
        // hit the flag.
        if (index <= 0) {
            return;
        }
        if (index > 999) {
            // 最多支持3位数
            index = 999;
        } else {
            index = Math.max(index, 0);
        }

        // The last two entries of charOffsets are read as the x and y of the line's end.
        int x = (int) charOffsets[charOffsets.length - 2];
        int y = (int) charOffsets[charOffsets.length - 1];
        float lineHeight = getLineHeight();
        // The tag starts one line height to the right of the line end. With x = 600 and lineHeight
        // = 60, markX = 660. If the last character is punctuation, it moves back a third of a
        // line, to 640.
        markX = (int) (x + lineHeight);
        if (CharUtils.isPunctuation(text.charAt(text.length() - 1))) {
            markX -= lineHeight / 3;
        }
        if (markX >= maxWidth + DensityUtils.dp2px(readerView.getContext(), 4f)) {
            // 角标最多超出maxWidth 4dp
            markX = maxWidth + DensityUtils.dp2px(readerView.getContext(), 4f);
        }
        // The tag sits above the baseline by lineHeight / 1.7. With y = 900 and lineHeight = 60
        // this gives 900 - 35.3, so markY = 864.
        markY = (int) (y - lineHeight / 1.7D);

        Paint paint = PaintProvider.getInstance().getContentPaint();
        paint.setTextSize((float) (ReaderSettingsProxy.getInstance().getTextSize() * 0.5D));
        // The box is sized to fit three digits at half the text size, plus a tenth of a line. It
        // is capped at the page padding. Height is 7/8 of the width: a width of 40 gives a height
        // of 35.
        int width = Math.min(ReaderSettingsProxy.getInstance().getPadding(), (int) (paint.measureText("888") + lineHeight / 10f));
        int height = width * 7 / 8;
        // With lineHeight = 60 the corner radius is 7, which rounds the outline's corners.
        int radius = (int) (lineHeight / 8f);
        // The outline runs along the top edge, round the top-right and bottom-right corners, back
        // along the bottom, out to a small point at the lower left, then up the left side to the
        // rounded top-left corner.
        Path path = new Path();
        path.moveTo(markX, markY);
        path.lineTo(markX + width - 2 * radius, markY);
        path.arcTo(new RectF(markX + width - 3 * radius, markY, markX + width - radius, markY + 2 * radius), 270, 90, false);
        path.lineTo(markX + width - radius, markY + height - radius * 2);
        path.arcTo(new RectF(markX + width - 3 * radius, markY + height - 3 * radius, markX + width - radius, markY + height - radius), 0, 90, false);
        path.lineTo(markX + radius, markY + height - radius);
        path.lineTo(markX - radius / 2f, markY + height);
        path.arcTo(new RectF(markX - radius, markY + height - 0.8f * radius, markX - 0.2f * radius, markY + height), 45, 135, false);
        path.lineTo(markX - radius, markY + radius);
        path.arcTo(new RectF(markX - radius, markY, markX + radius, markY + 2 * radius), 180, 90, false);
        // The outline is stroked about 0.7dp thick. The style is then set back to FILL so the
        // digits are drawn solid.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.7f * DensityUtils.dp2px(readerView.getContext(), 1f));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // The number is centred across the box's span, which starts at markX - radius. Its
        // baseline sits a quarter of the box height above the line's y.
        float fontX = markX - radius + width / 2f - paint.measureText(index + "") / 2f;
        float fontY = y - height / 4f;
        canvas.drawText(index + "", fontX, fontY, paint);
    }


    /**
     * 点击角标区域时分发点评点击事件
     *
     * @param x
     * @param y
     * @return
     */
    @Override
    public boolean isOnScreen(int x, int y) {
        if (!readerView.isMenuOpen() && markX != 0) {
            //当在这个区域的时候，不再传递事件
            int width = DensityUtils.dp2px(readerView.getContext(), 15f);

            // The hit area is a 15dp square widened by half its size on every side, so the tag is
            // easier to hit than it looks.
            int position = width / 2;
            int markYPoint;
            // markY is converted into the touch's coordinate space. For PaperView it adds one view
            // height for each page before the current one. Otherwise it subtracts the chapter's
            // scroll offset.
            if (readerView instanceof PaperView) {
                int pageNums = readerView.getArticle().getCurrentPage();
                int currentPageIndex = pageNums - 1;
                markYPoint = markY + readerView.getHeight() * currentPageIndex;
            } else {
                markYPoint = markY - this.chapter.getOffsetY();
            }
            if (x >= markX - position && x <= markX + width + position && y >= markYPoint - position && y <= markYPoint + width + position) {
                // The tap is consumed only when a page exists. Its chapter is attached before the
                // page goes to the selector.
                if (page != null) {
                    page.setChapter(chapter);
                    ReaderManager.requireInstance().getReaderConfig().getSelector().onSelect(page);
                    return true;
                }
            }

        }
        // Taps outside the tag, or any tap while the menu is open, fall through to the normal line
        // handling.
        return super.isOnScreen(x, y);
    }

    @Override
    synchronized public void drawLine(Canvas c, int top, int offset, int bottom) {
        // The text is drawn first, so the tag is painted over it.
        super.drawLine(c, top, offset, bottom);
        // The tag is drawn only when the line overlaps the visible band between top and bottom
        // after the scroll offset is applied. This is also what refreshes markX and markY.
        if ((this.y + this.height + offset) >= top && this.y <= (bottom + top - offset)) {
            if (style == TextLine.TYPE_TEXT) {
                drawMarkFlag(c);
            }
        }

    }

    @Override
    public void drawLineWithBackground(Canvas c, int top, int offset, int bottom) {
        // Same visibility and style checks as drawLine, so both render paths keep the tap position
        // up to date.
        super.drawLineWithBackground(c, top, offset, bottom);

        if ((this.y + this.height + offset) >= top && this.y <= (bottom + top - offset)) {
            if (style == TextLine.TYPE_TEXT) {
                drawMarkFlag(c);
            }
        }
    }
}
