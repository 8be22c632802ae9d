/*
 * Lays out an author note as one custom-drawn item on a page of its own. An AuthorSayItem of style
 * 9 carries the note's text and author info. Its height comes from measuring a throwaway
 * AuthorSayView at the reader view's width, and a new Page holding only that item is appended to
 * pages.
 */
package app.reader.authorsay;

import android.graphics.Paint;
import android.view.View;

import app.util2.LogUtil;
import app.reader.layout.Page;
import app.reader.layout.TextElement;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.view.reader.internal.authorsay.AuthorSayView;

import java.util.List;

public class AuthorSayFactory extends TextElement {
    public List<String> textLines;
    public ChapterInfo.Chapter.AuthorInfo authorInfo;

    public AuthorSayFactory(Paint paint, String content, ChapterInfo.Chapter.AuthorInfo authorInfo) {
        super(paint, content);
        this.authorInfo = authorInfo;
    }

    @Override
    public void layoutPages(ReaderView readerView, Chapter chapter, List<Page> pages, int width) {
        // 9: author-say line
        AuthorSayItem line = new AuthorSayItem(readerView, chapter, 9, this);
        line.setText(this.text);
        line.setWidth(width);
        line.setAuthorInfo(authorInfo);

        AuthorSayView authorSayView = new AuthorSayView(readerView.getContext());
        authorSayView.setData(authorInfo, this.text);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
        // AT_MOST with Integer.MAX_VALUE >> 1 (1073741823, the largest size MeasureSpec's 30-bit
        // size field holds) lets the view take its natural height.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
        authorSayView.measure(widthMeasureSpec, heightMeasureSpec);
        authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());
        line.setHeight(authorSayView.getMeasuredHeight());
        LogUtil.trace("11111111111", "layout: , " + authorSayView.getMaxLines());

        // The note always gets a fresh page, whatever filled the page before it.
        Page page = new Page();
        page.getLines().add(line);
        line.setPage(page);
        pages.add(page);
    }
}
