/*
 * Lays out a book's chapters one after another on a single tall virtual strip, tracks the reading
 * position on it, paints the visible chapters with a header and footer, and drives chapter loading
 * through ChapterHelper. The constructor indexes the chapter list by ID. load then gives every
 * chapter a top and a starting height, sums them into articleHeight, tells the view, and loads the
 * chosen chapter. paint (continuous scroll) and paintPage (paged mode) draw whatever overlaps the
 * visible range, and each then starts loading one neighbouring chapter. reload, loadNextChapter()
 * and loadPreviousChapter() reset the shared position and status fields and then call load again.
 * Whether the scroll or the paged rules apply is decided on each call by isVerticalScrollMode.
 */
package com.lordalio.module.read.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;


import app.util2.PrefKeys;
import app.util2.PreferenceStore;
import com.ixneren.reader.support.AppPvEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.lordalio.config.ReaderConfig;
import com.lordalio.content.db.model.ChapterRead;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.util.ChapterHelper;
import com.lordalio.module.read.util.PaintHelper;
import com.lordalio.module.read.view.PaperView;
import com.lordalio.module.read.view.ReaderView;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 一本书的阅读排版：所有的章节信息，都保存在 chapters 中。
 */
public class Article implements Serializable {
	
	public static final long serialVersionUID = 4094918153185295335L;
    // 控制书籍：小说的ID，目录列表，整本书的章节信息
    // 绘制书籍：加载过的章节，章节偏移信息，总绘制高度等
 
	public List<Chapter>		chapters		            = new ArrayList<Chapter>();  //所有章节信息列表
	public int					bookid;                         //小说的ID
	public int					totalPage						= 0;            //总页数
	/**
	 * Sum of every chapter's height, plus the bars and margins in scroll mode. load,
	 * chapterHeightChanged and reloadChapters rebuild it from zero, and the view is told after
	 * each rebuild.
	 */
	public int					articleHeight;              //文章总高度
	public int 				viewHeight                      = 0;            //每页可容纳的绘制高度
	public int 				viewWidth                       = 0;            //每页可容纳的绘制宽度
	public int					chaptersInfoStatus		        = 1;            //章节信息加载状态：1 未加载，2 成功，3 加载中，4 失败
	/**
	 * Read as the current position only in paged mode (see getCurrentOffsetY). Scroll mode uses
	 * the view's scrollY instead.
	 */
	public int                 yOffset                         = 0;            //分页模式下的纵向偏移
	/**
	 * Latch that paint, paintPage and onClick use. It is set once a chapter has been painted
	 * normally and cleared by reload and by the chapter-switch methods.
	 */
	public boolean				canDraw;        
	public ReaderView          readerview                      = null;
	public ChapterHelper       chapterHelper	                = null;         //从这里获取章节信息，内容，或发起加载该章节请求。
	public Chapter 	        currentChapter                  = null;         //当前显示的章节
	/**
	 * Last chapter reported by recordReadStatistics. Setting it back to null makes the next check
	 * post an event again.
	 */
	public Chapter             recordChapter                   = null;
	/**
	 * Chapter ID that getProgress saved last. reload logs it.
	 */
	public String              defid;    
	public boolean				isClickPreviousChapter;
	public boolean				needLoadBookFromNet ;
	
	/**
	 * key of chapter ID
	 * value of chapter index in chapters list.
	 */
	public Map<String, Integer> chapterIdMap = new HashMap<String, Integer>();
	/**
	 * chapterIdMap must be built before any neighbour lookup. The view size is captured here, and
	 * onSizeChanged keeps it current afterwards.
	 */
	public Article(ReaderView readerview, int bookid, ArrayList<Chapter> chapters) {
		super();
		this.readerview = readerview;
		this.bookid = bookid;
		this.chapters = chapters;
		
		indexChapters();
		this.chapterHelper = new ChapterHelper(this);
		viewHeight = readerview.getHeight();
		viewWidth = readerview.getWidth();
	 
	}

	/**
	 * Rebuilds chapterIdMap from chapters: chapter ID to its index in the list. put overwrites,
	 * so for duplicate ids the map keeps the last index, the same index the backward search
	 * finds.
	 */
	private void indexChapters() {
		chapterIdMap.clear();
		int size = chapters == null ? 0 : chapters.size();
		for (int i = 0; i < size; i++) {
			chapterIdMap.put(chapters.get(i).getChapterId(), i);
		}
	}

	public int getViewHeight() {
		return viewHeight;
	}
	
	public int getPageWidth() {
		// Reads the live view width each time rather than the cached viewWidth.
		return readerview.getWidth();
	}

	public boolean isLastPage() {
		// Example: with viewHeight 1000 and articleHeight 3000, an offset of 2000 is the last page
		// and 1999 is not.
		return yOffset + viewHeight >= articleHeight;
	}
	public boolean isFirstPage() {
		return yOffset <= 0;
	}
	public int getArticleHeight() {
		return articleHeight;
	}
	public int getPageCount() {
		return totalPage;
	}
	
	public int getId() {
		return bookid;
	}

	public int getBookid() {
		return bookid;
	}

	public void jumpToOffset(int offset) {
		this.yOffset = offset;
	}

	/**
	 * Lays out every chapter, then loads the chosen one. It is synchronized with
	 * chapterHeightChanged and onSizeChanged because all three rewrite articleHeight and the
	 * chapter tops.
	 */
	public synchronized void load(String chapterid,int offset) {
		
		// Only status 1 moves to 3 (loading). Any other status is left alone until it is set to 2
		// below.
		if(chaptersInfoStatus == 1){
			chaptersInfoStatus = 3;
		}
		
		articleHeight = 0;
		int size = chapters == null ? 0 : chapters.size();

		int topBarH = ReaderConfig.getInstance().getPageTopBarHeight();  // 顶部导航高度
		int bottomBarH = ReaderConfig.getInstance().getPageBottomBarHeight(); // 底部导航高度
        boolean isVerticalScrollMode = isVerticalScrollMode();
		if (isVerticalScrollMode) {
			// Example: viewHeight 1000, bars 60 and 40, margin 20, and three chapters that each
			// report 900. The tops are 60, 980 and 1900, and articleHeight is 60 + 3 × 920 + 40 =
			// 2860.
			int pageHeight = viewHeight - topBarH - bottomBarH; // 单章节的初始高度
			articleHeight += topBarH; // 只需在第一个章节前加上顶部导航即可。
			for (int i = 0; i < size; i++) {
				Chapter chapter = chapters.get(i);
				chapter.setArticle(this, chapterHelper);
				chapter.setChapterTop(articleHeight);
				chapter.setChapterHeight(pageHeight);
				articleHeight += chapter.getChapterHeight()+ReaderConfig.getInstance().getVerticalChapterMargin();
			}
			articleHeight += bottomBarH;
		} else {
			// In paged mode there are no bars or margins. Each chapter starts one viewHeight tall,
			// so the tops are 0, viewHeight, 2 × viewHeight, and so on.
			for (int i = 0; i < size; i++) {
				Chapter chapter = chapters.get(i);
				chapter.setArticle(this, chapterHelper);
				chapter.setChapterTop(articleHeight);
				chapter.setChapterHeight(viewHeight);
				articleHeight += chapter.getChapterHeight();
			}
		}
		// The view gets the new total height before the default chapter load starts.
		readerview.articleHeightChanged(articleHeight);       //设置全文本滑动高度
	 	// 文章信息设置完整后，加载默认章节。
        chaptersInfoStatus = 2;
        loadDefaultChapter(chapterid,offset);
 	}
	
	/**
	 * 加载默认章节
	 * @param chapterId
	 */
	public void loadDefaultChapter(String chapterId,int offset){
		// Scans the list for the ID. If the ID is not found, it falls back to the first chapter
		// and drops the offset to 0, so a stale position is never applied to a different chapter.
		if (chapters != null && chapters.size() >= 1) {
			Chapter foundChapter = null;
			for (int i = 0; chapters != null && i < chapters.size(); i++) {
				Chapter chapter = chapters.get(i);
				if (chapter.getChapterId().equals(chapterId)) {
					foundChapter = chapter;
					break;
				}
			}
			if (foundChapter == null) {
				foundChapter = chapters.get(0);
				offset = 0;
			}
 
			if (foundChapter != null
					&& readerview != null && chapterHelper != null) {
				currentChapter = foundChapter;
				if (readerview.getActivity() instanceof ReaderMainActivity) {
					ReaderMainActivity activity = (ReaderMainActivity) readerview
							.getActivity();
					activity.setTopBarChapterName(currentChapter
							.getChapterName());
				}
				
				// The read event is posted before the load request, because currentChapter has
				// already been switched.
				recordReadStatistics();
				this.chapterHelper.loadChapter(foundChapter, null, offset);
			}
		}
	}
	
	/**
	 * 根据章节ID跳转到指定的章节
	 * @param chapterId
	 */
	public void jumpToChapter(String chapterId, int offset) {
		// An unknown ID is ignored. For a known one the view is scrolled to the chapter's top
		// first, and then ChapterHelper loads the chapter at the given offset.
		if(chapters == null || chapters.size() < 1){
			return;
		}
		Chapter foundChapter = null;
		for (int i = 0; chapters != null && i < chapters.size(); i++) {
			Chapter chapter = chapters.get(i);
			if (chapter.getChapterId().equals(chapterId)) {
				foundChapter = chapter;
				break;
			}
		}
		if(foundChapter != null && readerview != null && chapterHelper!=null){
			Logger.i("Article:jumpToChapter", "跳转："+foundChapter);
			getView().setOffsetY(foundChapter.getChapterTop());
			currentChapter = foundChapter;
			chapterHelper.loadChapter(foundChapter, null, offset);
		}
	}
	/**
	 * Progress is returned as an integer percentage of the current chapter's height. As a side
	 * effect, defid is set to the current chapter.
	 */
	public int getProgress() {
		if (currentChapter == null) {
			return 0;
		}
		synchronized (currentChapter) {
			// Example: scroll position 2500, chapter top 980, height 3000. The offset is 1520, and
			// 1520 × 100 / 3000 gives 50, truncated by integer division. A position above the
			// chapter's top returns 0 before defid is touched.
			int offset = getCurrentOffsetY() - currentChapter.getChapterTop();
			if( offset<0 ){
				Logger.i("Article:getProgress","(offset < 0) --> " + getCurrentOffsetY());
				return 0;
			} 
			
			if (isVerticalScrollMode()){
				Activity	activity = readerview.getActivity();
				if ( (activity instanceof ReaderMainActivity) && ((ReaderMainActivity) activity).isExitAutoMode()) {
					// Just after leaving auto mode, the measure is taken half a screen higher,
					// clamped at 0. The one-shot flag is then cleared so later calls are
					// unaffected.
					offset -= getViewHeight() / 2;
					if (offset <= 0)
						offset = 0;
					((ReaderMainActivity) activity).setExitAutoMode(false);
				} 
			}
				
			// Stays -1 when the chapter height is 0, so callers get -1 instead of a division by
			// zero.
			int progress = -1;
			if (currentChapter.getChapterHeight() != 0) {
				// 避免分母为0。
				progress = offset * 100 / currentChapter.getChapterHeight();
			}
			Logger.i("Article:getProgress","保存进度："+ currentChapter + ", offset: " + offset + "("+ getCurrentOffsetY() + "), "+ progress + "%");
			defid = currentChapter.getChapterId();
			return progress;
		}
	}

	public ChapterHelper getChapterHelper() {
		return chapterHelper;
	}
 

	public Context getContext() {
		return readerview.getContext();
	}

	public Chapter getCurrentChapter() {
		return currentChapter;
	}

	/**
	 * In scroll mode the position is the view's scrollY. In paged mode it is yOffset, which
	 * pageTruned and jumpToOffset maintain.
	 */
	public int getCurrentOffsetY() {
		if (isVerticalScrollMode()) {
			return readerview.getScrollY();
		} else {
			return yOffset;
		}
	}

 
	public Chapter getRecordChapter() {
		return recordChapter;
	}


	public ReaderView getView() {
		return readerview;
	}

	/**
	 * 检查是否有上一章
	 * 
	 * @return
	 */
	private boolean canPrepareLoadPrevious() {
		int currentIndex = getCurrentIndexInChapters();
		if (currentIndex > 0) {
			// Preloading is allowed when the neighbour is not VIP, or when the flag stored under
			// PrefKeys.AUTO_BUY_PREFIX + bookid is false (default false).
			return !chapters.get(currentIndex - 1).isVip()
					|| !PreferenceStore.getInstance().getBoolean(PrefKeys.AUTO_BUY_PREFIX + bookid, false);
		}
		return false;
	}

	/**
	 * 检查是否有下一章节 有下一章才进行预加载
	 * 
	 * @return
	 */
	private boolean canPrepareLoadNext() {
		// getCurrentIndexInChapters returns -1 when the current chapter is missing. In that case
		// the "next" chapter checked here is index 0.
		int num = chapters.size();
		int currentIndex = getCurrentIndexInChapters();
		if (currentIndex < num - 1) {
			return !chapters.get(currentIndex + 1).isVip()
					|| !PreferenceStore.getInstance().getBoolean(PrefKeys.AUTO_BUY_PREFIX + bookid, false);
		}
		return false;
	}

	/**
	 * 当前章节为状态 2 或 5 时需要预加载，VIP 章节且已开启对应设置时除外
	 * 
	 * @return
	 */
	private boolean needPreLoad() {
		boolean vip = currentChapter.isVip();
		boolean statusMatched = currentChapter != null
				&& (currentChapter.getStatus() == 2 || currentChapter.getStatus() == 5);
		boolean vipSetting = PreferenceStore.getInstance().getBoolean(PrefKeys.AUTO_BUY_PREFIX + bookid, false);
		if (vip && vipSetting) {
			return false;
		}
		return statusMatched;
	}

	/**
	 * 获取当前章节在章节列表中位置
	 * 
	 * @return
	 */
	private int getCurrentIndexInChapters() {
		// Searches by ID from the end of the list, so with duplicate IDs the last match wins. The
		// result is -1 when there is no current chapter or no match.
		int lastIndex = -1;
		if (currentChapter == null) {
			return lastIndex;
		}
		for (int i = chapters.size() - 1; i > -1; i--) {
			if (chapters.get(i).getChapterId().equals(currentChapter.getChapterId())) {
				lastIndex = i;
				break;
			}
		}
 		return lastIndex;
	}

	/**
	 * 获取当前章节的下一章
	 * 
	 * @return
	 */
	public Chapter getNextChapter() {
		// Uses chapterIdMap rather than a scan. An ID missing from the map counts as index 0, so
		// this returns the second chapter; with a single chapter it returns null.
		if (currentChapter != null && chapters != null) {
			int index = chapterIdMap.get(currentChapter.getChapterId()) == null ? 0
					: chapterIdMap.get(currentChapter.getChapterId());

			index += 1;

			if (index < chapters.size()) {
				return chapters.get(index);
			}
		}
		return null;
	}

	/**
	 * 获取当前章节的上一章
	 * 
	 * @return
	 */
	public Chapter getPreviousChapter() {
		// An ID missing from the map counts as index 0, so the index becomes -1 and this returns
		// null. The first chapter likewise has no previous chapter.
		if (currentChapter != null && chapters != null) {
			int index = chapterIdMap.get(currentChapter.getChapterId()) == null ? 0
					: chapterIdMap.get(currentChapter.getChapterId());

			index -= 1;
			if (index >= 0 && index < chapters.size()) {
				return chapters.get(index);
			}
		}
		return null;
	}

	public boolean isNeedLoadBookFromNet() {
		return needLoadBookFromNet;
	}

	public void setNeedLoadBookFromNet(boolean needLoadBookFromNet) {
		this.needLoadBookFromNet = needLoadBookFromNet;
	}

	/**
	 * 章节高度变化时重新计算各章节位置和全文高度，必要时调整当前偏移
	 * @param chapter
	 * @param height
	 */
	public synchronized void chapterHeightChanged(Chapter chapter, int height) {
		// Recomputes every top and articleHeight from the heights the chapters currently report.
		// Returns at once when the reported height already equals height.
		if (chapter.getChapterHeight() == height)
			return;

		articleHeight = 0;
		int chapterHeightChanged=0;

		int childCount = 0;
		if (chapters == null) {
			childCount = 0;
		} else {
			childCount = chapters.size();
		}
		int topBarHeight = ReaderConfig.getInstance().getPageTopBarHeight();
		int bottomBarHeight = ReaderConfig.getInstance().getPageBottomBarHeight();
		if (isVerticalScrollMode()) {
            articleHeight += topBarHeight;
            for (int i = 0; i < childCount; i++) {                  // 统计所有章节的定位位置
                Chapter chapterTemp = chapters.get(i);
                chapterTemp.setChapterTop(articleHeight);
                articleHeight += chapterTemp.getChapterHeight()+ReaderConfig.getInstance().getVerticalChapterMargin();
            }
            articleHeight+=bottomBarHeight;
		} else {
			for (int i = 0; i < childCount; i++) {
				Chapter chapterTemp = chapters.get(i);
				chapterTemp.setChapterTop(articleHeight);
				articleHeight += chapterTemp.getChapterHeight();
			}
		} 
		// The offset is shifted only when the reading position is below the changed chapter's top
		// and the reported height exceeds height. Example: reported 3000, height 2000, top 1000,
		// offset 5000. The difference is 1000, so setOffsetY(6000) is called.
		int offsetY = getCurrentOffsetY();
		if (offsetY > chapter.getChapterTop()) {
			chapterHeightChanged = chapter.getChapterHeight() - height;
		}
		int decX = offsetY + chapterHeightChanged;
		readerview.articleHeightChanged(articleHeight);//通知全文高度有所变化
		if (chapterHeightChanged > 0) {
			readerview.setOffsetY(decX);
		}
	}

	/**
	 * After this call chapters is null. paint, paintPage and onClick then return early, and
	 * reloadChapters does nothing.
	 */
	public void freeMemory() {
		if (chapters != null) {
			Iterator<Chapter> itr = chapters.iterator();
			while (itr.hasNext()) {
				Chapter chapter = itr.next();
				chapter.unload(false);
			}
		}
		chapters = null;
		chapterHelper = null;
	}

	public boolean isClickPreviousChapter() {
		return isClickPreviousChapter;
	}

	public void setClickPreviousChapter(boolean isClickPreviousChapter) {
		this.isClickPreviousChapter = isClickPreviousChapter;
	}

	/**
	 * Moves whole pages in paged mode and clamps only at 0. Example: viewHeight 1000, yOffset 500,
	 * delta -1 gives -500, which becomes 0.
	 */
	public void pageTruned(int pageDelta) {
		yOffset += pageDelta * viewHeight;
		yOffset = yOffset < 0 ? 0 : yOffset;
	}

	/**
	 * True only when the stored reader page orientation, read with 2 as its argument, equals 1.
	 */
	public boolean isVerticalScrollMode() {
		int mode = TangYuanSharedPrefUtils.getInstance()
				.getReaderPageOrientation(2);
		return mode == 1;
	}

	/**
	 * 滚动模式下绘制所有可见章节以及页眉页脚
	 */
	public void paint(Canvas canvas, int yOffset) {
		// Scroll-mode frame. The view offset is passed in rather than read, and any exception is
		// logged and swallowed so one bad frame does not propagate.
		try {

			if (Build.VERSION.SDK_INT >= 0) {
				canvas.drawColor(ReaderConfig.getInstance().getPageBgColor());
			} else {
				readerview.drawBackground(canvas, yOffset);
			}

			PaintHelper paintHelper = PaintHelper.getInstance();
			Paint textPaint = paintHelper.getContentPaint();

            if (chapters == null || chapters.size()==0) {
                return;
            }
			
		 	int topBarHeight = ReaderConfig.getInstance().getPageTopBarHeight();
	        int bottomBarHeight = ReaderConfig.getInstance().getPageBottomBarHeight();

			// Chapter text is clipped to the band between the top and bottom bars. The header and
			// footer are drawn after restore, outside this clip.
			canvas.save();
			canvas.clipRect(0, yOffset + topBarHeight,
					getPageWidth(), getViewHeight() + yOffset- bottomBarHeight);
			int childCount = chapters.size();
			 
			Chapter	first = null;
			int[] bgcolors = { 0xFFFFFFCC, 0xFFFFCCFF, 0xFFCCFFFF };
			for (int i = 0; i < childCount; i++) {
				if( i == 0 ){
					first = chapters.get(i);
				}
				Chapter chapter = chapters.get(i);
				
				// 跳过不在可视区域内的章节
				if( chapter.getChapterTop() + chapter.getChapterHeight() <= yOffset ){
					continue;
				}
				if( chapter.getChapterTop() >= yOffset + getViewHeight()-bottomBarHeight){
					continue;
                } 
				// The fallback branch runs only for the first chapter, before anything has been
				// painted, while the current chapter is not the first one. It paints the current
				// chapter at its own top instead. Each normal paint moves currentChapter, so after
				// the loop it is the lowest visible chapter painted.
				if (currentChapter.getChapterId().equals(first.getChapterId()) || (i!=0) 
						||canDraw ) {  
					chapter.paint(canvas, yOffset, bgcolors[i % bgcolors.length]);
					
					canDraw = true;
					currentChapter = chapter;
				} else {
					// 首次绘制且当前章节不是第一章时，按当前章节自身位置绘制
					currentChapter.paint(canvas, currentChapter.getChapterTop(),bgcolors[i % bgcolors.length],true);
				}
			}
			canvas.restore();
			paintHeaderAndFooter(canvas, yOffset);
			
			// At most one neighbour load is started per frame, and the previous chapter takes
			// priority over the next.
			if( !loadPreviousChapter(currentChapter) ){
				loadNextChapter(currentChapter);
			}
		} catch (Exception e) {
			Logger.e(e, "");
		}
	}
	
	/**
	 * 绘制头部书名或章节名，以及底部电池、时间和页数等内容
	 * @param canvas
	 * @param yOffset
	 */
	private void paintHeaderAndFooter(Canvas canvas, int yOffset){
		int PADDING = ReaderConfig.getInstance().getPadding();
		Paint headerPaint = PaintHelper.getInstance().getHeaderPaint();
		float density = ReaderConfig.getInstance().getScreenDensity();
		int topBarH = ReaderConfig.getInstance().getPageTopBarHeight();
		Paint.FontMetricsInt fontMetrics = headerPaint.getFontMetricsInt();
		// Centres the header baseline in the top bar. Example: bar 60 with font top -30 and bottom
		// 8 gives (60 + 30 - 8) / 2 = 41, plus the scroll offset.
		int y_offset = ((topBarH - fontMetrics.top - fontMetrics.bottom) / 2 + yOffset);
		int y_offset2= topBarH * 3 / 4; 
	 	int x_offset = PADDING;
		int x_offset2 = getPageWidth() - ReaderConfig.getInstance().getPadding();
		
		//更新统计
		recordReadStatistics();
		
		if (currentChapter != null && readerview != null) {
			int headertxtT = ( y_offset2 - (int)(headerPaint.getTextSize()) )/2;
			int batteryH =  topBarH / 5;

			// The footer baseline sits a bar height above the bottom of the visible page and moves
			// with the scroll offset.
			int footerY = y_offset + getViewHeight() - topBarH; // 页脚文字基线
			int bat_width = (int) (15 * density);// 画电池的宽度
			drawBattery(canvas, x_offset2 - bat_width, footerY - batteryH,
					batteryH, bat_width, readerview.getBatteryLevel());
			// 进行时间显示
			String time = new SimpleDateFormat("HH:mm").format(new Date());
			float time_w = headerPaint.measureText(time);

			int bat_margin = (int) (6 * density);// 电池跟时间之间的间距
			canvas.drawText(time, x_offset2 - (bat_width + bat_margin) - (int) time_w, 
					footerY, headerPaint);// 写时间

			String name = "";

			int offset = getCurrentOffsetY() - currentChapter.getChapterTop();
			// Within the first 20% of a screen into the chapter, the book name is shown. Example
			// with viewHeight 1000: an offset of 200 shows the book name, and 201 shows the
			// chapter title.
			if (offset * 1.0f / viewHeight <= 0.2) {
				name = "";
				name += currentChapter.getBookName();
			} else {
				name = "";
				name += getChapterTitle(x_offset2 - PADDING);
			}
			canvas.drawText(name, x_offset, y_offset, headerPaint); 
            // 获取当前阅读页码与总页码
			int articleIndex = getCurrentOffsetY()  - currentChapter.getChapterTop();
			// The page count is the floor of the chapter height over viewHeight, at least 1. The
			// current page is clamped to 1..count. Example: height 3000, offset 2500 gives "3/3",
			// and page index 2 is stored.
			int chapterTotalPage = currentChapter.getChapterHeight() / viewHeight;
			int articleIndex2    = articleIndex / viewHeight + 1;
			if (chapterTotalPage == 0) {
				chapterTotalPage = 1;
			}
			if (articleIndex2 < 1) {
				articleIndex2 = 1;
			} else if (articleIndex2 > chapterTotalPage) {
				articleIndex2 = chapterTotalPage;
			}
			String asStr = articleIndex2 + "/" + chapterTotalPage;
            currentChapter.setCurrentPageIndex(articleIndex2 - 1);
			int asStrX = (int) headerPaint.measureText(asStr);
			int asStrLeft = (ReaderConfig.getInstance().getPageWidth() - asStrX) / 2;
			canvas.drawText(asStr, x_offset, footerY, headerPaint);
		}
	}
	
	/**
	 * 获取当前章节标题，超出宽度时截断并加省略号
	 * @param max_width
	 * @return
	 */
	private String getChapterTitle(int max_width){
		Chapter chapter_temp;
		for (int i = 0; i < chapters.size(); i++) {
			chapter_temp = chapters.get(i);
			if (chapter_temp.getChapterId().equals(getCurrentChapter().getChapterId())) {
				break;
			} 
		}
		String text = "";
		boolean truncated = false;
		Paint headerPaint = PaintHelper.getInstance().getHeaderPaint();
		text += currentChapter.getChapterName();
		int text_width = (int) headerPaint.measureText(text);
 		// Removes characters from the end until the title fits. If any were removed, one more is
 		// dropped and "..." is appended. Example: with room for 8 characters, a 10-character title
 		// keeps 7 characters followed by "...".
 		while (text_width > max_width) {
			text = text.substring(0, text.length() - 1);
			truncated = true;
			text_width = (int) headerPaint.measureText(text);
		}

		if (truncated) {
			text = text.substring(0, text.length() - 1) + "...";
		}
		return text;
	}
	
	// 绘制电池图标，按电量填充
	private void drawBattery(Canvas canvas, int x, int y, int batteryH, int bat_width,
			int battery_level) {
		int headItem_W = 3;
		int w = (int) (headItem_W * ReaderConfig.getInstance().getScreenDensity());// 画电池的头部长度
		Paint paint = new Paint(PaintHelper.getInstance().getHeaderPaint());

		paint.setStyle(Paint.Style.STROKE);
		Rect re = new Rect(x, y, x + bat_width, y + batteryH);
		canvas.drawRect(re, paint);

		// Despite its name, this is the battery fraction from 0 to 1. Example: a width of 45 at
		// level 50 gives a fill of (45 - 3) × 0.5 = 21.
		float density = battery_level / 100f;
		int con_width = (int) ((bat_width - 3) * density);

		Paint p = new Paint(paint);
		p.setStyle(Paint.Style.FILL);

		if( density != 0f ){
			// The fill is inset 3 pixels from the left, top and bottom edges. Level 0 draws no
			// fill at all.
			Rect torc = new Rect(x + 3, y + 3, x + 3 - 3 + con_width, y + batteryH - 3);
			canvas.drawRect(torc, p);
		}
		// Draws the terminal nub, 3 × density wide, centred vertically on the outline's right
		// edge.
		Rect rt = new Rect(x + bat_width, y + batteryH / 2 - w / 2, x + bat_width
				+ w, y + batteryH / 2 - w / 2 + w);
		canvas.drawRect(rt, p);
	}

	/**
	 * Paged-mode frame. page is a page delta from yOffset, used when rendering pages next to the
	 * current one. It returns without drawing when canvas is null, and logs and swallows
	 * exceptions.
	 */
	public void paintPage( Canvas canvas, int page,boolean showPageAndLoadChapter) {
		if( canvas==null ){
			return;
		}

		try {
	 		if (Build.VERSION.SDK_INT >= 0) {
	 			canvas.drawColor(ReaderConfig.getInstance().getPageBgColor());
	 		} else {
	 			readerview.drawBackground(canvas,0);
	 		}
	 		
	 		// Example: viewHeight 1000, yOffset 3000 and page 1 paint the slice starting at 4000.
	 		int yOffset = getViewHeight()*page;
	 		yOffset += this.yOffset;

			PaintHelper paintHelper = PaintHelper.getInstance();
			Paint textPaint = paintHelper.getContentPaint();
			float density = ReaderConfig.getInstance().getScreenDensity();
 
            if (chapters == null || chapters.size()==0) {
                return;
            }

			// While the layout is unloaded, loading or failed, only the status text is drawn.
			// Chapter painting and preloading are skipped.
			if (chaptersInfoStatus == 1) {			// 未加载
				String infoStr = "正在加载……";
				canvas.drawText(infoStr, 50, 20 * density, textPaint);
				return;
			} else if (chaptersInfoStatus == 3) {	// 加载中
				String infoStr = "正在加载……";
				canvas.drawText(infoStr, 50, 20 * density, textPaint);
				return;
			} else if (chaptersInfoStatus == 4) {
				String infoStr = "加载失败";
				canvas.drawText(infoStr, 50, 20 * density, textPaint);
				return;
			}

			int childCount = chapters.size();
			int BGCOLORS[] = { 0xFFFFFFCC, 0xFFFFCCFF, 0xFFCCFFFF };
			
			Chapter	first = null;
			// Unlike scroll mode, only the first chapter that overlaps the page is painted. Every
			// path through the loop body that paints ends with break.
			for (int i = 0; i < childCount; i++) {
				if( i == 0 ){
					first = chapters.get(i);
				}
				Chapter chapter = chapters.get(i);
				
				// 跳过不在当前页内的章节
				if( chapter.getChapterTop() + chapter.getChapterHeight() <= yOffset ){
					continue;
				}
				if( chapter.getChapterTop() >= yOffset + getViewHeight()){
					continue;
                } 
				if (currentChapter.getChapterId().equals(first.getChapterId()) || (i!=0) 
						||canDraw ) {  
					chapter.paintPage(canvas, yOffset, BGCOLORS[i % BGCOLORS.length],page);
					
					currentChapter = chapter;
					canDraw = true;
					recordReadStatistics();
					break;
				} 
				// 首次绘制且当前章节不是第一章时，直接绘制当前章节
				currentChapter.paintPage(canvas, yOffset,BGCOLORS[i % BGCOLORS.length],true,page);
				break;
			}
			paintHeaderAndFooterPage(canvas, page);
	
			if( !loadPreviousChapter(currentChapter) ){
				loadNextChapter(currentChapter);
			}
			return;
		} catch (Exception e) {
			Logger.e(e, "");
		}
	}

	/**
	 * 绘制分页模式的页码与章节信息
	 * @param canvas
	 * @param pageIndex
	 */
	private synchronized void paintHeaderAndFooterPage(Canvas canvas, int pageIndex) {
		float density = ReaderConfig.getInstance().getScreenDensity();
		
		Paint headerPaint = PaintHelper.getInstance().getHeaderPaint();
		int topBarHeight = ReaderConfig.getInstance().getPageTopBarHeight();
		Paint.FontMetricsInt fontMetrics = headerPaint.getFontMetricsInt();
		// Header baseline centred in the top bar without a scroll offset, because each page is
		// drawn from its own top.
		int headertxtT = ( topBarHeight - fontMetrics.top - fontMetrics.bottom) / 2;
		int PADDING = ReaderConfig.getInstance().getPadding();
		int tab = PADDING;
		
		Paint footerPaint = PaintHelper.getInstance().getFooterPaint();
		int bottomBarHeight = ReaderConfig.getInstance().getPageBottomBarHeight();
		int x = ReaderConfig.getInstance().getPadding();
		int x2 = getPageWidth()	- ReaderConfig.getInstance().getPadding();

		
		if (currentChapter != null && readerview != null) {
			// The page number within the chapter includes the page delta. The first page shows the
			// book name, and later pages show the truncated chapter title.
			int pagerIndex2 = getCurrentOffsetY() + viewHeight * pageIndex - currentChapter.getChapterTop();
			int pagerIndex3 = currentChapter.getChapterHeight() / viewHeight;
			int pageIndex4 = pagerIndex2 / viewHeight + 1;
			if (pageIndex4 < 1 ){
				pageIndex4 = 1;
			}else if (pageIndex4 > pagerIndex3) {
				pageIndex4 = pagerIndex3;
			}
			
			int bat_width = (int) (15 * density);// 画电池的宽度
			String name = "";
			if (pageIndex4 == 1){
				name += currentChapter.getBookName();
			}else {
				name += getChapterTitle(x2 - tab);
			}
			canvas.drawText(name, tab, headertxtT, headerPaint);			
 
			// A chapter with status 5 gets only the header: no page number, battery or time.
			if(getCurrentChapter().getStatus()==5){
				return;
			}
			
			int footerheadT = ( bottomBarHeight - (int)(footerPaint.getTextSize()) )/2;
			int footerH = getViewHeight() - footerheadT;

			// The footer baseline is half of the bottom bar's spare height above the page bottom.
			// Example: bar 40 and text size 20 give viewHeight - 10.
			int foot_y = getViewHeight() - footerheadT;
			int pagerIndex = getCurrentOffsetY() + viewHeight * pageIndex
					- currentChapter.getChapterTop();
			int chapterPageCount = currentChapter.getChapterHeight()
					/ viewHeight;

			int chpterPageIndex = pagerIndex / viewHeight + 1;
			if (chpterPageIndex < 1) {
				chpterPageIndex = 1;
			} else if (chpterPageIndex > chapterPageCount) {
				chpterPageIndex = chapterPageCount;
			}
			currentChapter.setCurrentPageIndex(chpterPageIndex - 1);

			// On a chapter's last page the footer is left out. The page index has already been
			// stored at this point.
			if(chpterPageIndex        ==    chapterPageCount  ){                  //章节最后一页不绘制页脚
                return;
			}
			
			String pagerStr = chpterPageIndex + "/" + chapterPageCount;			
			int titleW = (int) footerPaint.measureText(pagerStr);
			int txtLeft = (ReaderConfig.getInstance().getPageWidth() - titleW)	/ 2;
			canvas.drawText(pagerStr, tab, foot_y, footerPaint);// 写页码
			int batteryH =  topBarHeight / 5;
			// 电池底部座标位置
			drawBattery(canvas, x2 - bat_width, footerH
					- batteryH, batteryH, bat_width,
					readerview.getBatteryLevel());
			// 进行时间显示
			String time = new SimpleDateFormat("HH:mm").format(new Date());
			float time_w = headerPaint.measureText(time);

			int bat_margin = (int) (6 * density);// 电池跟时间之间的间距
			int start = x2 - bat_width - bat_margin - (int) time_w;
			canvas.drawText(time, start,  footerH , headerPaint);// 写时间
		}
 	}
	
 
	/**
	 * Does nothing while unloaded or loading, or with no current chapter. The progress must be
	 * read before setScrollY(0) and the offset reset, because getProgress reads that position.
	 */
	public void reload() { 
		if (chaptersInfoStatus == 1 ||
				chaptersInfoStatus == 3) {
			return;
		}

		if (currentChapter == null) {
			return;
		}

		// This percentage is what is passed to load as the offset argument below.
		int	progress = getProgress();
		Logger.i("Article:reload", "重新加载, 章节ID："+ defid +   ", " + progress + "%");
 
		
		recordChapter = null;
		totalPage = 0;
		articleHeight = 0;
		chaptersInfoStatus = 1;
		this.yOffset = 0;
	 
		canDraw = false;
		if (chapters != null) {
			Iterator<Chapter> itr = chapters.iterator();
			while (itr.hasNext()) {
				Chapter chapter = itr.next();
				chapter.unload(false);
 			}
		}
 
 		readerview.setScrollY(0);
		load(currentChapter.getChapterId(), progress);
		
	}

	/**
	 * 用新的章节列表替换当前列表，已有章节沿用原对象，并重新计算各章节位置
	 * @param bookid
	 * @param newChapters
	 */
	public void reloadChapters(int bookid, ArrayList<Chapter> newChapters) {
		// Accepts the list only for the same book. It is synchronized on the old list, and it
		// leaves the current chapter and position alone.
		if (this.bookid != bookid || chapters == null) {
			return;
		}
		synchronized (chapters) {
			int size = newChapters == null ? 0 : newChapters.size();
			articleHeight = 0;
			int topBarH = ReaderConfig.getInstance().getPageTopBarHeight();
			int bottomBarH = ReaderConfig.getInstance().getPageBottomBarHeight();
			if (isVerticalScrollMode()) {
				int pageHeight = viewHeight - topBarH - bottomBarH;
				articleHeight += topBarH;
				for (int i = 0; i < size; i++) {
					Chapter chapter = newChapters.get(i);
					// Chapters already known by ID keep their existing object and height, and only
					// their top is moved. New chapters get the same starting height that load
					// gives them.
					if (chapterIdMap.containsKey(chapter.getChapterId())) {
						Integer index = chapterIdMap.get(chapter.getChapterId());
						chapter = chapters.get(index);
						chapter.setChapterTop(articleHeight);
					} else {
						chapter.setArticle(this, chapterHelper);
						chapter.setChapterTop(articleHeight);
						chapter.setChapterHeight(pageHeight);
					}
					// Writes the reused object back into the caller's list, so the list adopted
					// below holds those same objects.
					newChapters.set(i, chapter);
					articleHeight += chapter.getChapterHeight()+ReaderConfig.getInstance().getVerticalChapterMargin();
				}
				articleHeight += bottomBarH;
			} else {
				for (int i = 0; i < size; i++) {
					Chapter chapter = newChapters.get(i);
					if (chapterIdMap.containsKey(chapter.getChapterId())) {
						Integer index = chapterIdMap.get(chapter.getChapterId());
						chapter = chapters.get(index);
						chapter.setChapterTop(articleHeight);
					} else {
						chapter.setArticle(this, chapterHelper);
						chapter.setChapterTop(articleHeight);
						chapter.setChapterHeight(viewHeight);
					}
					newChapters.set(i, chapter);
					articleHeight += chapter.getChapterHeight();
				}
			}
			// The new list replaces the old one, and chapterIdMap is rebuilt for the new
			// indexes.
			chapters = newChapters;
			indexChapters();
			readerview.articleHeightChanged(articleHeight);
		}
	}

	/**
	 * 加载下一章
	 */
	public void loadNextChapter() {
		// Same reset as reload, then the chapter after the current one is loaded from offset 0.
		// currentChapter is not cleared by the reset, so getNextChapter still works. When there is
		// no next chapter, the status stays 1.
		if (chaptersInfoStatus != 1
				&& chaptersInfoStatus != 3
				&& currentChapter != null) {

			recordChapter = null;
			totalPage = 0;
			articleHeight = 0;
			chaptersInfoStatus = 1;
			this.yOffset = 0;

			canDraw = false;
			if (chapters != null) {
				Iterator<Chapter> itr = chapters.iterator();
				while (itr.hasNext()) {
					Chapter chapter = itr.next();
					chapter.unload(false);
   				}
			}
 
 			readerview.setScrollY(0);
			ChapterRead nextChapter = getNextChapter();
			if (nextChapter != null) {
				load(nextChapter.getChapterId(), 0);
			}

		}
	}

	/**
	 * 加载上一章
	 */
	public void loadPreviousChapter() {
		// Mirror of loadNextChapter() for the chapter before the current one. With no previous
		// chapter, everything stays unloaded at status 1.
		if (chaptersInfoStatus != 1
				&& chaptersInfoStatus != 3
				&& currentChapter != null) {

			recordChapter = null;
			totalPage = 0;
			articleHeight = 0;
			chaptersInfoStatus = 1;
			this.yOffset = 0;
	 		canDraw = false;
			if (chapters != null) {
				Iterator<Chapter> itr = chapters.iterator();
				while (itr.hasNext()) {
					Chapter chapter = itr.next();
					chapter.unload(false);
 				}
			}
 		 	readerview.setScrollY(0);
			ChapterRead previousChapter = getPreviousChapter();
			if (previousChapter != null) {
				load(previousChapter.getChapterId(), 0);
			}

		}
	}

	/**
	 * Returns false until a chapter has been painted. In scroll mode only the previous chapter
	 * (when that flag is set) or the current one is tested. In paged mode each chapter is tried in
	 * list order until one consumes the click.
	 */
	public boolean onClick(int x, int y ) { 

		if( !canDraw || chapters==null ){
			return false;
		}
		// 滚动模式
		if( isVerticalScrollMode() ){
			if( isClickPreviousChapter() ){
				Chapter chapter = getPreviousChapter();
				if (chapter != null && chapter.onClick(x, y, currentChapter)) {
					return true;
				}
			}else {
				Chapter chapter = currentChapter;
				if (chapter.onClick(x, y, currentChapter)) {
					return true;
				}
			}
		}else{
			int childCount = chapters.size(); 
			for (int i = 0; i < childCount; i++) {
				Chapter chapter = chapters.get(i);
	            	if (chapter.onClick(x, y, currentChapter)) {
	                    return true;
	                }
			}
		}
		 
		return false;
	}

	/**
	 * 统计阅读：当前章节与上次记录的章节不同时发送一次统计事件
	 */
	private void recordReadStatistics() {  
		// Posts one page-view event per change of the current chapter's ID. This is called on
		// every header draw, so repeated frames of the same chapter post nothing.
		if (recordChapter == null
				|| !recordChapter.getChapterId().equals(
						currentChapter.getChapterId())) {

			recordChapter = currentChapter;
			EventBus.getDefault().post(new AppPvEvent());
		}
	}

	/**
	 * Width alone is only recorded. A height change on a PaperView rebuilds its canvas and asks
	 * the view to reload at 0, because page slices depend on viewHeight.
	 */
	public synchronized void onSizeChanged(int width,int height) {
	 
		boolean heightChanged = false;
		if (viewHeight != height) {
			heightChanged = true;
		}
		viewWidth = width;
 		viewHeight = height;

		if (heightChanged && readerview != null && readerview instanceof PaperView) {
			((PaperView)readerview).initCanvas(width, height);
			readerview.reload(true,0);
		}
	}
	
	public void requestRepaint(Chapter chapter, String repaintMessage){
		// Compares object identity, so only the Chapter instance currently held as currentChapter
		// can trigger a repaint.
		if( chapter == currentChapter ){
			Logger.i("Article:requestRepaint", "可视章节引发的重绘: " + chapter + ", 当前位置: " + getCurrentOffsetY() );
			readerview.requestRepaint(repaintMessage);
		}
	}
	public void requestRepaint(String repaintMessage){
			readerview.requestRepaint(repaintMessage);
	 
	}

	/**
	 * 预加载下一章
	 * @param currentChapter
	 * @return
	 */
	public boolean loadNextChapter(Chapter currentChapter) {
		// Starts a load only when the next chapter still has status 1. The -1 offset and the
		// current chapter are passed on to ChapterHelper.
		if(!canPrepareLoadNext()){
			return false;
		}

		int num = chapters.size();
		int currentIndex =  getCurrentIndexInChapters();
		if (currentIndex < num - 1) {                   		// 若有下章，开起加载任务
			Chapter item = chapters.get(currentIndex + 1);

			if (item.getStatus() == 1) {
				chapterHelper.loadChapter(item, currentChapter, -1);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 预加载上一章
	 * @param currentChapter
	 * @return
	 */
	public boolean loadPreviousChapter(Chapter currentChapter){
		// Same as the next-chapter preload, but for the preceding chapter. paint and paintPage try
		// this one first.
		if(!canPrepareLoadPrevious()){
			return false;
		}

		int currentIndex =  getCurrentIndexInChapters();
		if (currentIndex > 0) {    // 有上章则加载
			Chapter item = chapters.get(currentIndex - 1);
			if (item.getStatus() == 1) {
				chapterHelper.loadChapter(item, currentChapter, -1);
				return true;
			}
		}
		
		return false;
	}
}
