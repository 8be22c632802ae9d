/*
 * Produces a one-page layout for the chapter-end promotional image, but only when both imageUrl
 * and linkUrl are non-empty; otherwise layoutPages adds no page. The page holds a single style 12
 * ChapterEndImgBlock. The block's height is the measured height of a ChapterEndImgView given the
 * image at the reader's width.
 */
package app.reader.chapterend.image;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import app.reader.layout.Page;
import app.reader.layout.TextElement;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.view.reader.internal.chapterendimg.ChapterEndImgView;

import java.util.List;

/**
 * --------------------------------------------------------------------
 * 章节末推广图 Build
 * --------------------------------------------------------------------
 */
public class ChapterEndImgBuilder extends TextElement {

    public String imageUrl = "";
    public String linkUrl = "";
    public String linkText = "";

    public ChapterEndImgBuilder(Paint paint, String text) {
        super(paint, text);
    }

    public ChapterEndImgBuilder(Paint paint, String imageUrl, String linkUrl, String linkText ) {
        // The element text is empty because the block paints a view rather than text.
        super(paint, "");
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.linkText = linkText;
    }


    @Override
    public void layoutPages(ReaderView readerView, Chapter chapter, List<Page> pages, int maxWidth) {
        // A missing image or link means no page at all, so nothing of this element appears in the
        // chapter.
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl)) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // 行高
            int height = (int) (Math.ceil(fm.descent - fm.ascent));
            ChapterEndImgBlock block = new ChapterEndImgBlock(readerView, chapter, 12, this);
            block.setText("");
            block.setImageInfo(imageUrl, linkUrl, linkText);
            block.setWidth(maxWidth);


            ChapterEndImgView chapterEndView = new ChapterEndImgView(readerView.getContext());
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.setData(imageUrl);
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            block.setHeight(chapterEndView.getMeasuredHeight());

            Page page = new Page();
            page.getLines().add(block);
            block.setPage(page);
            // Appended after the existing pages, so the image always gets a page of its own.
            pages.add(page);
        }


    }

}
