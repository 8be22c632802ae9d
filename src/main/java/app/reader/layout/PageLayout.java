/*
 * Lays out a list of chapters on one tall virtual strip and draws the part of that strip the
 * reader is looking at, with a header and footer holding the title, page number, time and battery.
 * Each layout pass (layoutFrom, updateChapters, onChapterHeightChanged) gives every chapter an
 * offset and adds up contentHeight, then hands that total to the reader view. In vertical layout
 * the strip is scrolled continuously and includes the bar heights and a margin per chapter. In
 * horizontal layout each chapter gets one view height. The draw methods pick the visible chapter,
 * make it currentChapter, sync it into ChapterSession, report page changes and ask the listener to
 * load a neighbouring chapter. loadState orders the work: reset methods set 1, layoutFrom moves it
 * through 3 to 2, and drawContent draws nothing but a status line while it is 1, 3 or 4.
 */
package app.reader.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.config2.ReaderManager;
import reader.text.ChapterChangeListener;
import reader.text.ChapterSession;
import reader.text.Logger2;
import reader.text.PaintProvider;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All fields are public and are also changed through the accessors. The drawing and layout methods
 * synchronize on this instance, while updateChapters locks the chapter list instead.
 */
public class PageLayout implements Serializable {
    public static final long serialVersionUID = 4094918153185295335L;
    public ReaderView readerView = null;
    public int readerId;
    /**
     * List order is reading order; chapterIndexes maps ids to positions in it. clear() sets it to
     * null, and most methods check for that.
     */
    public List<Chapter> chapters = new ArrayList<>();
    public Chapter currentChapter = null;
    /**
     * Filled in the constructor and rebuilt in updateChapters. Lookups in updateChapters,
     * getNextChapter and getPrevChapter read it.
     */
    public Map<String, Integer> chapterIndexes = new HashMap();

    public int savedOffset = 0;
    public int viewHeight = 0;
    public int viewWidth = 0;
    /**
     * Total strip height: the sum of chapter heights, plus both bar heights and a margin per
     * chapter in vertical layout. isAtBottom compares against it, and every layout pass sends it
     * to readerView.jumpToOffset.
     */
    public int contentHeight = 0;
    public String lastChapterId;
    /**
     * 1 means reset and not laid out, 3 means layoutFrom is running, and 2 means laid out;
     * drawContent shows a failure text for 4. The reset and reload methods do nothing while it is
     * 1 or 3.
     */
    public int loadState = 1;
    /**
     * Used as the scroll offset only in horizontal layout; in vertical layout getScrollPosition
     * reads the view's scrollY instead.
     */
    public int scrollPosition = 0;
    /**
     * Last 1-based page number reported to onPageChange, so redrawing the same page does not
     * report it again; -1 until the first report.
     */
    public int currentPageIndex = -1;
    public boolean fullscreen;
    public ChapterChangeListener pageListener;
    public boolean autoScroll;
    /**
     * Becomes true once a chapter is drawn through the normal branch and is cleared by every
     * reset. handleTouch ignores touches while it is false, and the first-chapter branch in both
     * draw loops depends on it.
     */
    public boolean noSlide;

    public String pageLabel = "";

    /**
     * Expects a non-null readerView, since its size is read right away. Before the view is
     * measured that size can be 0, so setViewSize must update it before page math divides by
     * viewHeight.
     */
    public PageLayout(ReaderView readerView, int readerId, ArrayList<Chapter> chapters) {
        this.readerView = readerView;
        this.readerId = readerId;
        this.chapters = chapters;
        if (chapters != null) {
            for (int i = 0, size = chapters.size(); i < size; i++) {
                // If two chapters share an id, the later index overwrites the earlier one.
                chapterIndexes.put(chapters.get(i).getChapterId(), Integer.valueOf(i));
            }
        }

        this.viewHeight = readerView.getHeight();
        this.viewWidth = readerView.getWidth();
    }

    // 当前章节加载状态为 2 或 5 时返回 true；章节可访问且书籍已锁定时返回 false
    private boolean isChapterLocked() {
        boolean isCurrentChapterAccessible = currentChapter.isAccessible();
        boolean cloudSyncChapter = currentChapter != null
                && (currentChapter.getLoadState() == 2 || currentChapter.getLoadState() == 5);
        boolean isCurrentBookAuthorized = ReaderManager.requireInstance().getReaderConfig().getIntercept().accept(readerId);

        // Example: an accessible chapter in load state 5 whose intercept check fails returns true;
        // the same chapter with the check passing returns false.
        if (isCurrentChapterAccessible && isCurrentBookAuthorized){
            return false;
        } else {
            return cloudSyncChapter;
        }
    }

    /**
     * Header and footer for the continuous-scroll path. The canvas is in strip coordinates, so
     * every y value is shifted by viewTop to land inside the visible window.
     */
    private synchronized void drawTopBar(Canvas canvas, int viewTop) {
        Paint paint = PaintProvider.getInstance().getHeaderPaint();

        float density = ReaderSettingsProxy.getInstance().getScreenDensity();
        int pageTopHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the text baseline in the top bar, since fontMetrics.top is negative. Example:
        // bar 40, top -30, bottom 8 gives (40 + 30 - 8) / 2 = 31.
        int offsetY3 = (pageTopHeight - fontMetricsInt.top - fontMetricsInt.bottom) / 2;
        int offsetY2 = pageTopHeight * 3 / 4;
        int paddingLeft = ReaderSettingsProxy.getInstance().getPadding();
        int widthLimit = getViewWidth() - ReaderSettingsProxy.getInstance().getPadding();

        if (this.currentChapter != null && this.readerView != null) {
            int rightOffset0 = widthLimit;
            int offsetY2_top = (offsetY2 - (int) paint.getTextSize()) / 2;
            int battery_height = pageTopHeight / 5;
            // Adding this to the title baseline puts the footer line in the last bar-height band
            // of the view, at the same relative height as the title.
            int offsetY = getViewHeight() - pageTopHeight;
            int battery_width = (int) (15f * density);

            // The battery's right edge sits at the right padding; the time is then placed to its
            // left.
            int posX = rightOffset0 - battery_width;
            // 标题基线坐标
            int titleY = offsetY3 + viewTop;
            // 底部电池、时间与页码的基线坐标
            int posY = titleY + offsetY;
            drawBattery(canvas, posX, posY - battery_height, battery_height, battery_width, this.readerView.getBatteryLevel());
            String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
            posX -= (int) (6 * density); //计算时间的x坐标
            // Subtracting the measured width right-aligns the time against the 6dp gap left of the
            // battery.
            posX -= (int) paint.measureText(currentTime);
            canvas.drawText(currentTime, posX, posY, paint);
            // Uses the full chapter name while the scroll is at most 20% of a view height into the
            // chapter, or before its start, and otherwise the title cut to fit the width. Example:
            // viewHeight 2000 and 300 past the chapter offset gives 0.15, so the full name is
            // shown.
            String title = (getScrollPosition() - this.currentChapter.getOffsetY()) * 1.0f / this.viewHeight <= 0.2 ?
                    this.currentChapter.getChapterName() + "" : ellipsizeTitle(rightOffset0 - paddingLeft) + "";

            canvas.drawText(title, paddingLeft, titleY, paint);
            int pages = getChapterPageCount();
            // Passing 0 means the page is worked out from the scroll position alone.
            int pass = computePage(pages, 0);
            String pageLabel = pass + "" + "/" + pages + "";

            // Single-page chapters never report, and an unchanged page is not reported twice.
            if (pass != this.currentPageIndex && pages != 1) {
                this.currentPageIndex = pass;
                if (this.readerView != null && this.readerView.getOnReadPageChangeListener() != null) {
                    this.readerView.getOnReadPageChangeListener().onPageChange(pass, pages, getCurrentChapter().getChapterId());
                    Logger2.log("TAG=PageNum1="+pass+"/"+pages+"、chapterId="+getCurrentChapter().getChapterId());
                }
            }
            // Stores the zero-based page (pass - 1) on the chapter through setBarHeight.
            this.currentChapter.setBarHeight(pass - 1);
            int padding_bottomtion1 = (int) paint.measureText(pageLabel);
            pass = (ReaderSettingsProxy.getInstance().getPageWidth() - padding_bottomtion1) / 2;
            // The page label is drawn left-aligned at the padding, on the same baseline as the
            // time and battery.
            canvas.drawText(pageLabel, paddingLeft, posY, paint);
        }
    }

    //水平或者单页绘制页眉与页底
    private synchronized void drawBottomBar(Canvas canvas, int viewTop, boolean isNoSlide) {
        float density = ReaderSettingsProxy.getInstance().getScreenDensity();
        Paint paint = PaintProvider.getInstance().getHeaderPaint();
        int pageTopHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int offsetY3 = (pageTopHeight - fontMetricsInt.top - fontMetricsInt.bottom) / 2;
        int paddingLeft = ReaderSettingsProxy.getInstance().getPadding();
        int padding_bottomFont_top = getViewWidth() - ReaderSettingsProxy.getInstance().getPadding();
        Paint pageBottomPaint = PaintProvider.getInstance().getFooterPaint();

        int paddingTop = ReaderSettingsProxy.getInstance().getPadding();
        int pageBottom = ReaderSettingsProxy.getInstance().getPageBottomBarHeight();
        int padding_bottomtion1 = getViewWidth() - ReaderSettingsProxy.getInstance().getPadding();

        if (this.currentChapter != null && this.readerView != null) {
            Canvas canvas2;
            // Full chapter name on the chapter's first page, the fitted title on later pages.
            String title = computePage(getChapterPageCount(), viewTop) == 1 ? this.currentChapter.getChapterName() + "" : ellipsizeTitle(padding_bottomFont_top - paddingLeft) + "";
            canvas2 = canvas;
            canvas2.drawText(title, paddingLeft, offsetY3, paint);

            // For chapters in load state 5 only the title is drawn and no page is reported.
            if (getCurrentChapter().getLoadState() != 5) {
                int padding_bottomtion2 = (pageBottom - (int) pageBottomPaint.getTextSize()) / 2;
                // Footer baseline, centred in the bottom bar by text size. Example: bar 60 and
                // text size 30 give a baseline at viewHeight - 15.
                int padding_bottom = getViewHeight() - padding_bottomtion2;
                int pageCount = getChapterPageCount();
                int currentPage = computePage(pageCount, viewTop);
                this.currentChapter.setBarHeight(currentPage - 1);
                // Pages are reported only when the caller sets isNoSlide; drawPage always passes
                // false here.
                if (currentPage != this.currentPageIndex && pageCount != 1 && isNoSlide) {
                    this.currentPageIndex = currentPage;
                    if (this.readerView != null && this.readerView.getOnReadPageChangeListener() != null) {
                        this.readerView.getOnReadPageChangeListener().onPageChange(currentPage, pageCount, getCurrentChapter().getChapterId());
                        Logger2.log("TAG=PageNum2="+currentPage+"/"+pageCount+"、chapterId="+getCurrentChapter().getChapterId()+"、isNoSlide="+isNoSlide);
                    }
                }

                // On the chapter's last page the page label, battery and time are not drawn.
                if (currentPage != pageCount) {
                    title = "" + currentPage + "/" + pageCount + "";
                    padding_bottomtion2 = (int) pageBottomPaint.measureText(title);
                    padding_bottomtion1 = (ReaderSettingsProxy.getInstance().getPageWidth()
                            - padding_bottomtion2) / 2;
                    canvas2 = canvas;
                    canvas2.drawText(title, paddingLeft, padding_bottom, pageBottomPaint);
                    int battery_height = pageTopHeight / 5;
                    int battery_width = (int) (15f * density);

                    drawBattery(canvas, padding_bottomFont_top - battery_width,
                            padding_bottom - battery_height, battery_height, battery_width, this.readerView.getBatteryLevel());

                    String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
                    // Moves left past the battery and a 6dp gap, then by the time's width, so the
                    // time ends just left of the battery.
                    padding_bottomFont_top -= (battery_width + (int) (6 * density));
                    padding_bottomFont_top -= (int) paint.measureText(currentTime);
                    canvas.drawText(currentTime, padding_bottomFont_top, padding_bottom, paint);
                }
            }
        }

    }

    // 打印整个线程的堆栈信息
    private void logCallStack(){
        // getAllStackTraces takes a snapshot of every live thread; only the current thread's
        // frames are kept and logged as one message, one frame per line.
        StackTraceElement[] stackElements = Thread.getAllStackTraces().get( Thread.currentThread() );
        StringBuilder sBuilder = new StringBuilder();
        for (StackTraceElement element : stackElements) {
            sBuilder.append( element.toString() );
            sBuilder.append( "\n" );
        }
        Logger2.log("" + sBuilder.toString());
    }

    /**
     * Writes currentChapter into ChapterSession and runs the page action, but only when the
     * session is empty or holds a different chapter id, so repeated draws of one chapter trigger
     * it once. Needs currentChapter to be non-null when the session already has a chapter.
     */
    private void updateCurrentChapter() {
        boolean needToUpdate = false;
        if (ChapterSession.getInstance().getChapter() == null) {
            needToUpdate = true;
        } else {
            if(!ChapterSession.getInstance().getChapter().getChapterId().equals(this.currentChapter.getChapterId())){
                needToUpdate = true;
            }
        }

        if (needToUpdate) {
            ChapterSession.getInstance().setChapter(this.currentChapter);
            ReaderManager.requireInstance().getReaderConfig().getPageAction().execute();
        }
    }

    // 判断是否有下一章且是否可以加载下一章
    private boolean hasNextChapter() {
        // When the current chapter is not in the list the index is -1, so chapter 0 is checked as
        // the "next" one.
        int count = this.chapters.size();
        int index = indexOfCurrentChapter();
        if (index < count - 1) {
            Chapter nextChapter = chapters.get(index + 1);
            // A next chapter that is not accessible always counts as available; an accessible one
            // counts only when the intercept check fails.
            if (nextChapter.isAccessible()) {
                return !ReaderManager.requireInstance().getReaderConfig().getIntercept().accept(readerId);
            }
            return true;
        }
        return false;
    }

    // 判断是否有上一章且是否可以加载上一章
    private boolean hasPreviousChapter() {
        // A current chapter that is missing from the list gives -1, so the result is false.
        int index = indexOfCurrentChapter();
        if (index > 0) {
            Chapter previousChapter = chapters.get(index - 1);
            if (previousChapter.isAccessible()) {
                return !ReaderManager.requireInstance().getReaderConfig().getIntercept().accept(readerId);
            }
            return true;
        }
        return false;
    }

    /**
     * Draws the battery as an outline x..x+w by y..y+h, a fill inset by 3 px and a square nub of
     * 3dp on the right. The header paint is copied so its style is not changed for other drawing.
     */
    private void drawBattery(Canvas canvas, int x, int y, int h, int w, int level) {
        int itemW = (int) (ReaderSettingsProxy.getInstance().getScreenDensity() * 3f);

        Paint itemP = new Paint(PaintProvider.getInstance().getHeaderPaint());
        itemP.setStyle(Paint.Style.STROKE);
        canvas.drawRect(new Rect(x, y, x + w, y + h), itemP);

        float r = level / 100f;
        Paint paint = new Paint(itemP);
        paint.setStyle(Paint.Style.FILL);
        // At level 0 no fill is drawn. Otherwise the fill ends at x + (w - 3) * level / 100; for
        // example w 45 at 50% ends at x + 21.
        if (r != 0) {
            canvas.drawRect(new Rect(x + 3, y + 3, x + 3 + (int) ((w - 3) * r) - 3, y + h - 3), paint);
        }

        // 画电池凸起
        canvas.drawRect(new Rect(x + w, y + (h / 2 - itemW / 2), x + w + itemW, y + (h / 2 - itemW / 2) + itemW), paint);
    }

    /**
     * Drops one character at a time from the end until the measured width fits maxWidth. If any
     * were dropped it drops one more and appends "...". Example: a title that first fits as
     * "Chapter Tw" comes back as "Chapter T...".
     */
    private String ellipsizeTitle(int maxWidth) {
        int index = 0;
        while (index < this.chapters.size()
                && !this.chapters.get(index).getChapterId().equals(this.currentChapter.getChapterId())) {
            index++;
        }

        Paint p = PaintProvider.getInstance().getHeaderPaint();
        boolean ellipsized = false;
        // String concatenation turns a null title into the text "null".
        String title = "" + this.currentChapter.getChapterTitle();

        int textWidth;
        while (true) {
            textWidth = (int) p.measureText(title);
            if (textWidth <= maxWidth) {
                break;
            }
            title = title.substring(0, title.length() - 1);
            ellipsized = true;
        }
        if (ellipsized) {
            title = title.substring(0, title.length() - 1) + "...";
        }
        return title;
    }

    /**
     * Linear scan from the end, so with duplicate ids the last match wins. Returns -1 when there
     * is no current chapter or its id is not in the list.
     */
    private int indexOfCurrentChapter() {
        if (this.currentChapter == null) {
            return -1;
        } else {
            for (int index = this.chapters.size() - 1; index > -1; --index) {
                if (this.chapters.get(index).getChapterId().equals(this.currentChapter.getChapterId())) {
                    return index;
                }
            }
            return -1;
        }
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public boolean isAtTop() {
        return this.scrollPosition <= 0;
    }

    public boolean isAtBottom() {
        // Reads the scrollPosition field rather than getScrollPosition, so in vertical layout it
        // only matches what setScrollPosition last stored.
        return this.scrollPosition + this.viewHeight >= this.contentHeight;
    }

    public boolean isAutoScroll() {
        return this.autoScroll;
    }

    public boolean isVerticalLayout() {
        // Reads the preference on every call with default 2. Only the value 1 selects the
        // continuous vertical layout.
        return AppPrefs.getInstance().getReaderPageOrientation(2) == 1;
    }

    /**
     * Moves the view to the chapter's start offset and notifies the listener with position 0.
     * Unlike showChapter it does not sync ChapterSession or fire the text-ready callback. Unknown
     * ids, or a missing view or listener, leave everything unchanged.
     */
    public void jumpToChapter(String chapterId) {
        if (this.chapters == null || this.chapters.size() < 1) {
            return;
        }

        Chapter findChapter = null;
        for (int i = 0; this.chapters != null && i < this.chapters.size(); i++) {
            Chapter c = this.chapters.get(i);
            if (c.getChapterId().equals(chapterId)) {
                findChapter = c;
                break;
            }
        }

        if (findChapter != null && this.readerView != null && this.pageListener != null) {
            getReaderView().setOffsetY(findChapter.getOffsetY());
            this.currentChapter = findChapter;
            this.pageListener.onChapterChanged(findChapter, null, 0);
        }
    }

    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }

    /**
     * page is passed on to showChapter as the position for the listener; reloadCurrentChapter
     * passes a read-progress percentage here.
     */
    public synchronized void layoutFrom(String chapterId, int page) {
        if (this.loadState == 1) {
            // Moving 1 to 3 makes drawContent show the loading text and makes the reset methods
            // ignore calls until layout ends.
            this.loadState = 3;
        }

        int size = this.chapters == null ? 0 : this.chapters.size();
        this.contentHeight = 0;
        int pageTopBarHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();    // 上部标题高度
        int pageBottomBarHeight = ReaderSettingsProxy.getInstance().getPageBottomBarHeight();//下部页码高度

        if (isVerticalLayout()) {
            // Every chapter gets the same starting height. Example: view 2000, bars 80 and 60,
            // margin 40 and three chapters that keep height 1860 give offsets 80, 1980 and 3880,
            // and contentHeight 80 + 3 * 1900 + 60 = 5840.
            int verticalChapterHeight = this.viewHeight - pageTopBarHeight - pageBottomBarHeight;
            this.contentHeight += pageTopBarHeight;

            for (int i = 0; i < size; i++) {
                Chapter chapter = this.chapters.get(i);
                chapter.setViewAndListener(this, this.pageListener);
                chapter.setOffsetY(this.contentHeight);
                chapter.setTotalHeight(verticalChapterHeight);
                // Adds getTotalHeight rather than the height just set, so the total follows
                // whatever height the chapter reports.
                this.contentHeight += chapter.getTotalHeight() + ReaderSettingsProxy.getInstance().getVerticalChapterMargin();
            }

            this.contentHeight += pageBottomBarHeight;
        } else {
            for (int i = 0; i < size; i++) {
                Chapter chapter = this.chapters.get(i);
                chapter.setViewAndListener(this, this.pageListener);
                chapter.setOffsetY(this.contentHeight);
                // In horizontal layout chapter i starts at i * viewHeight when each chapter keeps
                // that height.
                chapter.setTotalHeight(viewHeight);
                this.contentHeight += chapter.getTotalHeight();
            }
        }

        this.readerView.jumpToOffset(this.contentHeight);
        // State 2 is set before showChapter so that the next draw renders content instead of the
        // loading text.
        this.loadState = 2;
        this.showChapter(chapterId, page);
    }

    /**
     * Searches by id and falls back to the first chapter with position 0 when the id is not found.
     * Without a view or listener currentChapter stays as it was. Otherwise the text-ready
     * callback, the session sync and the listener call run in that order.
     */
    public void showChapter(String chapterId, int position) {
        if (this.chapters == null || this.chapters.size() < 1) {
            return;
        }

        Chapter chapter = null;
        for (int i = 0; this.chapters != null && i < this.chapters.size(); i++) {
            Chapter ca = this.chapters.get(i);
            if (ca.getChapterId().equals(chapterId)) {
                chapter = ca;
                break;
            }
        }

        // 如果没找到指定章节
        if (chapter == null) {
            position = 0;
            chapter = this.chapters.get(0);
        }

        if (chapter != null && this.readerView != null && this.pageListener != null) {
            this.currentChapter = chapter;
            ReaderManager.requireInstance().getReaderConfig().getTextListener().onTextReady(this.readerView, this.currentChapter.getChapterTitle());

            updateCurrentChapter();
            this.pageListener.onChapterChanged(chapter, null, position);
        }
    }

    /**
     * Clears scroll and per-chapter state and lays the strip out again, starting at the chapter
     * after the current one. If there is no next chapter, loadState stays 1 and drawContent keeps
     * showing the loading text.
     */
    public void resetToNextChapter() {
        if (this.loadState != 1 && this.loadState != 3 && this.currentChapter != null) {
            this.savedOffset = 0;
            this.contentHeight = 0;
            this.loadState = 1;
            this.scrollPosition = 0;
            setNoSlide(false);
            if (this.chapters != null) {
                for (Chapter chapter : this.chapters) {
                    chapter.reset(false);
                }
            }

            this.readerView.setScrollY(0);
            // currentChapter is still the old chapter here, so this finds its successor through
            // chapterIndexes.
            Chapter nextChapter = getNextChapter();
            if (nextChapter != null) {
                layoutFrom(nextChapter.getChapterId(), 0);
            }
        }
    }

    /**
     * Asks the listener to load the next chapter only when that chapter's load state is 1. The
     * given chapter is passed as the second argument with position -1. Returns true only when a
     * request was made, and needs pageListener to be set.
     */
    public boolean loadNextChapterPage(Chapter next) {
        if (!hasNextChapter()) {
            return false;
        } else {
            int count = this.chapters.size();
            int index = indexOfCurrentChapter();
            if (index < count - 1) {
                Chapter nextChapter = this.chapters.get(index + 1);
                if (nextChapter.getLoadState() == 1) {
                    this.pageListener.onChapterChanged(nextChapter, next, -1);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Same steps as resetToNextChapter, but the layout starts at the chapter before the current
     * one.
     */
    public void resetToPrevChapter() {
        if (this.loadState != 1 && this.loadState != 3 && this.currentChapter != null) {
            this.savedOffset = 0;
            this.contentHeight = 0;
            this.loadState = 1;
            this.scrollPosition = 0;
            setNoSlide(false);

            if (this.chapters != null) {
                for (Chapter chapter : this.chapters) {
                    chapter.reset(false);
                }
            }

            this.readerView.setScrollY(0);
            Chapter prevChapter = getPrevChapter();
            if (prevChapter != null) {
                layoutFrom(prevChapter.getChapterId(), 0);
            }
        }
    }

    /**
     * Previous-chapter version of loadNextChapterPage with the same return rule; drawing tries it
     * first and asks for the next chapter only when this returns false.
     */
    public boolean loadPrevChapterPage(Chapter prev) {
        if (!hasPreviousChapter()) {
            return false;
        } else {
            int index = indexOfCurrentChapter();
            if (index > 0) {
                Chapter prevChapter = this.chapters.get(index - 1);
                if (prevChapter.getLoadState() == 1) {
                    this.pageListener.onChapterChanged(prevChapter, prev, -1);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * In vertical layout only one chapter is hit-tested: the previous one in fullscreen (false if
     * there is none), otherwise the current one. In horizontal layout chapters are tested in list
     * order and the first hit returns true.
     */
    public boolean handleTouch(int x, int y) {
        if (!this.noSlide) {
            return false;
        } else if (this.chapters == null) {
            return false;
        } else {
            int size;
            if (isVerticalLayout()) {
                Chapter positioningChapter;
                if (this.isFullscreen()) {
                    positioningChapter = this.getPrevChapter();
                    if (positioningChapter == null) {
                        return false;
                    }
                } else {
                    positioningChapter = this.currentChapter;
                }

                if (positioningChapter.isTouchHit(x, y, this.currentChapter)) {
                    return true;
                }
            } else {
                size = this.chapters.size();
                int i = 0;
                while (i < size) {
                    boolean accessible = this.chapters.get(i).isTouchHit(x, y, this.currentChapter);
                    if (accessible) return true;
                    i++;
                }
            }
        }
        return false;
    }

    public synchronized void setViewSize(int width, int height) {
        // Only a height change rebuilds the PaperView bitmaps and notifies a scroll. A width-only
        // change is just stored, and chapter heights are not laid out again here.
        boolean changed = this.viewHeight != height;
        this.viewWidth = width;
        this.viewHeight = height;
        if (changed && this.readerView != null && this.readerView instanceof PaperView) {
            ((PaperView) this.readerView).createBitmaps(width, height);
            this.readerView.notifyScroll(true, 0);
        }

    }

    /**
     * Moves by whole view heights, clamped at 0 but not at the content end. Example: height 2000,
     * position 1000 and offsetY -1 give -1000, which is clamped to 0.
     */
    public void scrollByPage(int offsetY) {
        this.scrollPosition += offsetY * this.viewHeight;
        this.scrollPosition = Math.max(this.scrollPosition, 0);
    }

    public synchronized void drawScrolledContent(Canvas canvas, int viewOffset) {
         try {
            canvas.drawColor(ReaderSettingsProxy.getInstance().getPageBgColor());

            Paint paint = PaintProvider.getInstance().getTextPaint();

            if (this.chapters != null && this.chapters.size() != 0) {
                int pageTopHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();// top
                int pageBottomHeight = ReaderSettingsProxy.getInstance().getPageBottomBarHeight();//bottom

                canvas.save();
                // The canvas is in strip coordinates, so the clip is the band between the two
                // bars, shifted down by viewOffset.
                canvas.clipRect(0, pageTopHeight + viewOffset, getViewWidth(), getViewHeight() + viewOffset - pageBottomHeight);
                int size = this.chapters.size();
                // One of these three colours is passed to each chapter's draw call, chosen by the
                // chapter's index modulo 3.
                int[] testColor = {0xFFFFFFCC, 0xFFFFCCFF, 0xFFCCFFFF};
                Chapter firstChapter = null;
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        firstChapter = this.chapters.get(i);
                    }
                    Chapter chapter = this.chapters.get(i);
                    // A chapter is drawn when it overlaps the range from viewOffset to the top of
                    // the bottom bar. There is no break, so every overlapping chapter is drawn.
                    if (chapter.getOffsetY() + chapter.getTotalHeight() > viewOffset
                            && chapter.getOffsetY() < getViewHeight() + viewOffset - pageBottomHeight) {
                        // On the first pass, before any normal draw and when the current chapter
                        // is not the first in the list, the current chapter is drawn at its own
                        // offset in place of chapter 0.
                        if(!currentChapter.getChapterId().equals(firstChapter.getChapterId()) && i==0 && !noSlide){
                            currentChapter.drawContent(canvas, currentChapter.getOffsetY(), testColor[i % testColor.length], true);

                        }else{
                            chapter.draw2(canvas, viewOffset, testColor[i%testColor.length]);
                            noSlide = true;
                            // currentChapter ends up as the last overlapping chapter drawn, but
                            // ChapterSession is synced only for the chapter that spans viewOffset.
                            currentChapter = chapter;

                            int top = currentChapter.getOffsetY();
                            int bottom = currentChapter.getOffsetY()+currentChapter.getTotalHeight();
                            if(top <= viewOffset && bottom > viewOffset) {
                                updateCurrentChapter();
                            }
                        }

                    }
                }

                // Restoring before drawing the bars keeps them outside the content clip.
                canvas.restore();
                drawTopBar(canvas, viewOffset);
                // Only one neighbour is requested per frame, the previous chapter first.
                if (!loadPrevChapterPage(currentChapter)) {
                    loadNextChapterPage(currentChapter);
                }
            }
        } catch (Exception e) {
            Logger2.log("drawScrolledContent failed: " + e);
        }
    }

    /**
     * Passes false for isPageBottom, so pages drawn through here never report a page change.
     */
    public void drawPage(Canvas canvas, int pageIndex, boolean isNoSlide) {
        drawContent(canvas, pageIndex, isNoSlide, false);
    }

    //水平或者单页绘制页眉与页底
    public synchronized void drawContent(Canvas canvas, int pageIndex, boolean isNoSlide, boolean isPageBottom) {
        if(canvas ==null){
            return ;
        }
         try {
            canvas.drawColor(ReaderSettingsProxy.getInstance().getPageBgColor());

            // Example: scrollPosition 4000, view height 2000 and pageIndex 1 give a page top of
            // 6000.
            int viewTop = this.scrollPosition + getViewHeight() * pageIndex;
            Paint paint = PaintProvider.getInstance().getTextPaint();
            float density = ReaderSettingsProxy.getInstance().getScreenDensity();
            if (this.chapters != null && this.chapters.size() != 0) {
                if (this.loadState == 1) {

                    canvas.drawText("正在加载……", 50f, 20f * density, paint);
                    return;
                }

                if (this.loadState == 3) {

                    canvas.drawText("正在加载……", 50f, 20f * density, paint);
                    return;
                }

                if (this.loadState == 4) {

                    canvas.drawText("加载失败", 50f, 20f * density, paint);
                    return;
                }

                int size = this.chapters.size();
                int[] testColor = new int[]{0xFFFFFFCC, 0xFFFFCCFF, 0xFFCCFFFF};
                Chapter firstChapter = null;

                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        firstChapter = this.chapters.get(i);
                    }
                    Chapter chapter = this.chapters.get(i);
                    if (chapter.getOffsetY() + chapter.getTotalHeight() > viewTop
                            && chapter.getOffsetY() < getViewHeight() + viewTop) {
                        // Same first-chapter substitution as in drawScrolledContent, but drawing
                        // from the page index.
                        if (!currentChapter.getChapterId().equals(firstChapter.getChapterId()) && i == 0 && !noSlide) {
                            currentChapter.drawContentFromIndex(canvas, viewTop, testColor[i % testColor.length], true, pageIndex);

                        } else {
                            chapter.drawContentAt(canvas, viewTop, testColor[i % testColor.length], pageIndex);
                            currentChapter = chapter;

                            noSlide = true;
                        }
                        break;
                    }

                }
                // The session is synced for every page except page 0 drawn with isNoSlide false.
                if (pageIndex != 0 || isNoSlide) {

                    updateCurrentChapter();
                }
                drawBottomBar(canvas, pageIndex, isPageBottom);
                if (!loadPrevChapterPage(currentChapter)) {
                    loadNextChapterPage(currentChapter);
                }
            }
        } catch (Exception e) {
            Logger2.log("drawContent failed: " + e);
        }

    }

    public void reloadCurrentChapter() {
        if (this.loadState != 1 && this.loadState != 3 && this.currentChapter != null) {
            // Progress is read before the scroll is reset, because it depends on the scroll
            // position. It can be -1 for a zero-height chapter, and it goes to layoutFrom as the
            // position.
            int offset = getReadProgress();
            this.savedOffset = 0;
            this.contentHeight = 0;
            this.loadState = 1;
            this.scrollPosition = 0;
            setNoSlide(false);
            if (this.chapters != null) {
                for (Chapter chapter : this.chapters) {
                    chapter.reset(false);
                }
            }

            this.readerView.setScrollY(0);
            this.layoutFrom(this.currentChapter.getChapterId(), offset);
        }
    }

    /**
     * Ignored unless readerId matches, and does nothing after clear(). Chapters whose id is
     * already known are reused with their own height and state, and only their offset changes. New
     * ones get this layout, the listener and the default height.
     */
    public void updateChapters(int readerId, ArrayList<Chapter> newChapters) {
        if (this.readerId != readerId) {
            return;
        }
        if (this.chapters != null) {
            // Locks the old list object, not this instance, so this can run alongside the
            // synchronized drawing methods.
            synchronized (this.chapters) {
                int size = newChapters == null ? 0 : newChapters.size();
                this.contentHeight = 0;
                int pageTopHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
                int pageBottomHeight = ReaderSettingsProxy.getInstance().getPageBottomBarHeight();
                if (isVerticalLayout()) {
                    int verticalChapterHeight = this.viewHeight - pageTopHeight - pageBottomHeight;
                    this.contentHeight += pageTopHeight;

                    for (int i = 0; i < size; i++) {
                        Chapter readerPage2 = newChapters.get(i);
                        Chapter readerPage = null;
                        if (this.chapterIndexes.containsKey(readerPage2.getChapterId())) {
                            Integer idx = this.chapterIndexes.get(readerPage2.getChapterId());
                            readerPage = this.chapters.get(idx.intValue());
                            readerPage.setOffsetY(this.contentHeight);
                        } else {
                            readerPage2.setViewAndListener(this, this.pageListener);
                            readerPage2.setOffsetY(this.contentHeight);
                            readerPage2.setTotalHeight(verticalChapterHeight);
                            readerPage = readerPage2;
                        }

                        // Writes the reused object back into the caller's list, which then becomes
                        // this.chapters, so both refer to the same entries.
                        newChapters.set(i, readerPage);
                        this.contentHeight += readerPage.getTotalHeight() + ReaderSettingsProxy.getInstance().getVerticalChapterMargin();
                    }

                    this.contentHeight += pageBottomHeight;
                } else {
                    for (int i = 0; i < size; i++) {
                        Chapter readerPage2 = newChapters.get(i);
                        Chapter readerPage = null;
                        if (this.chapterIndexes.containsKey(readerPage2.getChapterId())) {
                            Integer idx = this.chapterIndexes.get(readerPage2.getChapterId());
                            readerPage = this.chapters.get(idx.intValue());
                            readerPage.setOffsetY(this.contentHeight);
                        } else {
                            readerPage2.setViewAndListener(this, this.pageListener);
                            readerPage2.setOffsetY(this.contentHeight);
                            readerPage2.setTotalHeight(viewHeight);
                            readerPage = readerPage2;
                        }

                        newChapters.set(i, readerPage);
                        contentHeight += readerPage.getTotalHeight();
                    }
                }

                this.chapters = newChapters;
                Map<String, Integer> indexes = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    indexes.put(newChapters.get(i).getChapterId(), Integer.valueOf(i));
                }
                // The index map is rebuilt from the new order so that getNextChapter and
                // getPrevChapter match the new list.
                this.chapterIndexes = indexes;
                this.readerView.jumpToOffset(this.contentHeight);

            }
        }
    }

    public void onChapterTextChanged(Chapter chapter, String from) {
        // Compared by identity, so only a change to the current chapter object redraws the view.
        if (chapter == this.currentChapter) {
            this.readerView.invalidateView(from);
        }
    }

    public void updateViewText(String from) {
        this.readerView.invalidateView(from);
    }

    /**
     * Recomputes offsets and contentHeight from each chapter's own height without resetting any
     * heights. It then keeps the visible content steady when a chapter above the scroll point
     * grew.
     */
    public synchronized void onChapterHeightChanged(Chapter inChapter, int oldHeight) {
        if (inChapter.getTotalHeight() == oldHeight) {
            return;
        }


        this.contentHeight = 0;
        int size = this.chapters == null ? 0 : this.chapters.size();
        int pageTopHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        int pageBottomHeight = ReaderSettingsProxy.getInstance().getPageBottomBarHeight();

        if (isVerticalLayout()) {
            this.contentHeight += pageTopHeight;

            for (int i = 0; i < size; i++) {
                Chapter chapter = this.chapters.get(i);
                chapter.setOffsetY(this.contentHeight);
                this.contentHeight += chapter.getTotalHeight() + ReaderSettingsProxy.getInstance().getVerticalChapterMargin();
            }

            this.contentHeight += pageBottomHeight;
        } else {
            for (int i = 0; i < size; i++) {
                Chapter chapter = this.chapters.get(i);
                chapter.setOffsetY(this.contentHeight);
                this.contentHeight += chapter.getTotalHeight();
            }
        }

        int idx = getScrollPosition();
        int delta = 0;
        // Example: a chapter at 2000 grows from 2000 to 2600 while the scroll is at 3000, so delta
        // is 600 and the view moves to 3600. A shrink changes delta but does not move the view.
        if (idx > inChapter.getOffsetY()) {
            delta = inChapter.getTotalHeight() - oldHeight;
        }
        int pos = idx + delta;

        this.readerView.jumpToOffset(this.contentHeight);
        if (delta > 0) {
            this.readerView.setOffsetY(pos);
        }
    }

    public void setNoSlide(boolean b) {
        this.noSlide = b;
    }

    public void setPageListener(ChapterChangeListener listener) {
        this.pageListener = listener;
    }

    public void setFullscreen(boolean b) {
        this.fullscreen = b;
    }

    public void setAutoScroll(boolean b) {
        this.autoScroll = b;
    }

    /**
     * Resets each chapter, then drops the list and the listener. Methods that check for a null
     * list return early afterwards.
     */
    public void clear() {
        if (this.chapters != null) {
            for (Chapter chapter : this.chapters) {
                chapter.reset(false);
            }
        }

        this.chapters = null;
        this.pageListener = null;
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    public int getReaderId() {
        return this.readerId;
    }

    public ChapterChangeListener getPageListener() {
        return this.pageListener;
    }

    public Context getContext() {
        return this.readerView.getContext();
    }

    public int getChapterPageCount() {

        // Integer division rounds down with a minimum of 1. Example: height 5000 in a 2000-high
        // view gives 2 pages. viewHeight must be non-zero whenever a chapter is current.
        return this.currentChapter != null ? Math.max(this.currentChapter.getTotalHeight() / this.viewHeight, 1) : 1;
    }

    public int getCurrentPage() {
        return computePage(getChapterPageCount(), 0);
    }

    /**
     * Returns a 1-based page, clamped to 1..pages. Example: scroll 6500, chapter offset 4000,
     * pageIndex 0 and view height 2000 give 2500 / 2000 + 1 = 2. Java division truncates toward
     * zero, so a scroll up to one view above the chapter still gives page 1.
     */
    public int computePage(int pages, int pageIndex) {
        int page = 1;
        if (currentChapter != null) {
            page = (getScrollPosition() - currentChapter.getOffsetY() + pageIndex * viewHeight) / viewHeight + 1;
            if (page < 1) {// 防止出现负数
                page = 1;
            } else if (page > pages) { //防止超过单章页数
                page = pages;
            }
        }
        return page;
    }

    public Chapter getCurrentChapter() {
        return this.currentChapter;
    }

    public int getScrollPosition() {
        // Vertical layout reads the live scroll of the view; horizontal layout uses the stored
        // field.
        return this.isVerticalLayout() ? this.readerView.getScrollY() : this.scrollPosition;
    }

    public int getReaderKey() {
        return this.readerId;
    }

    public Chapter getNextChapter() {
        if (this.currentChapter != null && this.chapters != null) {
            int index;
            // A current chapter missing from the index map counts as index 0, so chapter 1 is
            // returned.
            if (this.chapterIndexes.get(this.currentChapter.getChapterId()) == null) {
                index = 0;
            } else index = this.chapterIndexes.get(this.currentChapter.getChapterId());

            ++index;

            return index < this.chapters.size() ? this.chapters.get(index) : null;
        } else {

            return null;
        }
    }

    public int getSavedOffset() {
        return this.savedOffset;
    }

    public int getViewWidth() {
        // Uses the live view width, not the cached viewWidth, while heights use the cached
        // viewHeight.
        return this.readerView.getWidth();
    }

    public Chapter getPrevChapter() {
        if (this.currentChapter != null && this.chapters != null) {
            int index = 0;

            // A current chapter missing from the map counts as index 0, so the result is null.
            if (this.chapterIndexes.get(this.currentChapter.getChapterId()) == null) {
                index = 0;
            } else index = this.chapterIndexes.get(this.currentChapter.getChapterId());

            --index;

            return index >= 0 && index < this.chapters.size() ? this.chapters.get(index) : null;
        } else {

            return null;
        }
    }

    /**
     * Returns the percentage of the current chapter scrolled past, 0 before its start, and also
     * records its id in lastChapterId. Example: scroll 5000, offset 4000 and height 4000 give 25.
     */
    public int getReadProgress() {
        if (this.currentChapter == null) return 0;
        synchronized (this.currentChapter) {
            int length = getScrollPosition() - this.currentChapter.getOffsetY();
            if (length < 0) return 0;
            // In vertical layout a ready tap listener first takes half a view height off the
            // length, clamped at 0. The ready flag is then cleared, so only one call applies this.
            if (this.isVerticalLayout() && ReaderManager.requireInstance().getReaderConfig().getTapListener().isReady(this.readerView)) {
                length -= this.getViewHeight() / 2;
                if (length < 0) length = 0;

                ReaderManager.requireInstance().getReaderConfig().getTapListener().setReady(this.readerView, false);
            }

            int total = this.currentChapter.getTotalHeight();

            // 章节高度为 0 时返回 -1
            int result = -1;
            if (total != 0) {
                result = (length * 100) / total;
            }
            this.lastChapterId = this.currentChapter.getChapterId();
            return result;
        }
    }

    public ReaderView getReaderView() {
        return this.readerView;
    }

    public int getViewHeight() {
        return this.viewHeight;
    }
}
