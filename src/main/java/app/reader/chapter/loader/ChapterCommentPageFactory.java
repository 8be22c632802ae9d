package app.reader.chapter.loader;

import android.graphics.Paint;

import app.reader.bookmark.BookmarkFlag;
import app.reader.layout.TextElement;
import app.reader.layout.TextLine;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

public class ChapterCommentPageFactory extends TextElement {
    public ChapterCommentPageFactory(Paint paint, String content){
        super(paint, content);
    }

    /**
     * When drawing, this element yields a BookmarkFlag of style TYPE_TEXT in place of its text lines;
     * otherwise plain text layout applies.
     */
    @Override
    public TextLine createElement(ReaderView readerView, Chapter book, boolean draw) {
        if(draw) {
            return new BookmarkFlag(readerView, book, TextLine.TYPE_TEXT, this);
        } else {
            return super.createElement(readerView, book, false);
        }
    }
}
