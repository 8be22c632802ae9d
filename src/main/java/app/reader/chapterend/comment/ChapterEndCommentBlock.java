/*
 * Renders the end-of-chapter panel as a single layout line of style 10, and turns taps on that
 * panel into reader events. The panel is a ChapterEndView fed with countInfo. Every draw or hit
 * test builds a fresh view, measures it to the reader's width and lays it out at 0,0, so
 * coordinates inside the view start at the line's top. drawLine paints the panel at the line's
 * scrolled position, while drawLineWithBackground pins it to the bottom of the article area. The
 * builder sets countInfo and chapterComment before the block is drawn or tapped.
 */
package app.reader.chapterend.comment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import app.analytics.AnalyticsReporter;
import app.reader.config.AppPrefs;
import app.reader.layout.PageRenderer;
import app.reader.layout.TextLine;
import app.util2.LogUtil;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * --------------------------------------------------------------------
 * 章节末评论 TextLine
 * --------------------------------------------------------------------
 */
public class ChapterEndCommentBlock extends TextLine {

    /**
     * Counts and chapter id and name shown by the panel; also the chapter the comment tap opens
     * when chapterComment has no first comment.
     */
    public CountInfoBean countInfo;
    /**
     * Optional; when it holds at least one comment, the comment tap opens that comment's chapter
     * instead of countInfo's.
     */
    public ChapterInfo.Chapter.ChapterComment chapterComment;
    public ChapterEndCommentBlock(ReaderView readerView, Chapter chapter, int style, PageRenderer pageRenderer) {
        super(readerView, chapter, style, pageRenderer);
    }


    @Override
    public boolean isOnScreen(int x, int y) {
        // The builder gives the block height 0 when this preference is not 1, so in that case the
        // hit area uses the panel height the builder last stored.
        boolean isPortait = AppPrefs.getInstance().getReaderPageOrientation(2) == 1;
        Rect rect = new Rect(this.x, this.y, this.x + width, this.y + (isPortait ? height : AppPrefs.getInstance().getReaderViewEndViewHeight()));

        // Only style 10 blocks with a positive position respond; a block still at x or y 0 is
        // never treated as tapped.
        if (style == 10
                && this.x > 0 && this.y > 0 && rect.contains(x, y)) {
            ChapterEndView chapterEndView = new ChapterEndView(readerView.getContext());
            chapterEndView.setData(countInfo);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());

            Rect rect2 = new Rect();
            chapterEndView.getCl_reward().getGlobalVisibleRect(rect2);
            // The view is laid out at 0,0, so subtracting the line's top turns the tap into
            // view-local coordinates; for example, a tap at y=1250 on a line at y=1000 is tested
            // at 250.
            boolean result = rect2.contains(x, y-this.y);
            if (result) {
                LogUtil.log("2222","点打赏"+result);
                // 通知点击打赏
                EventBus.getDefault().post(new ReaderMainClickContentEvent(6));

                ButtonClickEvent buttonClickEvent = new ButtonClickEvent("章节底部","送礼物");
                AnalyticsReporter.getInstance().trackEvent("ButtonClick",buttonClickEvent);
                return true;}
            // Areas are tested in the order reward, comment, recommend, and the first hit wins;
            // rect2 is reused for each test.
            chapterEndView.getCl_comment().getGlobalVisibleRect(rect2);
            boolean result3 = rect2.contains(x, y-this.y);
            if (result3) {
                LogUtil.log("2222","点评论"+result3);
                //发章评论按钮
                ButtonClickEvent buttonClickEvent = new ButtonClickEvent("章节底部","发章评");
                AnalyticsReporter.getInstance().trackEvent("ButtonClick",buttonClickEvent);

                //跳转评论
                if(chapterComment!=null){
                    List<Comment> lists1 = chapterComment.lists;
                    if(lists1!=null&&lists1.size()>0){
                        Comment comment = chapterComment.lists.get(0);
                        EventBus.getDefault().post(new ReaderMainClickContentEvent(7,comment.childResourceId,comment.chapterName));
                        return true;
                    }
                }
                EventBus.getDefault().post(new ReaderMainClickContentEvent(7,countInfo.chapterId,countInfo.chapterName));

                return true;}
            chapterEndView.getCl_recommend().getGlobalVisibleRect(rect2);
            boolean result2 = rect2.contains(x, y-this.y);
            if (result2) {
                ButtonClickEvent buttonClickEvent = new ButtonClickEvent("章节底部","推荐票");
                AnalyticsReporter.getInstance().trackEvent("ButtonClick",buttonClickEvent);
                LogUtil.log("2222","点推荐"+result2);
                // 通知点击推荐票
                EventBus.getDefault().post(new ReaderMainClickContentEvent(5));
                return true;
            }

        }
        // Taps outside the three areas, or on other styles, are not consumed here.
        return false;
    }



    @Override
    public synchronized void drawLine(Canvas canvas, int offsetY, int screenLines, int type) {
        //非当前显示
        if (y + height + screenLines < offsetY || y > (offsetY + type - screenLines)) {
            return;
        }
        if (style == 10) {
            ChapterEndView chapterEndView = new ChapterEndView(readerView.getContext());
            chapterEndView.setData(countInfo);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());

            canvas.save();
            // Places the panel at the line's own y plus screenLines, without subtracting offsetY.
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

        if (style == 10) {
            ChapterEndView chapterEndView = new ChapterEndView(readerView.getContext());
            chapterEndView.setData(countInfo);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(readerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
            //设置实际宽高
            chapterEndView.measure(widthSpec, heightSpec);
            chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
            int totalHeight = chapterEndView.getMeasuredHeight();
            int actualHeight = readerView.getArticle().getViewHeight();

            // 贴底绘制
            canvas.save();
            // Bottom-aligns the panel whatever the line's y: a view 600 tall in an article 2000
            // tall is drawn from y=1400.
            canvas.translate(0, actualHeight - totalHeight);
            chapterEndView.draw(canvas);
            canvas.restore();
        }

    }


    public void setCountInfo(CountInfoBean countInfo) {
        this.countInfo = countInfo;
    }
    public void setChapterComment(ChapterInfo.Chapter.ChapterComment chapterComment) {
        this.chapterComment = chapterComment;
    }
}
