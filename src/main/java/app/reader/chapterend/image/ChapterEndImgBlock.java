/*
 * Draws the chapter-end promotional image as a style 12 layout line and forwards taps on it as a
 * link event. Every draw or hit test builds, measures and lays out a fresh ChapterEndImgView at
 * the reader's width, so coordinates inside the view start at the line's top. drawLine places the
 * image at y plus screenLines, while drawLineWithBackground also subtracts offsetY. The builder
 * supplies imageUrl, linkUrl and linkText through setImageInfo.
 */
package app.reader.chapterend.image;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import app.reader.layout.PageRenderer;
import app.reader.layout.TextLine;
import app.util2.LogUtil;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.support.ReaderEndImgClickEvent;
import com.ixneren.reader.view.reader.internal.chapterendimg.ChapterEndImgView;

import org.greenrobot.eventbus.EventBus;

/**
 * --------------------------------------------------------------------
 * 章节末推广图 TextLine
 * --------------------------------------------------------------------
 */
public class ChapterEndImgBlock extends TextLine {

    /**
     * Empty until setImageInfo runs; the builder only creates a block when both the image and the
     * link are non-empty.
     */
    public String imageUrl = "";
    public String linkUrl = "";
    public String linkText = "";

    public ChapterEndImgBlock(ReaderView readerView, Chapter chapter, int style, PageRenderer pageRenderer) {
        super(readerView, chapter, style, pageRenderer);
    }

    @Override
    public boolean isOnScreen(int x, int y) {
        // The hit area is the block's own laid-out size, with no stored fallback height as in the
        // comment block.
        Rect rect = new Rect(this.x, this.y, this.x + width, this.y + height);

        if (style == 12
                && this.x > 0 && this.y > 0 && rect.contains(x, y)) {
            ChapterEndImgView chapterEndView = new ChapterEndImgView(readerView.getContext());
            chapterEndView.setData(imageUrl);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());

            Rect rect2 = new Rect();
            chapterEndView.getImageView().getGlobalVisibleRect(rect2);
            // Shifts the tap into view-local coordinates by the line's top, matching the layout at
            // 0,0.
            boolean result = rect2.contains(x, y-this.y);
            if (result) {
                    LogUtil.log("TAG=ChapterEndImgBlock", "点击章节末图片");
                // The tap is still consumed when the link is empty; only the event is skipped.
                if (!TextUtils.isEmpty(linkUrl))
                    EventBus.getDefault().post(new ReaderEndImgClickEvent(linkUrl, linkText));
                return true;
            }

        }
        return false;
    }



    @Override
    public synchronized void drawLine(Canvas canvas, int offsetY, int screenLines, int type) {
        //当前显示
        if ((y + height + screenLines >= offsetY) && (y <= (offsetY + type - screenLines))
                && style == 12) {
            ChapterEndImgView chapterEndView = new ChapterEndImgView(readerView.getContext());
            // Drawing binds the image with bindImage, whereas the hit test calls setData.
            chapterEndView.bindImage(imageUrl, true);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            canvas.save();
            canvas.translate(0, y + screenLines);
            chapterEndView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void drawLineWithBackground(Canvas canvas, int offsetY, int screenLines, int type) {
        //非当前显示
        if ((y + height + screenLines) < offsetY || y > (offsetY + type - screenLines)) {
            return;
        }

        //画推广图
        if (style == 12) {
            ChapterEndImgView chapterEndView = new ChapterEndImgView(readerView.getContext());
            chapterEndView.bindImage(imageUrl, true);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            canvas.save();
            // Unlike drawLine, this subtracts offsetY: a line at y=1000 with offsetY=800 and
            // screenLines=20 is drawn at 220.
            canvas.translate(0, y - offsetY + screenLines);
            chapterEndView.draw(canvas);
            canvas.restore();
        }


    }

    public void setImageInfo(String imageUrl, String linkUrl, String linkText) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.linkText = linkText;
    }


}
