/*
 * Connects the vertical scroller to an Article that holds the chapters. Loading, jumps and chapter
 * loads are handed to the article, and drawing paints it at the current scroll offset. A height
 * change from the article becomes the scroll range. Each idle scroller frame calls readChapter.
 * Taps go first to the article's own hit areas, then to the menu, and otherwise turn a page up or
 * down.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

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
    public void animateStoped() {
        // Called from computeScroll whenever the scroller is idle, including ordinary redraws.
        readChapter();
    }

    @Override
    public boolean trunpage(boolean next, final boolean animate) {
        return false;
    }

    @Override
    public void articleHeightChanged(int height) {
        // maxY becomes the article height, so scrolling stops at height minus the view height.
        setRange(0, height);
    }

    @Override
    public void onClick(int x, int y) {
        if (article != null) {
            // The article gets the tap in content coordinates and returns true when it handled it.
            boolean bool = article.onClick(x, getScrollY() + y);
            //点击非按钮部分
            if (!bool) {
                if (menu.contains(x, y)) {
                    if (onRectClickCallback != null)
                        onRectClickCallback.menuRectClick();
                } else {
                    if (getActivity() instanceof ReaderMainActivity) {
                        ReaderMainActivity activity = (ReaderMainActivity) getActivity();
                        // 自动翻页状态
                        if (activity.isAutoScrollMenuShow()) {
                            if (onRectClickCallback != null)
                                onRectClickCallback.menuRectClick();
                        } else {
                            if (getScrollY() + y < article.getArticleHeight()) {
                                // A tap inside the content pages forward in the lower half and
                                // back in the upper half. Example: height 1000 and y 600 > 500
                                // page forward.
                                scroll(y > getHeight() / 2);
                            }
                        }
                    }
                }
            }
        } else {
            if (menu.contains(x, y)) {
                if (onRectClickCallback != null)
                    onRectClickCallback.menuRectClick();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no article yet, the opening screen is drawn instead.
        if (article == null) {
            drawOpening(canvas);
            return;
        }
        article.paint(canvas, getScrollY());

    }

    @Override
    public void setOffsetY(final int offsetY) {
        Logger.i("YViewBiz:setOffsetY", "top: " + offsetY);
        // The scroll is posted so it runs after pending layout, when the view's size is known.
        post(() -> scrollTo(0, offsetY));
        postInvalidate();
    }

    @Override
    public void loadArticle(int articleId, String startChapterId,
                            ArrayList<Chapter> chapters, int startOffset) {
        article = new Article(this, articleId, chapters);
        article.load(startChapterId, startOffset);
        // Resets the scroll after loading. Posting it runs it on the UI thread after the current
        // message.
        post(() -> scrollTo(0, 0));
    }

    @Override
    public void jumpChapter(String chapterId, int offset) {
        // An empty chapter id or a missing article shows a failure toast and does not jump.
        if (!TextUtils.isEmpty(chapterId) && article != null) {
            article.jumpToChapter(chapterId, offset);
        } else {
            Toast.makeText(getContext(), "跳转失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadNextChapter() {
        if (article != null) {
            article.loadNextChapter();
        }
    }

    @Override
    public void loadPreChapter() {
        if (article != null) {
            article.loadPreviousChapter();
        }
    }

    @Override
    public void reloadArticleChapter(int articleId, ArrayList<Chapter> chapters) {
        if (article != null) {
            article.reloadChapters(articleId, chapters);
        }
    }

    public boolean isShowBottom = false;
}
