/*
 * Holds one chapter's purchase and pricing data together with its laid-out text, and moves through
 * the load states declared below. The two layout methods place every TextLine and store the
 * sections. They then set totalHeight and loadState and report the old height to readView through
 * onChapterHeightChanged. layoutVertically serves continuous scrolling and layoutPages cuts lines
 * into screen pages. The draw methods choose by loadState between a loading or retry message, the
 * full text, or the text above a lock view plus the lock itself. readView and pageListener come
 * from setViewAndListener, and the layout, draw and touch methods dereference them without null
 * checks.
 */
package com.ixneren.reader.lib.reader.entities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import app.reader.config2.ReaderConstants;
import app.reader.config2.ReaderManager;
import app.reader.layout.Page;
import app.reader.layout.PageBuffer;
import app.reader.layout.PageLayout;
import app.reader.layout.TextLine;
import app.reader.item.PageItem;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.util.CharUtils;
import reader.text.ChapterChangeListener;
import app.reader.util.LineWrapper;
import reader.text.PaintProvider;

import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getChapterId and getChapterTitle, used in toString and the loading message, come from
 * ReadChapter.
 */
public class Chapter extends ReadChapter implements Serializable {

    public static final long serialVersionUID = -2570752691484007943L;
    /**
     * loadState is only compared with == and switch, so these numbers carry no order; LOAD_OK is 2
     * while START_LOAD is 3.
     */
    public static final int INIT = 1; //初始
    public static final int START_LOAD = 3; //开始加载
    public static final int LOAD_OK = 2; //加载完成
    public static final int LOAD_FAILED = 4; //加载失败
    /**
     * In this state the layouts position only the first few lines, and drawing shows lines above
     * the lock view and then the lock view.
     */
    public static final int LOAD_PREVIEW = 5; //文章上锁


    public int wordCount2;
    public int purchaseStatus;
    public int vipFlag;
    public String contentKey;
    public String contentPath;

    public String cacheKey;
    public String chapterName;
    public boolean premium;
    public boolean vipOnly;
    public boolean monthlyPass;
    public boolean freeRead;
    /**
     * Set by drawTextBlock when it draws the tappable retry message; isTouchHit tests taps against
     * it, and reset does not clear it.
     */
    public RectF boxRect;

    public int barHeight;
    /**
     * layoutPages may set this to 0 after paging; otherwise it only changes through setPageOffset.
     */
    public int pageOffset;

    /**
     * Read by isAccessible: a value of 0 or more is compared with the current time, and of the
     * negative values only -1 passes.
     */
    public long expireTime;
    public int sectionStart;
    public int sectionEnd;

    public PageLayout readView;
    public ChapterChangeListener pageListener;

    public int displayMode;
    /**
     * A new chapter starts in INIT, which makes drawContent ask pageListener to load it on every
     * frame it is drawn.
     */
    public int loadState = INIT;
    /**
     * Chapter height in layout pixels; layoutVertically keeps it at least one screen, and
     * layoutPages rounds it to whole page heights.
     */
    public int totalHeight = 0;
    /**
     * Null until a layout stores its items and again after reset; drawing in LOAD_OK or
     * LOAD_PREVIEW iterates it without a null check.
     */
    public List<Page> sections = null;

    /**
     * Top of this chapter in the scrolling coordinate space; hit tests and drawing subtract it to
     * get chapter-relative Y.
     */
    public int offsetY = 0;
    public int contentHeight;

    public int chapterOrder;
    public String chapterTag;
    public int sortIndex;

    public int lockLines;


    public long loadTime;


    public int pageCount2;

    /** The book's categories, pay type and this chapter's price and state, for the reading statistics. */
    public String firstCategory;
    public String secondCategory;
    public String payType;
    public boolean paid;
    public int price;

    public String getFirstCategory() {
        return firstCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public String getPayType() {
        return payType;
    }

    public boolean isPaid() {
        return paid;
    }

    public int getPrice() {
        return price;
    }

    public int getDisplayMode(){
        return displayMode;
    }

    public int getVipFlag() {
        return vipFlag;
    }
    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getWordCount2() {
        return wordCount2;
    }

    public void setWordCount2(int wordCount2) {
        this.wordCount2 = wordCount2;
    }

    public void setLoadState(int loadState) {
        // Redraws only on a real change, so repeated calls with the same state stay silent.
        if(this.loadState != loadState) {
            this.loadState = loadState;
            notifyTextChanged("chapter  --状态改变[" + stateText(loadState) + "]：" + this);
        }
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setSectionStart(int sectionStart) {
        this.sectionStart = sectionStart;
    }

    /**
     * premium wins over monthlyPass, so a chapter with both flags reports the premium label.
     */
    public String getChapterType(){
        return premium ? "精品" : monthlyPass ? "包月" : "免费";
    }

    public void setSectionEnd(int sectionEnd) {
        this.sectionEnd = sectionEnd;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setFreeRead(boolean freeRead) {
        this.freeRead = freeRead;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    /**
     * Returns without touching any state when no view is attached. loadState is set directly
     * rather than through setLoadState, so no text-changed notice is sent.
     */
    public void reset(boolean isUiThread) {
        if (readView == null) {
            return;
        }
        if (sections != null) {
            for (Page page: sections) {
                page.reset();
            }
        }
        // Read before totalHeight is zeroed, so readView gets the previous height and can work out
        // the change.
        int old = getTotalHeight();
        loadState = INIT;
        totalHeight = 0;
        offsetY = 0;

        sections = null;
        // Only a UI-thread caller triggers the height callback; other callers leave readView to
        // learn of the reset later.
        if (isUiThread) {
            readView.onChapterHeightChanged(this, old);
        }

    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public List<PageBuffer> getPageList2() {
        return pageList2;
    }

    /**
     * 分页后的页码
     */
    public List<PageBuffer> pageList2 = new ArrayList<>();
    public List<Page> getSections() {
        return sections;
    }

    public Page getSelectedSection() {
        return selectedSection;
    }

    /**
     * 选择的节
     */
    public Page selectedSection = null;

    public int getLoadState() {
        return loadState;
    }


    public int getSectionStart() {
        return sectionStart;
    }


    public int getSectionEnd() {
        return sectionEnd;
    }


    public boolean isVipOnly() {
        return vipOnly;
    }

    /**
     * With purchaseStatus above 0 the result is true when freeRead is set or the expiry test
     * fails. expireTime of 0 or more fails once it is before now, and a negative value fails
     * unless it is exactly -1. With purchaseStatus 1 and freeRead false, expireTime -2 gives true
     * and -1 gives false. At purchaseStatus 0 or below only freeRead counts.
     */
    public boolean isAccessible() {
        if (purchaseStatus > 0) {
            return freeRead || !(expireTime >= 0 ? expireTime >= System.currentTimeMillis() : expireTime == -1);
        }
        return freeRead;
    }

    public boolean isPremium() {
        return premium;
    }


    /**
     * Stacks every line of every section from the vertical chapter margin down. Images go at the
     * centre followed by the image margin, and text goes at the padding followed by the line
     * space. lastY is a percentage of the final height, and the method returns the Y of the first
     * line at or below it, or 0. For example lastY 50 with total 4000 returns the Y of the first
     * line with y of 2000 or more.
     */
    public int layoutVertically(List<Page> items, int width, int height, Chapter prev, int lastY, int mode) {

        int navBarHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        ReaderSettingsProxy.getInstance().getPageBottomBarHeight();

        List<TextLine> lines = new ArrayList<>();
        for (Page section : items) {
            lines.addAll(section.getLines());
        }

        // Usable height below the top bar; the chapter is never made shorter than this.
        int screenHeight = height - navBarHeight;
        int preTotal = getTotalHeight();
        final int PADDING = ReaderSettingsProxy.getInstance().getPadding();
        int currentY = ReaderSettingsProxy.getInstance().getVerticalChapterMargin();
        int count = lines.size();
        int i = 0;
        // A do-while reads lines.get(0) before checking count, so items must supply at least one
        // line.
        do {
            TextLine line = lines.get(i);
            // 1: 图片行
            if (line.getStyle() == TextLine.TYPE_IMAGE) {
                // Centres the image within width, then shifts it right by the padding like text
                // lines.
                line.setX((width - line.getWidth()) / 2 + PADDING);
                line.setY(currentY);
                currentY += line.getHeight() + ReaderSettingsProxy.getInstance().getImageMargin();
            } else {
                line.setX(PADDING);
                line.setY(currentY);
                currentY += line.getHeight() + ReaderSettingsProxy.getInstance().getLineSpace();
            }
            i++;
        } while (i < (mode == Chapter.LOAD_PREVIEW ? Math.min(maxPreviewLines, count) : count));
        // A chapter whose lines end above screenHeight still takes one full screen.
        int total = currentY >= screenHeight ? currentY : screenHeight;

        setTotalHeight(total);
        this.sections = items;
        // Assigned directly, so no notifyTextChanged fires; readView hears only the height change
        // with the old total.
        loadState = mode;

        readView.onChapterHeightChanged(this, preTotal);

        if (lastY > 0) {
            int position = (lastY * total) / 100;
            for(int k = 0; k < count; k++) {
                TextLine l = lines.get(k);
                if(l.getY() >= position) {
                    return l.getY();
                }
            }
        }
        return 0;
    }

    /**
     * 最大展示行数
     */
    public int maxPreviewLines = 15;

    /**
     * 解析排列
     */
    public synchronized int layoutPages(List<Page> items, int width, int height, Chapter chapter, int lastPage, int mode) {
        int navBarHeight = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        int bottomBarHeight = ReaderSettingsProxy.getInstance().getPageBottomBarHeight();
        // 去掉页眉，文字只在该区域内排列
        int textHeight = height - navBarHeight;
        // 再去掉页脚，得到真正的主体高度
        int bodyHeight = textHeight - bottomBarHeight;
        pageList2.clear();
        PageBuffer currentBuffer = new PageBuffer();
        int preTotal = getTotalHeight();
        // The horizontal inset adds ReaderConstants.scrollSpeed to the padding and truncates the
        // sum to int.
        final int PADDING = (int) (ReaderSettingsProxy.getInstance().getPadding() + ReaderConstants.scrollSpeed);
        // Each page, including the first, starts its lines just below the top bar.
        int currentY = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        int pageTop = 0;
        int lineIdx = 0;

        for (Page section : items) {
            // A copy of the section collects the part of its lines that falls on the current page;
            // startLine is the index that page will take in pageList2.
            Page p = new Page(section);
            p.setStartLine(pageList2.size());

            currentBuffer.getPages().add(p);
            List<TextLine> lines = section.getLines();
            int size = lines.size();
            for (int index = 0; index < size; index++) {
                TextLine line = lines.get(index);
                // A page break happens only when the line has height, would run past textHeight,
                // and lineIdx is not 0, so the first line processed in the chapter never starts a
                // new page.
                if (line.getHeight() > 0 && currentY + line.getHeight() > textHeight && lineIdx != 0) {
                    // When the very first line of a section breaks the page, the fragment just
                    // added is still empty, so it is taken off the finished page.
                    if (index == 0) {
                        currentBuffer.getPages().remove(p);
                    }
                    // pageTop moves by the full height, bars included, so line Ys on the next page
                    // start one whole screen lower.
                    pageList2.add(currentBuffer);
                    pageTop += height;
                    currentY = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
                    currentBuffer = new PageBuffer();

                    // The breaking line opens a fresh fragment of the same section on the new
                    // page.
                    p = new Page(section);
                    p.getLines().add(line);
                    p.setStartLine(pageList2.size());

                    // 节的末行为标点时不放入新页
                    if (index != (size - 1) || !CharUtils.isPunctuation(line.getText())) {
                        currentBuffer.getPages().add(p);
                    }
                } else {
                    // Lines that fit stay in the current fragment.
                    p.getLines().add(line);
                }

                // 1: 图片行，10: 页尾注释行
                if (line.getStyle() == TextLine.TYPE_IMAGE) {
                    line.setX((width - line.getWidth()) / 2 + PADDING);
                    line.setY(pageTop + currentY);

                    // An image taller than the space left is cut to fit: textHeight 1800, currentY
                    // 1500 and image height 500 give a height of 300.
                    if (line.getHeight() + currentY > textHeight) {
                        line.setHeight(textHeight - currentY);
                    }

                    currentY += line.getHeight() + ReaderSettingsProxy.getInstance().getImageMargin();
                } else if (line.getStyle() == 10) {
                    line.setX(PADDING);
                    line.setY(pageTop + height - AppPrefs.getInstance().getReaderViewEndViewHeight());

                    // A zero-height line advances currentY only when the current page already
                    // holds a fragment.
                    if(line.getHeight() > 0 || currentBuffer.getPages().size() != 0) {
                        currentY += line.getHeight() + ReaderSettingsProxy.getInstance().getLineSpace();
                    }
                } else {
                    line.setX(PADDING);
                    line.setY(pageTop + currentY);

                    if(line.getHeight() > 0 || currentBuffer.getPages().size() != 0) {
                        currentY += line.getHeight() + ReaderSettingsProxy.getInstance().getLineSpace();
                    }
                }
                lineIdx++;
                // lineIdx is counted after placing, so preview stops once 16 lines are placed; the
                // check below ends the outer loop too.
                if(mode == Chapter.LOAD_PREVIEW && lineIdx > 15) {
                    break;
                }
            }
            if(mode == Chapter.LOAD_PREVIEW && lineIdx > 15) {
                break;
            }
        }

        // A last page holding only one fragment with one blank line is dropped, so a trailing
        // blank line does not add a page.
        boolean addFlag = true;
        List<Page> pageTemp = currentBuffer.getPages();
        if (pageTemp.size() == 1) {
            Page pageT = pageTemp.get(0);
            List<TextLine> textLines = pageT.getLines();
            if (textLines.size() == 1 && textLines.get(0).getStyle() == TextLine.TYPE_BLANK) {
                addFlag = false;
            }
        }

        if (addFlag) {
            pageList2.add(currentBuffer);
        }

        // Whole pages used, plus one more when the last page's used part exceeds the top bar plus
        // one line space. With height 2000, top bar 100 and line space 20, total 4150 leaves 150,
        // more than 120, so 3 pages. Total 4100 leaves 100 and stays at 2.
        int total = pageTop + currentY;
        int page = total / height;
        if (total % height > (ReaderSettingsProxy.getInstance().getPageTopBarHeight() + ReaderSettingsProxy.getInstance().getLineSpace())) {
            page++;
        }


        // pageOffset is reset only when total is not a multiple of bodyHeight and over a quarter
        // of the page lies below currentY. With height 2000 and currentY 1400, 600 / 2000 is 0.3,
        // so it resets.
        if (total % bodyHeight != 0) {
           if ((float) (height - currentY) / height > 0.25) {
               pageOffset = 0;
           }
        }

        total = (page) * height;
        setTotalHeight(total);
        this.sections = items;
        loadState = mode;

        readView.onChapterHeightChanged(this, preTotal);
        // With 3 pages of 2000, total 6000 and lastPage 50, lastY is 3000 and the first page top
        // at or past it is 4000. With lastPage 90, lastY is 5400 and no page top reaches it. The
        // fallback then returns (3 - 2) * 2000 = 2000, and with fewer than 2 pages it returns 0.
        if(lastPage > 0) {
            int lastY = (lastPage * total) / 100;
            for(int p = 0; p < page; p ++) {
                if((p * height) >= lastY) {
                    return p * height;
                }
            }
            if(page >= 2) {
                return (page - 2) * height;
            }
        }
        return 0;
    }


    /**
     * Taps outside offsetY to offsetY + totalHeight miss. Before the text is ready, a tap inside
     * boxRect asks pageListener to reload with prev and counts as a hit. Otherwise a hit is any
     * line reporting the point on screen, with y made chapter-relative.
     */
    public boolean isTouchHit(int x, int y, Chapter prev) {
        if(y < offsetY || y > (offsetY + totalHeight)) {
            return false;
        }
        if(loadState != LOAD_OK && loadState != LOAD_PREVIEW) {
            if(boxRect != null) { //点击重试
                // boxRect is stored in drawing coordinates, so when pages cannot be turned the
                // scroll position is taken off y before the test.
                int top = pageListener.canTurnPage() ? 0 : readView.getScrollPosition();
                if(boxRect.contains(x, y - top)) {
                    pageListener.onChapterChanged(this, prev, 0);
                    return true;
                }
            }
        } else {
            List<TextLine> lines = new ArrayList<>();
            if (AppPrefs.getInstance().getReaderPageOrientation(2) == 1) {
                for (Page section : sections) {
                    lines.addAll(section.getLines());
                }
            } else {
                getWordCount2();
                getPageList2();
                for (Page section : sections) {
                    lines.addAll(section.getLines());
                }
            }
            int size = lines.size();
            for (int i = 0; i < size; i++) {
                if (lines.get(i).isOnScreen(x, y - offsetY)) {
                    return true;
                }
            }
        }
        return false;
    }


    public int getBarHeight() {
        return barHeight;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Draws a message centred in the chapter area. In tap mode it also records boxRect, which
     * isTouchHit uses as the retry target. It takes no lock of the chapter's: it is drawn under the
     * layout's lock, which a loader holding the chapter's (layoutPages) waits for.
     */
    private void drawTextBlock(Canvas canvas, String msg, boolean isTap, boolean isUiThread) {
        // Works on a copy of the shared text paint, so the size, colour and style changes below do
        // not affect other text drawing.
        Paint paint = new Paint(PaintProvider.getInstance().getTextPaint());
        paint.setTextSize(ReaderSettingsProxy.getInstance().getTextSize());
        float textSize = paint.getTextSize();

        // The baseline sits half a text size below the chapter's vertical centre. totalHeight 2000
        // and textSize 40 give 1020, plus offsetY unless isUiThread is set or pages cannot be
        // turned.
        float top = (isUiThread ? 0 : offsetY) + (totalHeight - textSize) / 2.0F + textSize;
        if(!pageListener.canTurnPage()) {
            top = (totalHeight - textSize) / 2.0F + textSize;
        }
        float textWidth = paint.measureText(msg);
        float startX = (readView.getViewWidth() - textWidth) / 2.0F;

        float density = ReaderSettingsProxy.getInstance().getScreenDensity();

        if(isTap) {
            float padding_h = 30 * density;
            float padding_v = 15 * density;

            paint.setColor(ReaderSettingsProxy.getInstance().getTextColor());
            paint.setStyle(Paint.Style.STROKE);
            // Box padded 30 dp left and right and 15 dp above and below, drawn as a stroked
            // outline with 5 dp corners.
            boxRect = new RectF(startX - padding_h, top - padding_v - textSize, textWidth + startX + padding_h, padding_v + top);
            canvas.drawRoundRect(boxRect, 5 * density, 5 * density, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }


        // The width of one CJK character plus 10 px is used as the line step for the wrapped
        // message.
        int charLength = (int) paint.measureText("啊");


        // Wraps to the view width minus padding on both sides, then centres each wrapped line by
        // its own measured width.
        List<String> lineList = LineWrapper.wrapWords(paint, msg, readView.getViewWidth() - ReaderSettingsProxy.getInstance().getPadding() * 2, false);


        int size = lineList.size();
        for (int k = 0; k < size; k++) {
            String text = lineList.get(k);
            canvas.drawText(text, (readView.getViewWidth() - paint.measureText(text)) / 2.0F, (charLength + 10) * k + top, paint);
        }

    }



    /**
     * Enables the lock view and binds this chapter to it through the configured factory. It then
     * measures and lays it out at the reader view's exact size and draws it over the canvas. Any
     * exception along the way is caught and dropped, so the frame still finishes without the lock.
     */
    private void drawLockView(Canvas canvas) {
        try {
            setLockCanDraw(true);
            PageItem lockView = readView.getReaderView().getLockView();
            readView.getReaderView().getActivity();
            ReaderManager.requireInstance().getReaderConfig().getFactory().bindChapter(readView.getReaderView() , lockView , Chapter.this);
            if (lockView instanceof ViewGroup) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(readView.getReaderView().getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(readView.getReaderView().getHeight(),
                        View.MeasureSpec.EXACTLY);
                // 测量当前锁的整体高度
                ((ViewGroup) lockView).measure(widthSpec, heightSpec);
                // 指定当前锁整体出现的位置占满全屏
                ((ViewGroup) lockView).layout(readView.getReaderView().getLeft(), readView.getReaderView().getTop(),
                        readView.getReaderView().getRight(), readView.getReaderView().getBottom());
            }
            if (canvas != null) {
                // Saving and restoring keeps the vertical-mode translation by offsetY from
                // carrying into later drawing.
                canvas.save();
                if (readView.getReaderView() instanceof YViewBiz) {
                    canvas.translate(0, offsetY);
                }
                if (lockView instanceof ViewGroup) {
                    ((ViewGroup) lockView).draw(canvas);
                }
                canvas.restore();
            }
        } catch (Exception e) {

        }
    }

    /**
     * drawLockView turns this on and the LOAD_OK branches turn it off.
     */
    private void setLockCanDraw(boolean b) {
        readView.getReaderView().getLockView().setCanDraw(b);
    }


    /**
     * Passes isUiThread false, so offsetY is added to the message position unless pages cannot be
     * turned.
     */
    private void drawLoadingText(Canvas canvas, String msg, boolean isTap) {
        drawTextBlock(canvas, msg, isTap, false);
    }

    /**
     * Labels states for the change message; any unknown value falls through to the failure label.
     */
    private String stateText(int state) {
        switch (state) {
            case INIT:
                return "init";
            case LOAD_OK:
                return "加载完成";
            case START_LOAD:
                return "正在加载";
            case LOAD_PREVIEW:
                return "文章上锁";
            case LOAD_FAILED:
            default:
                return "加载失败";
        }
    }



    public void draw2(Canvas canvas, int bottom, int height) {
        drawContent(canvas, bottom, height, false);
    }

    /**
     * Unless isTop is set, chapters entirely above bottom or starting more than a view height past
     * it are skipped. bottom is the viewport top in chapter coordinates.
     */
    public void drawContent(Canvas canvas, int bottom, int height, boolean isTop) {

        if(!isTop) {
            if (offsetY + totalHeight < bottom) {
                return;
            } else if (offsetY > (readView.getViewHeight() + bottom)) {
                return;
            }
        }

        int viewHeight = readView.getViewHeight();
        switch (loadState) {
            case INIT:
                // While the state stays INIT, each drawn frame asks pageListener to load this
                // chapter with no previous chapter and index -1.
                drawTextBlock(canvas, "正在加载 " + getChapterTitle() + " …", false, isTop);
                pageListener.onChapterChanged(this, null, -1);
                break;
            case START_LOAD:
                drawTextBlock(canvas, "正在加载 " + getChapterTitle() + " …", false, isTop);
                break;
            case LOAD_OK:
                // Full text: the lock view is disabled and every line of every section is handed
                // the viewport values to draw.
                setLockCanDraw(false);
                List<TextLine> lines = new ArrayList<>();
                for (Page section : sections) {
                    lines.addAll(section.getLines());
                }
                int size = lines.size();
                for (int i = 0; i < size; i++) {
                    TextLine line = lines.get(i);
                    line.drawLine(canvas, bottom, offsetY, viewHeight);
                }

                break;
            case LOAD_FAILED:
                drawTextBlock(canvas, "加载失败，重新加载", true, isTop);
                break;
            case LOAD_PREVIEW:
                // lockY is where the lock view starts. With view height 2000 and lock height 800
                // it is 1200, so a line at 1150 with height 60 ends at 1210 and is hidden. Lines
                // at Y 0 and the case of a zero-height lock are not drawn.
                int lockY = viewHeight - readView.getReaderView().getLockView().getLockHeight();
                List<TextLine> allLines = new ArrayList<>();
                for (Page section : sections) {
                    allLines.addAll(section.getLines());
                }
                for (int i = 0, size2 = allLines.size(); i < size2; i++) {
                    TextLine textLine = allLines.get(i);
                    if(textLine.getY() + textLine.getHeight() < lockY && textLine.getY() != 0 && lockY != viewHeight) {
                        textLine.drawLine(canvas, bottom, offsetY, viewHeight);
                    }
                }

                // The lock is drawn after the lines so it covers the area below them.
                drawLockView(canvas);

                break;
                default:
        }

    }

    public void drawContentAt(Canvas canvas, int bottom, int height, int lastPage) {
        drawContentFromIndex(canvas, bottom, height, false, lastPage);
    }


    /**
     * Differs from drawContent only in drawing lines with their background and in always placing
     * messages with offsetY through drawLoadingText.
     */
    public void drawContentFromIndex(Canvas canvas, int bottom, int height, boolean isTop, int lastPage) {

        if(!isTop) {
            if (offsetY + totalHeight < bottom) {
                return;
            } else if (offsetY > (readView.getViewHeight() + bottom)) {
                return;
            }
        }

        int viewHeight = readView.getViewHeight();
        switch (loadState) {
            case INIT:
                drawLoadingText(canvas, "正在加载 " + getChapterTitle() + " …", false);
                pageListener.onChapterChanged(this, null, -1);
                break;
            case START_LOAD:
                drawLoadingText(canvas, "正在加载 " + getChapterTitle() + " …", false);
                break;
            case LOAD_OK:
                setLockCanDraw(false);
                List<TextLine> lines = new ArrayList<>();
                for (Page section : sections) {
                    lines.addAll(section.getLines());
                }
                int size = lines.size();
                for (int i = 0; i < size; i++) {
                    TextLine line = lines.get(i);
                    line.drawLineWithBackground(canvas, bottom, offsetY, viewHeight);
                }

                break;
            case LOAD_FAILED:
                drawLoadingText(canvas, "加载失败，重新加载", true);
                break;
            case LOAD_PREVIEW:
                List<TextLine> lines1 = new ArrayList<>();
                for (Page p : sections) {
                    lines1.addAll(p.getLines());
                }
                int lockY = viewHeight - readView.getReaderView().getLockView().getLockHeight();

                for (int i = 0; i < lines1.size(); i++) {
                    TextLine textLine = lines1.get(i);
                    if(textLine.getY() + textLine.getHeight() < lockY && textLine.getY() != 0 && lockY != viewHeight) {
                        textLine.drawLineWithBackground(canvas, bottom, offsetY, viewHeight);
                    }
                }

                drawLockView(canvas);
                break;
            default:
        }
    }



    /**
     * The from text only labels the notice; nothing is sent while no view is attached.
     */
    public void notifyTextChanged(String from) {
        if (readView != null) {
            readView.onChapterTextChanged(this, from);
        }
    }

    public void clearSelection() {
        selectedSection = null;
        if (sections != null) {
            for (Page section: sections) {
                section.setHighlighted(false);
            }
        }
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public String toString() {
        // Shows the vertical range the chapter takes, from offsetY to offsetY + totalHeight, and
        // its height.
        return "id: " + getChapterId() + ", " + getChapterTitle() + "[位置：" + offsetY + ", " + (offsetY + totalHeight) + ", 高度:" + totalHeight + "]";
    }


    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }



    /**
     * Must run before layout, drawing or hit testing, all of which dereference these without
     * checks.
     */
    public void setViewAndListener(PageLayout readView, ChapterChangeListener pageListener) {
        this.readView = readView;
        this.pageListener = pageListener;
    }


    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setMonthlyPass(boolean monthlyPass) {
        this.monthlyPass = monthlyPass;
    }


    public void setPageCount2(int pageCount2) {
        this.pageCount2 = pageCount2;
    }


    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }
    public boolean cached;

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }


    /**
     * True only when down.y lies strictly between the first line's Y and the last line's Y,
     * compared without subtracting offsetY. A point at or below the last line's top returns false,
     * as does any missing section or empty line list.
     */
    public boolean isInsideChapter(PointF down) {
        if (sections != null) {
            final Page firstSection = sections.get(0);
            final Page lastSection = sections.get(sections.size() - 1);
            if (firstSection == null || lastSection == null) {
                return false;
            }

            TextLine firstLine = firstSection.getLines().isEmpty() ? null : firstSection.getLines().get(0);
            TextLine lastLine = lastSection.getLines().isEmpty() ? null : lastSection.getLines().get(lastSection.getLines().size() - 1);
            if (firstLine == null || lastLine == null) {
                return false;
            }

            if ((down.y <= firstLine.y) || (down.y >= lastLine.y)) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }



    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }


    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }


    public int getPageOffset() {
        return pageOffset;
    }


    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setLockLines(int lockLines) {
        this.lockLines = lockLines;
    }

    public int getLockLines() {
        return lockLines;
    }

    public boolean isMonthlyPass() {
        return monthlyPass;
    }


    public void setPremium(boolean premium) {
        this.premium = premium;
    }


    public int getTotalHeight() {
        return totalHeight;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }


    public boolean isCached() {
        return cached;
    }


    public void setVipOnly(boolean vipOnly) {
        this.vipOnly = vipOnly;
    }


    public int getPageCount2() {
        return pageCount2;
    }

    public int getOffsetY() {
        return offsetY;
    }


    /**
     * Highlights each section that contains the point and whose offset is above 0, passing the
     * scroll position minus offsetY. selectedSection becomes the last such section; with no match
     * it keeps its earlier value until clearSelection.
     */
    public void updateSelection(PointF down) {
        if (sections != null) {
            for (Page section: sections) {
                section.setHighlighted(section.containsPoint(down, readView.getScrollPosition() - offsetY) && section.getOffset() > 0);
                if (section.isHighlighted()) {
                    selectedSection = section;
                }
            }
        }
    }


}
