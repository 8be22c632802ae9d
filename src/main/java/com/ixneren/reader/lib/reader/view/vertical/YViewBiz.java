/*
 * Concrete vertical reader view that binds the touch and scroll handling to a PageLayout held in
 * article. A chapter event builds a new layout, attaches a page listener made by the given
 * resolver factory, lays out from a chapter id and offset, and returns the scroll to the top on a
 * later frame. Drawing renders the layout at the current scrollY, or a loading screen before any
 * layout exists. Taps the layout does not handle open the menu or page one screen up or down.
 */
package com.ixneren.reader.lib.reader.view.vertical;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import app.reader.callback.ResolverFactory;
import app.reader.config2.ReaderManager;
import app.reader.layout.PageLayout;

import com.ixneren.reader.lib.reader.entities.Chapter;

import java.util.ArrayList;

/**
 * 根据业务拆分视图类
 */
public class YViewBiz extends YView {

    public YViewBiz(Context context) {
        super(context);
    }

    public YViewBiz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YViewBiz(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onChaptersChanged(int index, ArrayList<Chapter> chapters) {
        // Before the first chapter event there is no layout to update, so the change is dropped.
        if (article != null) {
            article.updateChapters(index, chapters);
        }
    }

    @Override
    public void onChapterEvent(int index, String id, ArrayList<Chapter> chapters, int offset, @NonNull ResolverFactory chapterResolverFactory) {
        this.article = new PageLayout(this, index, chapters);
        article.setPageListener(chapterResolverFactory.createResolver(article));
        article.layoutFrom(id, offset);
        // Posted so the scroll reset runs after the current pass, showing the new layout from the
        // top.
        post(() -> {
            scrollTo(0, 0);
        });
    }

    @Override
    public boolean turnPage(boolean next, boolean animate) {
        // Paged turning does not apply to the vertical view, so it always reports false.
        return false;
    }

    @Override
    public void updateLayout() {
        super.invalidateView("");
    }

    public void updateLayout(String method) {
        super.invalidateView(method);
    }

    public boolean ready2 = false;

    @Override
    public void reset() {
        // Called by computeScroll whenever no scroll animation runs, so the read chapter is
        // recorded after scrolling settles and on idle redraws.
        recordReadChapter();
    }

    @Override
    public void jumpToOffset(int offset) {
        // The given offset becomes the bottom scroll limit, with the top at 0.
        setScrollRange(0, offset);
    }


    public Canvas pageCanvas;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holds the canvas passed to the latest draw.
        pageCanvas = canvas;
        if (article == null) {
            drawLoading(canvas);
        } else {
            article.drawScrolledContent(canvas, getScrollY());
        }
    }

    @Override
    public void jumpToChapter(String chapterId, int call) {
        // An empty id or a missing layout shows a failure toast instead of jumping.
        if (!TextUtils.isEmpty(chapterId) && article != null) {
            article.jumpToChapter(chapterId);
        } else {
            Toast.makeText(getContext(), "跳转失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setOffsetY(final int oy) {
        // Posted so the scroll applies after pending layout work.
        post(() -> scrollTo(0, oy));
        postInvalidate();
    }

    @Override
    public void resetToPrevChapter() {
        if (null != article) {
            article.resetToPrevChapter();
        }
    }

    @Override
    public void resetToNextChapter() {
        if (null != article)
            article.resetToNextChapter();
    }

    @Override
    public void onScrollRange(int x, int y) {
        if (null != article) {
            // The layout gets the tap in content coordinates; only if it declines does the view
            // decide.
            if (!article.handleTouch(x, y + getScrollY())) {
                if (touchArea.contains(x, y)){
                    if (rectClickCallback != null) {
                        rectClickCallback.menuRectClick();
                    }
                } else {
                    // When the scroll listener claims the tap, the menu opens instead of paging.
                    if (ReaderManager.getInstance().getReaderConfig().getScrollListener().isHandled(this)) {
                        if (rectClickCallback != null) {
                            this.rectClickCallback.menuRectClick();
                        }
                    } else {
                        // Taps below the content end do nothing; otherwise the lower half pages
                        // down and the upper half up, so with height 1000 a tap at y 600 pages
                        // down.
                        if (y + getScrollY() < article.getContentHeight()) {
                            scrollByScreen(y > getHeight() / 2);
                        }
                    }
                }
            }
        }else {
            // Without a layout only the menu area reacts.
            if (touchArea.contains(x, y)){
                if (rectClickCallback != null) {
                    rectClickCallback.menuRectClick();
                }
            }
        }
    }

}
