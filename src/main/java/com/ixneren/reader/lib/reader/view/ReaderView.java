/*
 * Abstract base for the reading surface. It holds a PageLayout of previous, current and next
 * chapters, records the touch point, and turns touches into selections, long presses and menu
 * checks, while subclasses supply paging, jumping and layout. Long presses run from
 * scheduleLongPress through longPressRunnable and the long-click listener into handleLongPress,
 * which selects a section and reports it to the configured touch listener. Drawing helpers render
 * cached page bitmaps, an animated loading message, or a child view sized to this view. The view
 * owns both page bitmaps and recycles them when they are replaced or released.
 */
package com.ixneren.reader.lib.reader.view;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.reader.callback.PageChangeListener;
import app.reader.callback.ResolverFactory;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.config2.ReaderManager;
import app.reader.item.PageItem;
import app.reader.layout.Page;
import app.reader.layout.PageLayout;
import app.reader.layout.ReadProgress;
import app.reader.layout.TextLine;
import reader.text.PaintProvider;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 书阅读界面
 *
 */
public abstract class ReaderView extends View {

    public static final String LOADING_MESSAGE = "努力加载中，请稍后";
    public Context context;
    /**
     * Grows by one dot per drawLoading call and wraps back to a single dot after three.
     */
    public String loadingDots = "";
    /**
     * 记录此ReaderView中最近阅读过的章节
     */
    public Vector<String> chapterIds;

    /**
     * 用于调整Matrix的对象
     */
    public Matrix matrix;

    public PointF touchPoint;

    public View bookStartView;
    public boolean ready;


    public boolean preview;

    public boolean noRepaint;

    public LongClickListener longClickListener;
    /**
     * 背景
     */
    public Bitmap pageBackground;
    public Bitmap nextBitmap;
    public Bitmap currentBitmap;

    public boolean longPressed = false;
    /**
     *阅读页面layout
     */
    public PageLayout article;

    /**
     * 控制阅读页面上下菜单的显示
     */
    public RectClickCallback rectClickCallback;

    /**
     * 加锁页面的
     */
    public PageItem lockView;

    /**
     * -1 until setBatteryLevel supplies a reading; each constructor resets it to -1.
     */
    public int batteryLevel = -1;

    public ChapterWatcher chapterWatcher;

    public Activity activity;

    public ViewGroup container;

    public String chapterEndPageTitle = "";

    public String chapterEndPageKPath = "";
    public String chapterEndPageImgUrl = "";

    /**
     * 点击区域的辅助矩形
     */
    public Rect touchArea;

    public ViewGroup leftPanel, rightPanel;

    public List<String> selectedNames;


    public interface ChapterWatcher {
        void onChaptersUpdated();

    }

    public ReaderView(Context context) {
        super(context);
        this.context = context;
        batteryLevel = -1;
        touchArea = new Rect();
        // A Vector is synchronized, so ids can be added and checked from more than one thread;
        // recordReadChapter keeps it at three entries at most.
        chapterIds = new Vector();
        matrix = new Matrix();
        touchPoint = new PointF();
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        batteryLevel = -1;
        touchArea = new Rect();
        chapterIds = new Vector();
        matrix = new Matrix();
        this.context = context;
        touchPoint = new PointF();
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        batteryLevel = -1;
        touchArea = new Rect();
        chapterIds = new Vector();
        matrix = new Matrix();
        touchPoint = new PointF();
    }

    /**
     * 记录阅读过的历史章节
     */
    public void recordReadChapter() {
        if (article != null) {
            Chapter chapter = article.getCurrentChapter();
            if (chapter != null) {
                String chapterID = chapter.getChapterId();
                if (!chapterIds.contains(chapterID)) {
                    // The first three distinct chapter ids are stored. A fourth new id is not
                    // added; the watcher is notified instead, and this repeats for every later new
                    // id.
                    if (chapterIds.size() < 3) {
                        chapterIds.add(chapterID);
                    } else {
                        if (chapterWatcher != null)
                            chapterWatcher.onChaptersUpdated();
                    }
                }
            }
        }
    }

    public final void notifyScroll(boolean isDown, int boundary) {
        // Reloads whenever a layout is set; only the current chapter is reloaded.
        if (article != null)
            article.reloadCurrentChapter();
    }

    public void cancelLongPress() {
        removeCallbacks(longPressRunnable);
    }

    /**
     * 图片位于可见区域时重绘
     */
    public void repaintIfVisible(Chapter chapter, TextLine picture, String from) {
        // Locks on the view, as invalidateView does, so visibility checks and invalidation
        // requests from other threads do not interleave.
        synchronized (this) {
            if (chapter != null && picture != null) {
                if (null != article) {
                    int screenTopY = article.getScrollPosition();
                    int screenBottomY = screenTopY + article.getViewHeight();
                    int realTop = chapter.getOffsetY() + picture.getY();
                    int realBottom = chapter.getOffsetY() + picture.getY() + picture.getHeight();
                    // Intervals overlap when the picture's bottom is not above the screen top and
                    // its top is not below the screen bottom. Example: scroll 1000 and height 800
                    // give a screen of 1000 to 1800; chapter offset 1500, picture y 200 and height
                    // 300 give 1700 to 2000, so it is visible.
                    boolean avisible = realBottom >= screenTopY && realTop <= screenBottomY;
                    if (avisible) {
                        invalidateView("ReaderView:requestRepaint: 重绘图片" + picture.toString());
                    }
                }
            }
        }
    }

    public void invalidateView(String from) {
        synchronized (this) {
            // postInvalidate can be called off the UI thread; the redraw itself runs later on the
            // UI thread.
            postInvalidate();
        }
    }

    public void replaceBitmaps(Bitmap next, Bitmap current) {
        // The view owns both bitmaps, so the old ones are recycled before the new references are
        // stored, which releases their pixel memory at once.
        if (nextBitmap != null) {
            nextBitmap.recycle();
            nextBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        nextBitmap = next;
        currentBitmap = current;
    }

    /**
     * 设置选中的名字
     * @param selectedNames
     */
    public void setSelectedNames(List<String> selectedNames){
        // Created lazily, then filled by copying, so later changes to the caller's list do not
        // affect this view.
        if(this.selectedNames == null){
            this.selectedNames = new ArrayList<>();
        }
        this.selectedNames.clear();
        this.selectedNames.addAll(selectedNames);
    }

    public boolean isTouchOnNavigable() {
        boolean result = false;
        if (article == null) {
            result = false;
        } else {
            // Checks current, then previous, then next chapter; the first one containing the touch
            // point decides, and the result is true only if its load state equals 2. With no
            // layout, or no chapter under the finger, it is false.
            if (article.getCurrentChapter() != null && article.getCurrentChapter().isInsideChapter(touchPoint))
                result = article.getCurrentChapter().getLoadState() == 2;
            else if (article.getPrevChapter() != null && article.getPrevChapter().isInsideChapter(touchPoint))
                result = article.getPrevChapter().getLoadState() == 2;
            else if (article.getNextChapter() != null && article.getNextChapter().isInsideChapter(touchPoint))
                result = article.getNextChapter().getLoadState() == 2;
        }
        return result;
    }

    /**
     * 抬起手指的处理逻辑
     */
    public void onTouchUp() {
        // Selections are cleared on all three chapters, not just the touched one, followed by a
        // relayout so highlights disappear.
        if (isTouchOnNavigable()) {
            if (article.getCurrentChapter() != null)
                article.getCurrentChapter().clearSelection();
            if (article.getPrevChapter() != null)
                article.getPrevChapter().clearSelection();
            if (article.getNextChapter() != null)
                article.getNextChapter().clearSelection();
            updateLayout();
        }
    }

    public void onScrollRange(int maxScroll, int minScroll) {}

    public void onChaptersChanged(int currentId, ArrayList<Chapter> chapters) {}

    public abstract void resetToPrevChapter();

    public abstract void resetToNextChapter();


    public void onChapterEvent(int status, String msg, ArrayList<Chapter> chapters, int offset, @NonNull ResolverFactory factory) {}

    public Activity getActivity() {
        return activity;
    }

    public PageLayout getArticle() {
        return article;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getChapterEndPageImgUrl() {
        return chapterEndPageImgUrl;
    }

    public String getChapterEndPageKPath() {
        return chapterEndPageKPath;
    }

    public String getChapterEndPageTitle() {
        return chapterEndPageTitle;
    }

    public Chapter getCurrentChapter() {
        if (article == null)
            return null;
        return article.getCurrentChapter();
    }

    public String getCurrentChapterID() {
        if (article != null) {
            ReadProgress chapter = article.getCurrentChapter();
            if (chapter != null) {
                return chapter.getChapterId();
            }
        }
        return null;
    }

    public PageItem getLockView() {
        // Built once through the configured factory on first request and reused afterwards.
        if (lockView == null) {
            lockView = ReaderManager.requireInstance().getReaderConfig().getFactory().createAdapter(getContext());
        }
        return lockView;
    }

    public LongClickListener getLongClickListener() {
        if (longClickListener == null)
            longClickListener = () -> handleLongPress();
        return longClickListener;
    }

    /**
     * 获取下个章节
     */
    public Chapter getNextChapter() {
        if (article == null)
            return null;
        return article.getNextChapter();
    }

    public PageChangeListener getOnReadPageChangeListener() {
        return onReadPageChangeListener;
    }

    /**
     * 获取上一个章节
     */
    public Chapter getPreviousChapter() {
        if (article == null)
            return null;
        return article.getPrevChapter();
    }

    public int getProgress() {
        if (article != null) {
            // Returns 0 when no layout is set.
            return article.getReadProgress();
        }
        return 0;
    }

    public abstract void jumpToOffset(int offset);

    /**
     * 重置
     */
    public abstract void reset();

    public void drawCurrentPage(Canvas canvas, int offset) {
        // Nothing is drawn while nextBitmap is null, even if currentBitmap exists.
        if (nextBitmap != null) {
            if (offset > 0) {
                // Scales the bitmap to fill the view, then shifts it down by offset; a 540x960
                // bitmap on a 1080x1920 view is scaled by 2 on both axes.
                matrix.setScale(getWidth() * 1.0F / nextBitmap.getWidth(), getHeight() * 1.0F / nextBitmap.getHeight());
                matrix.postTranslate(0.0F, offset);
                canvas.drawBitmap(nextBitmap, matrix, PaintProvider.getInstance().getBasePaint());
            } else {
                // With offset 0 or less the current page is drawn at the origin without scaling.
                canvas.drawBitmap(currentBitmap, 0.0F, 0.0F, PaintProvider.getInstance().getBasePaint());
            }
        }
    }

    public void drawHeader(Canvas canvas, String chapterName, String priceInfo, String pageIndex, String batteryInfo, int watermarkWidth) {
    }

    public void drawTitle(Canvas canvas, String title) {
    }

    public synchronized void drawLoading(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 0) {
            canvas.drawColor(ReaderSettingsProxy.getInstance().getPageBgColor());
        } else {
            drawCurrentPage(canvas, 0);
        }
        Paint textPaint = PaintProvider.getInstance().getTextPaint();
        float oneTextWidth = textPaint.measureText("打");
        float oneTextY = getHeight() / 2 + textPaint.getTextSize();
        // The dots run ".", "..", "...", then back to ".", one step per frame.
        if (loadingDots.length() == 3) {
            loadingDots = ".";
        } else {
            loadingDots = loadingDots + ".";
        }
        // The x position is centred on the message without dots, so the text does not move as the
        // dots change length.
        canvas.drawText(LOADING_MESSAGE + loadingDots, (getWidth() - textPaint.measureText(LOADING_MESSAGE)) / 2.0f, oneTextY - oneTextWidth / 2, textPaint);
        // Asks for another draw in 500 ms, which advances the dot animation while the loading
        // screen stays up.
        postInvalidateDelayed(500);
    }

    public void drawView(View view, Canvas canvas) {
        if (view == null)
            return;
        // Measures the child to exactly this view's width and height so it fills the page.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec
                        .EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec
                        .EXACTLY));
        // Layout runs even when canvas is null, so a call with a null canvas only sizes and
        // positions the view.
        view.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
        if (canvas != null) {
            view.draw(canvas);
        }
    }

    public abstract boolean turnPage(boolean isNextPage, boolean animated);

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBookStartView(View bookStartView) {
        this.bookStartView = bookStartView;
    }

    public abstract void setOffsetY(int offsetY);

    public void setPageBackground(Bitmap bitmap) {
        pageBackground = bitmap;
        invalidateView("");
    }

    public void setChapterEndPageImgUrl(String chapterEndPageImgUrl) {
        this.chapterEndPageImgUrl = chapterEndPageImgUrl;
    }

    public void setChapterEndPageKPath(String chapterEndPageKPath) {
        this.chapterEndPageKPath = chapterEndPageKPath;
    }

    public void recycleBitmaps() {
        if (nextBitmap != null) {
            nextBitmap.recycle();
            nextBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }

    public void handleLongPress() {
        // Does nothing when the paragraph comment count preference is off or the menu is showing.
        if (!AppPrefs.getInstance().isShowParaCommentCount()) {
            return;
        }
        if (isMenuOpen()) {
            return;
        }
        // Only a touch on a chapter whose load state is 2 starts a selection; the selection begins
        // in the current chapter.
        if (isTouchOnNavigable()) {
            article.getCurrentChapter().updateSelection(touchPoint);

            Page selectedSection = article.getCurrentChapter().getSelectedSection();
            // For YViewBiz, where chapters are stacked, a miss in the current chapter falls back
            // to the next chapter and then to the previous one.
            if (this instanceof YViewBiz) {
                if (selectedSection == null) {
                    if (article.getNextChapter() != null) {
                        article.getNextChapter().updateSelection(touchPoint);
                        selectedSection = article.getNextChapter().getSelectedSection();
                    }
                }
                if (selectedSection == null) {
                    if (article.getPrevChapter() != null) {
                        article.getPrevChapter().updateSelection(touchPoint);
                        selectedSection = article.getPrevChapter().getSelectedSection();
                    }
                }

            }
            // A section counts only with an offset above zero; longPressed is then set, the layout
            // is redrawn with the selection, and the section and touch point go to the configured
            // touch listener.
            if (selectedSection != null && selectedSection.getOffset() > 0) {
                longPressed = true;
                updateLayout();
                ReaderManager.requireInstance().getReaderConfig().getTouchListener().onTouch(touchPoint, selectedSection);
            }
        }
    }

    public void scheduleLongPress() {
        // Runs longPressRunnable after the system long-press timeout; cancelLongPress removes the
        // same runnable, so calling it before the timeout prevents the long press.
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * Goes through getLongClickListener on each run, so a listener set after scheduling is still
     * used.
     */
    public Runnable longPressRunnable = () -> getLongClickListener().onClick();

    public interface LongClickListener {
        void onClick();
    }

    /**
     * 可见章节中是否有高亮的选中段落
     */
    public boolean hasLoadingChapter() {
        boolean loading = false;
        // PaperView checks only the current chapter; other views also check the next and then the
        // previous chapter. The result is true if any checked chapter has a highlighted selected
        // section.
        if (this instanceof PaperView) {
            if (article != null && article.getCurrentChapter() != null && article.getCurrentChapter().getSelectedSection() != null
                    && article.getCurrentChapter().getSelectedSection().isHighlighted())
                loading = true;
        } else {
            if (article != null) {
                if (article.getCurrentChapter() != null && article.getCurrentChapter().getSelectedSection() != null
                        && article.getCurrentChapter().getSelectedSection().isHighlighted())
                    loading = true;
                if (!loading && article.getNextChapter() != null && article.getNextChapter().getSelectedSection() != null
                        && article.getNextChapter().getSelectedSection().isHighlighted())
                    loading = true;
                if (!loading && article.getPrevChapter() != null && article.getPrevChapter().getSelectedSection() != null
                        && article.getPrevChapter().getSelectedSection().isHighlighted())
                    loading = true;
            }

        }
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public abstract void updateLayout();

    /**
     * @see View#onMeasure(int, int) View#onMeasure(WidthMeasureSpec,
     * heightMeasureSpec)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widths = MeasureSpec.getSize(widthMeasureSpec);
        int heights = MeasureSpec.getSize(heightMeasureSpec);
        // The tap area is the middle third horizontally and the top two thirds vertically; for
        // 1080x1920 it becomes left 360, top 0, right 720, bottom 1280.
        touchArea.set(widths / 3, 0, widths * 2 / 3, heights * 2 / 3);
        // Keeps the layout's page size in step with each measure pass.
        if (article != null)
            article.setViewSize(widths, heights);
    }

    public void jumpToChapter(String chapterId, int dur) {}

    public boolean containsSelected(String name){
        // Returns false for a null or empty list without searching it.
        if(selectedNames != null && selectedNames.size() > 0){
            return selectedNames.contains(name);
        }
        return false;
    }

    public boolean isMenuOpen() {
        // False when no callback is set.
        return rectClickCallback != null && rectClickCallback.isMenuShowing();
    }

    public boolean isPreview() {
        return preview;
    }

    public void setNorepaint(boolean norepaint) {
        noRepaint = norepaint;
    }

    public void setOnReadPageChangeListener(PageChangeListener onReadPageChangeListener) {
        this.onReadPageChangeListener = onReadPageChangeListener;
    }

    public PageChangeListener onReadPageChangeListener;

    public interface RectClickCallback {
        boolean isMenuShowing();

        void menuRectClick();

        void nextPageRectClick();

        void previousPageRectClick();

        void hideMenu();
    }

    public void setOnRectClickCallback(RectClickCallback callback) {
        this.rectClickCallback = callback;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setReadChaptersWatcher(ChapterWatcher watcher) {
        this.chapterWatcher = watcher;
    }

    public void logDebug(String msg) {
        Log.d("ReaderView", msg);
    }
}
