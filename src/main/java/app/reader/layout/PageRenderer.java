/*
 * Base for renderers that lay a chapter out into pages and draw them at a scroll offset, with a
 * shared list of decorations.
 */
package app.reader.layout;

import android.graphics.Canvas;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;
import java.util.Vector;

/**
 * <p>
 * 文件说明：页渲染器
 *
 */
public abstract class PageRenderer {
    /**
     * A Vector, so each add or read from different threads is synchronized per call.
     */
    public Vector<Decoration> decorations = new Vector<>();

    /**
     * 添加章节到渲染目标
     *
     * @param offset  页起始偏移量或页起始行
     */
    public abstract void layoutPages(ReaderView context, Chapter chapter, List<Page> pages, int offset);

    public abstract void draw(Canvas canvas, int offset);

    public abstract Decoration addDecoration(Decoration decoration);

    public Vector<Decoration> getDecorations() {
        return decorations;
    }

}
