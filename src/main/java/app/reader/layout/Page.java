/*
 * Models one laid-out page of a chapter: its lines, title, index, start line and offset, plus
 * loaded and highlighted flags. Layout code fills the line list and positions. getPlainText,
 * setHighlighted and containsPoint then work over those lines, with the first and last line
 * bounding the page vertically.
 */
package app.reader.layout;

import android.graphics.PointF;

import com.ixneren.reader.lib.reader.entities.Chapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文件说明：页面
 *
 */
public class Page implements Serializable {

    /**
     * 是否已经加载
     */
    public boolean loaded = false;

    /**
     * 所属章节
     */
    public Chapter chapter;

    /**
     * 页面索引
     */
    public int index;

    /**
     * 页标题
     */
    public String title;

    /**
     * 行内容
     */
    public List<TextLine> lines = new ArrayList<>();

    /**
     * 是否选中
     */
    public boolean highlighted = false;

    /**
     * 本页的起始行
     */
    public int startLine;

    /**
     * 本页的偏移量
     */
    public long offset;

    public Page() {
    }

    /**
     * 获取所有行
     */
    public List<TextLine> getLines() {
        return lines;
    }

    /**
     * 获取所属章节
     */
    public Chapter getChapter() {
        return chapter;
    }

    /**
     * 获取索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取页标题
     */
    public String getTitle() {
        // Never returns null: an unset title reads as an empty string.
        return title == null ? "" : title;
    }

    /**
     * 获取页面的所有文字内容
     */
    public String getPlainText() {

        // Joins only text and title lines, with no separator between them; images, footers and
        // other styles add nothing.
        StringBuilder sb = new StringBuilder();
        for (TextLine line : lines) {
            if (line.getStyle() == TextLine.TYPE_TEXT || line.getStyle() == TextLine.TYPE_TITLE) {
                sb.append(line.getText());
            }
        }
        return sb.toString();
    }

    /**
     * 获取起始行
     */
    public int getStartLine() {
        return startLine;
    }

    /**
     * 获取本页的偏移量
     */
    public long getOffset() {
        return offset;
    }

    /**
     * 页是否已加载
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 判断是否选中
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * 清空行内容
     */
    public void reset() {
        // Clears content only. The chapter, index, offset and both flags keep their values.
        lines.clear();
        title = null;
        startLine = 0;
    }

    /**
     * 给页设置内容
     */
    public void setLines(List<TextLine> lines) {
        // Stores the given list itself, so later changes to that list show on this page, and reset
        // clears it.
        this.lines = lines;
    }

    /**
     * 设置所属章节
     */
    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    /**
     * 设置页码
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * The flag is stored for the page, but only text and title lines get the highlight; other
     * lines keep their state.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        for (TextLine line : lines) {
            if (line.getStyle() == TextLine.TYPE_TEXT || line.getStyle() == TextLine.TYPE_TITLE) {
                line.setHighlight(highlighted);
            }
        }
    }

    /**
     * Copies only the start line and the two flags. The new page starts with an empty line list,
     * no chapter and no title.
     */
    public Page(Page page) {
        this.startLine = page.startLine;
        this.highlighted = page.highlighted;
        this.loaded = page.loaded;
    }

    public void clearLines() {
        lines.clear();
    }

    public boolean containsPoint(PointF p, int y) {

        if (lines.isEmpty()) {
            return false;
        }
        // The touch point is shifted by y into line coordinates and truncated, then tested
        // inclusively from the first line's top to the last line's bottom. For example, p.y 120.7
        // with y 300 gives 420, which lies inside lines spanning 400 to 940 (last line at 900 with
        // height 40).
        int pointY = (int) (p.y + y);
        TextLine first = lines.get(0);
        TextLine last = lines.get(lines.size() - 1);
        return pointY >= first.getY() && pointY <= last.getY() + last.getHeight();
    }
}
