/*
 * Renders the end-of-chapter "write a chapter comment" view as one line of a page and turns taps
 * on it into a click event. Only lines with style 11, as built by CommentPageBuilder, do anything.
 * Drawing and hit testing each create, fill, measure and lay out a fresh WriteChapterCommentView
 * at the reader's full width. It then draws that view in place of text, or checks it against a
 * tap.
 */
package app.reader.comment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.analytics.AnalyticsReporter;
import app.reader.layout.PageRenderer;
import app.reader.layout.TextLine;
import app.util2.LogUtil;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.lordalio.module.read.view.WriteChapterCommentView;

import org.greenrobot.eventbus.EventBus;

/**
 * 点评可操作项
 */
public class CommentItem extends TextLine {

    public CommentItem(ReaderView readerView, Chapter chapter, int style, PageRenderer pageRenderer) {
        super(readerView, chapter, style, pageRenderer);
    }

    @Override
    public boolean isOnScreen(int x, int y) {
        // Any other style, or a tap outside the line's bounds, returns false without consulting
        // the superclass.
        if (style == 11) {
            // A line that has not yet been given a positive x and y is never hit.
            if (this.x > 0 && this.y > 0 && new Rect(this.x, this.y, this.x + this.width, this.y + this.height).contains(x, y)) {
                FrameLayout commentView = new WriteChapterCommentView(readerView.getContext());
                ((WriteChapterCommentView) commentView).setData();
                int relativeWidth = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
                // An AT_MOST spec with a very large bound lets the view take its natural height at
                // the exact reader width.
                int relativeHeight = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST);
                commentView.measure(relativeWidth, relativeHeight);
                commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());
                Rect rect = new Rect();
                commentView.getGlobalVisibleRect(rect);
                // The tap's y is made relative to the line's top before testing, because the view
                // was laid out at the origin.
                if (rect.contains(x, y - this.y)) {
                    LogUtil.log("2222", "点击了写章评");
                    // A tap on the view posts a content-click event and records a button-click
                    // analytics event. The touch is then consumed.
                    EventBus.getDefault().post(new ReaderMainClickContentEvent(7));
                    //上报点击写章评
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("章节末页", "写章评"));
                    return true;
                }


            }
        }
        return false;
    }

    @Override
    synchronized public void drawLine(Canvas c, int top, int offset, int bottom) {
        // Off-screen lines are skipped, so the view is only built when part of the line is inside
        // the visible band.
        if ((this.y + this.height + offset) >= top && this.y <= (bottom + top - offset)) {
            if (style == 11) {
                FrameLayout commentView = new WriteChapterCommentView(readerView.getContext());
                ((WriteChapterCommentView) commentView).setData();
                int relativeWidth = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
                int relativeHeight = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST);
                commentView.measure(relativeWidth, relativeHeight);
                commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());
                c.save();
                // The canvas is moved so the view's origin lands on the line's top plus the scroll
                // offset. save and restore keep that shift from affecting later lines.
                c.translate(0.0F, this.y + offset);//平移实际位置加偏移量
                commentView.draw(c);
                c.restore();
            }
        }
    }

    @Override
    public void drawLineWithBackground(Canvas c, int top, int offset, int bottom) {
        if ((this.y + this.height + offset) >= top && this.y <= (bottom + top - offset)) {
            if (style == 11) {
                FrameLayout commentView = new WriteChapterCommentView(readerView.getContext());
                ((WriteChapterCommentView) commentView).setData();
                int relativeWidth = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
                int relativeHeight = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST);
                commentView.measure(relativeWidth, relativeHeight);
                commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());
                c.save();
                // Unlike drawLine, top is also subtracted here, so the view is placed relative to
                // the visible band's top.
                c.translate(0.0F, this.y - top + offset);//平移实际位置加偏移量
                commentView.draw(c);
                c.restore();
            }
        }
    }
}
