/*
 * Lays out the end-of-chapter comment panel as one new page holding a single style 10
 * ChapterEndCommentBlock, which carries the count and comment data passed in. When the orientation
 * preference returns 1, the block's height comes from measuring a ChapterEndView at the reader's
 * width; otherwise the height is 0.
 */
package app.reader.chapterend.comment;

import android.graphics.Paint;
import android.view.View;

import app.reader.config.AppPrefs;
import app.reader.layout.Page;
import app.reader.layout.TextElement;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndView;

import java.util.List;

/**
 * --------------------------------------------------------------------
 * 章节末评论 Build
 * --------------------------------------------------------------------
 */
public class ChapterEndCommentBuilder extends TextElement {

    public CountInfoBean countInfo;
    public ChapterInfo.Chapter.ChapterComment chapterComment;
    public ChapterEndCommentBuilder(Paint paint, CountInfoBean countInfoBean, ChapterInfo.Chapter.ChapterComment chapterComment) {
        // The element text is empty because the block paints a view, not text.
        super(paint, "");
        this.countInfo = countInfoBean;
        this.chapterComment = chapterComment;
    }

    public ChapterEndCommentBuilder(Paint paint, String text) {
        super(paint, text);
    }

    @Override
    public void layoutPages(ReaderView readerView, Chapter chapter, List<Page> pages, int maxWidth) {
        ChapterEndCommentBlock block = new ChapterEndCommentBlock(readerView, chapter, 10, this);
        block.setText("");
        boolean isPortait = AppPrefs.getInstance().getReaderPageOrientation(2) == 1;

        if (isPortait) {
            ChapterEndView chapterEndView = new ChapterEndView(readerView.getContext());
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            // This view is measured without a setData call.
            int height = chapterEndView.getMeasuredHeight();
            // Stored so the block's hit test still has a panel height in layouts where the block's
            // own height is 0.
            AppPrefs.getInstance().setReaderViewEndViewHeight(height);
            block.setHeight(height);
        } else {
            // The block gets no height here; isOnScreen then falls back to the stored panel
            // height.
            block.setHeight(0);
        }

        block.setWidth(maxWidth);
        block.setCountInfo(countInfo);
        block.setChapterComment(chapterComment);

        // Each call appends exactly one new page, so the panel always sits on a page of its own.
        Page page = new Page();
        page.getLines().add(block);
        block.setPage(page);
        pages.add(page);

    }


}
