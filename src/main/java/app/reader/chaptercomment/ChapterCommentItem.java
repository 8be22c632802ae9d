/*
 * Draws and hit-tests a chapter's comment block inside a reader page. For items of style 8,
 * drawing builds a fresh ChapterCommentView bound to chapterComment, measures it at the reader
 * view's width, lays it out at the origin and draws it translated to the item's y. A tap inside
 * the item rebuilds the view the same way. It then checks the first comment, the second comment
 * and the details link in that order, posting a ReaderMainClickContentEvent on the default
 * EventBus for the part hit.
 */
package app.reader.chaptercomment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import app.util2.LogUtil;
import app.reader.layout.PageRenderer;
import app.reader.layout.TextLine;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentView;

import org.greenrobot.eventbus.EventBus;

public class ChapterCommentItem extends TextLine {

    /**
     * Set through setChapterComment; its lists supply the comments whose fields the tap events
     * carry.
     */
    public ChapterInfo.Chapter.ChapterComment chapterComment;

    public ChapterCommentItem(ReaderView readerView, Chapter book, final int kind, PageRenderer creater) {
        super(readerView, book, kind, creater);
    }

    @Override
    public boolean isOnScreen(int x, int y) {
        Rect rect = new Rect(this.x, this.y, this.x + width, this.y + height);
        // 8: chapter-comment line
        if (style == 8) {
            // Taps count only after the item has a positive x and y.
            if (this.x > 0 && this.y > 0) {
                if (rect.contains(x, y)) {
                    ChapterCommentView chapterCommentsView = new ChapterCommentView(readerView.getContext());
                    chapterCommentsView.setData(this.chapterComment);

                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
                    chapterCommentsView.measure(widthMeasureSpec, heightMeasureSpec);
                    chapterCommentsView.layout(0, 0, chapterCommentsView.getMeasuredWidth(), chapterCommentsView.getMeasuredHeight());

                    Rect rectComment = new Rect();
                    chapterCommentsView.getCommentLayout1().getGlobalVisibleRect(rectComment);
                    // The view sits at (0, 0), so the tap's y is shifted by this.y: a tap at y 650
                    // on an item at y 500 is tested at 150. Event code 2 carries the first
                    // comment's id and groupId.
                    if (rectComment.contains(x, y - this.y)) {//点击评论1
                        LogUtil.print("2222", "点章评1");
                        if (chapterComment != null && chapterComment.lists != null && chapterComment.lists.size() > 0) {
                            Comment comment = chapterComment.lists.get(0);
                            EventBus.getDefault().post(new ReaderMainClickContentEvent(2, comment.id, comment.groupId));
                        }
                        // The tap is consumed even when the list has no first comment and no event
                        // is posted.
                        return true;
                    }

                    chapterCommentsView.getCommentLayout2().getGlobalVisibleRect(rectComment);
                    // Code 3 uses the second comment, so the list needs at least two entries; with
                    // only one, the tap is still consumed but nothing is posted.
                    if (rectComment.contains(x, y - this.y)) {//点击评论2
                        LogUtil.print("2222", "点章评2");
                        if (chapterComment != null && chapterComment.lists != null && chapterComment.lists.size() > 1) {
                            Comment comment = chapterComment.lists.get(1);
                            EventBus.getDefault().post(new ReaderMainClickContentEvent(3, comment.id, comment.groupId));
                        }
                        return true;
                    }

                    chapterCommentsView.getTv_goto_chapter_comment().getGlobalVisibleRect(rectComment);
                    // Code 4 passes childResourceId and chapterName, both taken from the first
                    // comment.
                    if (rectComment.contains(x, y - this.y)) {//去章评详情
                        LogUtil.print("2222", "去章评详情");
                        if (chapterComment != null && chapterComment.lists != null && chapterComment.lists.size() > 0) {
                            Comment comment = chapterComment.lists.get(0);
                            EventBus.getDefault().post(new ReaderMainClickContentEvent(4, comment.childResourceId, comment.chapterName));
                        }
                        return true;
                    }
                }
            }
        }
        // Taps outside the three regions, or on items of any other style, return false.
        return false;
    }

    @Override
    public synchronized void drawLine(Canvas canvas, int paraStart, int drawYStart, int drawYEnd) {
        // Skips the item when it lies outside the drawn band: with y 100, height 50, paraStart 200
        // and drawYStart 0, 150 < 200, so it is not drawn.
        if (this.y + height + drawYStart < paraStart || this.y > drawYEnd + paraStart - drawYStart) return;
        if (style == 8) {
            ChapterCommentView chapterCommentsView = new ChapterCommentView(readerView.getContext());
            // Drawing fills the view through bindComments(chapterComment, true), while hit-testing
            // fills it through setData.
            chapterCommentsView.bindComments(chapterComment, true);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            chapterCommentsView.measure(widthMeasureSpec, heightMeasureSpec);
            chapterCommentsView.layout(0, 0, chapterCommentsView.getMeasuredWidth(), chapterCommentsView.getMeasuredHeight());

            // save and restore stop the translation from leaking into later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(0, this.y + drawYStart);
            chapterCommentsView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void drawLineWithBackground(Canvas canvas, int paraStart, int drawYStart, int drawYEnd) {
        if (this.y + height + drawYStart < paraStart || this.y > drawYEnd + paraStart - drawYStart) return;
        if (style == 8) {
            ChapterCommentView chapterCommentsView = new ChapterCommentView(readerView.getContext());
            chapterCommentsView.bindComments(chapterComment, true);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            chapterCommentsView.measure(widthMeasureSpec, heightMeasureSpec);
            chapterCommentsView.layout(0, 0, chapterCommentsView.getMeasuredWidth(), chapterCommentsView.getMeasuredHeight());

            canvas.save();
            // This offset subtracts paraStart, unlike drawLine: y 300, paraStart 200 and
            // drawYStart 40 translate the canvas by 140.
            canvas.translate(0, this.y - paraStart + drawYStart);
            chapterCommentsView.draw(canvas);
            canvas.restore();
        }
    }

    public void setChapterComment(ChapterInfo.Chapter.ChapterComment chapterComment) {
        this.chapterComment = chapterComment;
    }

}
