/*
 * Draws and hit-tests an author note inside a reader page. For items of style 9, each draw or tap
 * builds a fresh AuthorSayView from authorInfo and the item text, measures it at the reader view's
 * width and lays it out at the origin. It then either draws the view shifted down to the item's y
 * or tests a tap against its avatar. authorInfo is supplied through setAuthorInfo.
 */
package app.reader.authorsay;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import app.util2.LogUtil;
import app.reader.layout.PageRenderer;
import app.reader.layout.TextLine;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.view.reader.internal.authorsay.AuthorSayView;

public class AuthorSayItem extends TextLine {

    public ChapterInfo.Chapter.AuthorInfo authorInfo;

    public AuthorSayItem(ReaderView readerView, Chapter book, final int kind, PageRenderer creater) {
        super(readerView, book, kind, creater);
    }

    @Override
    public boolean isOnScreen(int x, int y) {
        Rect rect = new Rect(this.x, this.y, this.x + width, this.y + height);
        // 9: author-say line
        if (style == 9) {
            // Taps are handled only once the item has a positive x and y, so an item still at the
            // origin never reports a hit.
            if (this.x > 0 && this.y > 0) {
                if (rect.contains(x, y)) {
                    AuthorSayView authorSayView = new AuthorSayView(readerView.getContext());
                    authorSayView.setData(authorInfo, this.text);
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
                    authorSayView.measure(widthMeasureSpec, heightMeasureSpec);
                    authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());
                    Rect rectAvatar = new Rect();
                    authorSayView.getAuthorAvatarView().getGlobalVisibleRect(rectAvatar);
                    // The view was laid out at (0, 0), so the tap's y is shifted by this.y into
                    // the view's own coordinates; e.g. a tap at y 520 on an item at y 400 is
                    // tested at 120. A hit calls performClick on the avatar and consumes the tap.
                    if (rectAvatar.contains(x, y - this.y)) {//点击作者头像
                        LogUtil.print("2222", "点击了作者头像");
                        authorSayView.getAuthorAvatarView().performClick();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public synchronized void drawLine(Canvas canvas, int paraStart, int drawYStart, int drawYEnd) {
        // Skips the item when it lies outside the drawn band: with y 100, height 50, paraStart 200
        // and drawYStart 0, 100 + 50 + 0 < 200, so nothing is drawn; with drawYStart 60 the sum is
        // 210 and drawing goes ahead.
        if (this.y + height + drawYStart < paraStart || this.y > drawYEnd + paraStart - drawYStart) return;
        if (style == 9) {
            AuthorSayView authorSayView = new AuthorSayView(readerView.getContext());
            authorSayView.setData(authorInfo, this.text);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            authorSayView.measure(widthMeasureSpec, heightMeasureSpec);
            authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());

            // save and restore keep the translation from shifting whatever is drawn on the canvas
            // after this item.
            canvas.save();
            canvas.translate(0, this.y + drawYStart);
            authorSayView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void drawLineWithBackground(Canvas canvas, int paraStart, int drawYStart, int drawYEnd) {
        if (this.y + height + drawYStart < paraStart || this.y > drawYEnd + paraStart - drawYStart) return;
        if (style == 9) {
            AuthorSayView authorSayView = new AuthorSayView(readerView.getContext());
            authorSayView.setData(authorInfo, this.text);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            authorSayView.measure(widthMeasureSpec, heightMeasureSpec);
            // Unlike drawLine, this offset subtracts paraStart: y 300, paraStart 200 and
            // drawYStart 40 give a translation of 140.
            float y = (this.y - paraStart + drawYStart);
            authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());
            LogUtil.trace("11111111111", "author say: " + this.y + ", " + authorSayView.getMeasuredHeight() + "， " + this.getHeight() + ", " + authorSayView.getMaxLines());
            canvas.save();
            canvas.translate(0, y);
            authorSayView.draw(canvas);
            canvas.restore();
        }
    }

    public void setAuthorInfo(ChapterInfo.Chapter.AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

}
