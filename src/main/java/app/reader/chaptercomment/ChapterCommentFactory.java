/*
 * Lays out a chapter's comment block as one custom-drawn item on a page of its own. layoutPages
 * builds a ChapterCommentItem of style 8. It measures a throwaway ChapterCommentView, filled from
 * chapterComment, at the reader view's width to get the item's height, then appends a new Page
 * holding only that item.
 */
package app.reader.chaptercomment;

import android.graphics.Paint;
import android.view.View;

import app.reader.layout.Page;
import app.reader.layout.TextElement;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentView;

import java.util.List;

public class ChapterCommentFactory extends TextElement {
    public ChapterInfo.Chapter.ChapterComment chapterComment;

    /**
     * Leaves chapterComment null, so layoutPages adds no page for an element built this way.
     */
    public ChapterCommentFactory(Paint paint, String content) {
        super(paint, content);
    }

    public ChapterCommentFactory(Paint paint, ChapterInfo.Chapter.ChapterComment chapterComment) {
        super(paint, "");
        this.chapterComment = chapterComment;
    }

    @Override
    public void layoutPages(ReaderView readerView, Chapter chapter, List<Page> pages, int width) {
        // A null comment, a null list or an empty list adds no page at all and leaves pages
        // unchanged.
        if(chapterComment == null || chapterComment.lists == null || chapterComment.lists.size() == 0) return;

        Paint.FontMetrics fm = paint.getFontMetrics();
        final int fontHeight = (int)Math.ceil(fm.descent - fm.ascent);
        // 8: chapter-comment line
        ChapterCommentItem line = new ChapterCommentItem(readerView, chapter,
                8, this);
        line.setText("");
        line.setChapterComment(chapterComment);
        line.setWidth(width);

        ChapterCommentView chapterCommentsView = new ChapterCommentView(readerView.getContext());
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
        // Integer.MAX_VALUE >> 1 is 1073741823, the largest size MeasureSpec's 30-bit field holds,
        // so AT_MOST leaves the view at its natural height.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
        chapterCommentsView.setData(chapterComment);
        chapterCommentsView.measure(widthMeasureSpec, heightMeasureSpec);
        chapterCommentsView.layout(0, 0, chapterCommentsView.getMeasuredWidth(), chapterCommentsView.getMeasuredHeight());
        line.setHeight(chapterCommentsView.getMeasuredHeight());

        Page page = new Page();
        page.getLines().add(line);
        line.setPage(page);
        pages.add(page);
    }

}
