/*
 * Lays out the end-of-chapter comment block as its own page, with a single CommentItem line of
 * style 11. The line's height comes from measuring a WriteChapterCommentView at the reader's
 * width. In paged (non-vertical) mode it also measures ChapterEndView and stores that height in
 * AppPrefs.
 */
package app.reader.comment;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import app.reader.config.AppPrefs;
import app.reader.layout.Page;
import app.reader.layout.TextElement;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndView;
import com.lordalio.module.read.view.WriteChapterCommentView;

import java.util.List;

public class CommentPageBuilder extends TextElement {

    public CommentPageBuilder(Paint paint, String str) {
        super(paint, str);
    }

    @Override
    public void layoutPages(ReaderView readerView, Chapter chapter, List<Page> pageKeys, int width) {

        // Style 11 is the only style CommentItem draws or answers taps for.
        CommentItem textLine = new CommentItem(readerView, chapter, 11, this);
        textLine.setWidth(width);//设置宽度
        textLine.setText(text);//设置文字


        /**
         * 写章评的高度
         */
        FrameLayout commentView = new WriteChapterCommentView(readerView.getContext());
        int relativeWidth = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
        int relativeHeight = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST);
        commentView.measure(relativeWidth, relativeHeight);
        commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());
        // The natural height at full width becomes the line height, so CommentItem's visibility
        // and hit checks cover the whole view.
        int viewHeight = commentView.getMeasuredHeight();


        /**
         * 章节末的高度
         */
        boolean isVertical = AppPrefs.getInstance().getReaderPageOrientation(2) == 1;
        // The chapter-end view is measured only when the stored orientation is not 1. Its height
        // is saved in AppPrefs rather than added to this page.
        if (!isVertical) {
            FrameLayout chapterEndView = new ChapterEndView(readerView.getContext());
            relativeWidth = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            relativeHeight = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST);
            chapterEndView.measure(relativeWidth, relativeHeight);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            int chapterEndViewHeight = chapterEndView.getMeasuredHeight();
            AppPrefs.getInstance().setReaderViewEndViewHeight(chapterEndViewHeight);
        }

        textLine.setHeight(viewHeight);
        // Each call appends exactly one new page holding only this line. The line is linked back
        // to the page so taps and draws can reach it.
        Page page = new Page();
        page.getLines().add(textLine);
        textLine.setPage(page);
        pageKeys.add(page);

    }
}
