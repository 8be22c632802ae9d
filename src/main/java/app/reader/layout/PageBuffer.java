/*
 * Keeps a chapter's laid-out pages and lines, and marks or unmarks every line of a page chosen by
 * index.
 */
package app.reader.layout;

import app.reader.util.CharUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文件说明：分页缓存
 *
 */
public class PageBuffer {
    public List<Page> pages = new ArrayList<>();
    public List<TextLine> lines = new ArrayList<>();

    public void clearPages() {
        pages.clear();
    }

    public List<TextLine> getLines() {
        return lines;
    }

    public List<Page> getPages() {
        return pages;
    }

    /**
     * 根据页索引选择页
     */
    public Page selectPage(int pageIndex) {

        // Returns null for an index past the end, and for a page whose plain text is blank, which
        // is then left unmarked. Unlike Page.setHighlighted, it marks lines of every style and
        // leaves the page flag alone. A negative index makes get throw.
        List<Page> pages = getPages();
        Page page = null;

        if (pageIndex < pages.size()) {
            page = pages.get(pageIndex);
            String content = page.getPlainText();
            if (!CharUtils.isBlank(content)) {
                List<TextLine> lines = page.getLines();
                for (TextLine line : lines) {
                    line.setHighlight(true);
                }
            } else {
                page = null;
            }
        }
        return page;
    }

    /**
     * 根据页索引取消选择页
     */
    public void deselectPage(int pageIndex) {
        List<Page> pages = getPages();

        // Follows the same bounds rule as selectPage: an index past the end is ignored.
        if (pageIndex < pages.size()) {
            Page page = pages.get(pageIndex);
            List<TextLine> lines = page.getLines();
            for (TextLine line : lines) {
                line.setHighlight(false);
            }
        }
    }
}
