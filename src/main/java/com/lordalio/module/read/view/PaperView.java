/*
 * Reads an Article as pages: one page is drawn into each of two offscreen bitmaps, and touches
 * turn the pages. onTouch passes each event through checkCanDraw and checkReadMode first. It then
 * sends DOWN, MOVE and UP to handlers that take either the animation path for setting value 34 or
 * the other path. The fields pressedpoint, slide, setpapervar and handleEventByLockView carry one
 * gesture from DOWN to UP. The canvases must exist, which articleHeightChanged arranges through
 * initCanvas, before touches are handled. animationFinish then commits the turn to the article and
 * repaints.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.RefreshReadEndPageEvent;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class PaperView extends PaperWidget implements View.OnTouchListener {

	/**
	 * Set true only after both page bitmaps and their canvases exist, so articleHeightChanged
	 * creates them once, on its first call with a usable size.
	 */
	public boolean init=false;
	 
	/** 手指移动距离 */
	public static final int MOVE_DISTANCE = 20;

	/**
	 * 自定义动画参数
	 */
	public Canvas currcanvas;

	/**
	 * Both canvases wrap mCurPageBitmap and mNextPageBitmap and are null whenever those bitmaps
	 * are freed; onTouch and requestRepaint check for null before painting.
	 */
	public Canvas nextcanvas;

	/**
	 * Recorded on every ACTION_DOWN; isClick measures the distance from it, and the swipe branch
	 * takes the swipe direction from the sign of x minus this x.
	 */
	public PointF pressedpoint = new PointF();// 最后一次按下的点

	/**
	 * Latched true once a MOVE leaves the MOVE_DISTANCE radius and cleared only on the next DOWN,
	 * so a finger that drifts back to its start still counts as a swipe.
	 */
	public boolean slide = false;// true：不是点击是滑动

	/**
	 * True once this gesture has painted both canvases for a turn; reset on DOWN, and on UP it
	 * decides whether doTouchEvent runs the release.
	 */
	public boolean setpapervar = false;// 是否翻页
	
	/**
	 * Holds the lock view's answer to DOWN on a status-5 chapter; a slide clears it, and if it is
	 * still true on UP, the UP goes to the lock view instead of turning a page.
	 */
	public boolean handleEventByLockView;
	
	/**
	 * Tap zones are the left and right thirds of the view; for width 1080, leftr spans 0..360 and
	 * rightr spans 720..1080, and the middle third turns no page.
	 */
	public RectF leftr = new RectF();
	
	public RectF rightr = new RectF();
	
	public PaperView(Context context) {
		super(context);
		init();
	}

	public PaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PaperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/** 初始化 */
	public void init() {
		// Routes every touch through onTouch below.
		this.setOnTouchListener(this);
	}

	/**
	 * 初始化Cavas
	 * */
	public void initCanvas(int screenW, int screenH) {
        
		// A zero width or height, as before layout, returns with init still false, so a later
		// articleHeightChanged call tries again.
		if (screenW * screenH == 0) {
			return;
		}
		sizeChanged(screenW, screenH);

		// Old bitmaps are recycled and dropped before new ones are allocated, so the old and new
		// pairs are never held together.
		if (mCurPageBitmap != null && !mCurPageBitmap.isRecycled()) {
			mCurPageBitmap.recycle();
		}
		mCurPageBitmap = null;
		currcanvas = null;

		if (mNextPageBitmap != null && !mNextPageBitmap.isRecycled()) {
			mNextPageBitmap.recycle();
		}
		mNextPageBitmap = null;
		nextcanvas = null;
		System.gc();
		// Each page is a full-screen RGB_565 bitmap at 2 bytes per pixel; 1080x1920 takes about
		// 4.1 MB per bitmap.
		mCurPageBitmap = getBitmap(screenW, screenH);
		mNextPageBitmap = getBitmap(screenW, screenH);

		// If either allocation failed, the canvases stay null and init stays false, so touches are
		// ignored and the next initCanvas call recycles and retries.
		if (mCurPageBitmap != null && mNextPageBitmap != null) {
			currcanvas = new Canvas(mCurPageBitmap);
			nextcanvas = new Canvas(mNextPageBitmap);
			
			// The zones use the view's current size rather than the screenW and screenH arguments.
			leftr.left = 0;
			leftr.top = 0;
			leftr.bottom = getHeight();
			leftr.right = getWidth() / 3;

			rightr.left = 2 * getWidth() / 3;
			rightr.right = getWidth();
			rightr.top = 0;
			rightr.bottom = getHeight();
			this.init = true;
		} else {
			Logger.i("INIT", "width: " + screenW + ", height: " + screenH + " "
					+ (mCurPageBitmap == null) + " "
					+ (mNextPageBitmap == null));
		}

	}

	/** 创建页面位图，内存不足时回收后重试，最多3次 */
	private Bitmap getBitmap(int width, int height) {
		// Makes at most three attempts and asks for garbage collection after an OutOfMemoryError
		// or an unusable result; it returns null after the third failure.
		for (int i = 0; i < 3; i++) {
			try {
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				if (bitmap != null && !bitmap.isRecycled()) {
					return bitmap;
				}
				System.gc();
			} catch (OutOfMemoryError e) {
				System.gc();
			}
		}
		return null;
	}

	/** 调试用，不做任何处理 */
	private void debugImg(String filename) {
	}

	/** 输出当前翻页状态日志 */
	private void showStatus(String tag, int dir) {
		Logger.i("PaperView:showStatus()", tag + " -->" + " dir: " + dir + " lastpage: "
				+ isLastPage() + " firstpage: " + isFirstPage());
	}

	/**
	 * 绘制页面，没有文章时绘制开篇页
	 * 
	 * @param canvas
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Raised before the parent draws; the early return for the opening page skips the reset at
		// the end.
		isDrawing = true;
		
		super.onDraw(canvas);

		if (article == null) {
			drawOpening(canvas);
			return;
		}

		isDrawing = false;
	}

	/** 刷新View */
	@Override
	public void requestRepaint(String log) {

		// The UP handlers clear norepaint, so repaints blocked during a gesture resume after the
		// finger lifts.
		if (norepaint) {
			Logger.i("PaperView:requestRepaint", "不允许此时重绘");
			return;
		}

		if (log != null)
			Logger.i("PaperView:requestRepaint", log);

		// Repaints the current page at offset 0 into both canvases, then posts an invalidate,
		// which may be called from any thread.
		if (currcanvas == null || nextcanvas == null)
			return;

		article.paintPage(currcanvas, 0, true);
		article.paintPage(nextcanvas, 0, false);

		postInvalidate();
		Logger.i("PaperView", "刷新View,requestRepaint()" + (log == null ? ""
				: log));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/** 初始化自己的canvas */
	@Override
	public void articleHeightChanged(int currOffsetY) {

		// Only the first call with a usable size creates the canvases; later calls change nothing.
		if (!init){

			final int width = this.getWidth(), height = this.getHeight();
			this.initCanvas(width, height);
		}
		else {
			this.getHeight();
		}
	}

	@Override
	public void freeMemory() {
		// Nulling the canvases makes onTouch return false and requestRepaint skip painting until
		// canvases are created again.
		super.freeMemory();
		
		if (mCurPageBitmap != null && !mCurPageBitmap.isRecycled()) {
			mCurPageBitmap.recycle();
		}
		mCurPageBitmap = null;

		if (mNextPageBitmap != null && !mNextPageBitmap.isRecycled()) {
			mNextPageBitmap.recycle();
		}
		mNextPageBitmap = null;
		currcanvas = null;
		nextcanvas = null;
	}

	/**
	 * 创建文章并加载
	 * */
	@Override
	public void loadArticle(int bookId, final String bookPath, final ArrayList<Chapter> mChapters, final int lastChapterId) {
		// Replaces any current article, then loads the book path starting at lastChapterId.
		article = new Article(this, bookId, mChapters);
		article.load(bookPath, lastChapterId);

	}

	@Override
	public void loadNextChapter() {
		if (null != article) {
			article.loadNextChapter();
		}
	}

	@Override
	public void loadPreChapter() {
		if (null != article) {
			article.loadPreviousChapter();
		}
	}

	@Override
	public void jumpChapter(String id, int offset) {
		// An empty id or a missing article shows a failure toast and does not jump.
		if (TextUtils.isEmpty(id) || null == article) {
			Toast.makeText(getContext(), "跳转失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		article.jumpToChapter(id, offset);
	}

	@Override
	public void setOffsetY(int offset) {
		// Requires a loaded article; it jumps first, then repaints both canvases at the new
		// position.
		article.jumpToOffset(offset);
		this.requestRepaint("PaperView:setOffsetY() ->" + offset);
	}

	/**
	 * 处理OnTouch事件
	 * */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

			// Returning false leaves the event unconsumed until the canvases and the article are
			// ready.
			if(currcanvas==null||article==null){
				return false;
			}
		
			// Content that cannot be drawn is checked before read mode, and either one consumes
			// the whole event stream; normal page handling runs only when both pass.
			if (checkCanDraw(event))
				return true;
			
			if (checkReadMode(event))
				return true;
			
			// The setting is read again on each event, with 34 as the default, so a change applies
			// from the next touch.
			int pageAnim = TangYuanSharedPrefUtils.getInstance()
					.getReaderPagerAnim(34);
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				handleDownEvent(event, pageAnim);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				handleMoveEvent(event, pageAnim);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Every UP that reaches here is consumed, whichever value the handler returns.
				if(pageAnim == 34){
                    if(handleBookAnimUpEvent(event)) return true;
				} else {
					handleOtherAnimUpEvent(event);
				}
			}

		return true;
	}

	/**
	 * 检查是否能画
	 * @param event
	 * @return
	 */
	private boolean checkCanDraw(MotionEvent event) {
		//禁止绘制章节，则响应翻页事件
		if(!article.canDraw){
			// While the article cannot draw, a chapter with status 4 reloads when UP lands inside
			// its reloadRectF and opens the menu otherwise; for other statuses, only an UP inside
			// menu opens it.
			if(article.getCurrentChapter().getStatus()==4 && event.getAction() == MotionEvent.ACTION_UP){
				if(null != article.getCurrentChapter().reloadRectF && article.getCurrentChapter().reloadRectF.contains(event.getX(),event.getY())){
					article.getChapterHelper().loadChapter(article.getCurrentChapter(),null,0);
				}else if(null != onRectClickCallback){
					onRectClickCallback.menuRectClick();
				}
			}else{
				float x = event.getX(), y = event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 抬起时，有可能此点符合菜单坐标
					if (menu.contains((int)x, (int)y) && null!=onRectClickCallback) {
						onRectClickCallback.menuRectClick();
					}
				}
			}
			return true ;
		} else {
			return false ;
		}
	}
	
	private boolean checkReadMode(MotionEvent event) {
		//阅读模式，禁止翻页，点击任意部分唤出菜单
		boolean isOn = TangYuanSharedPrefUtils.getInstance().isReadModeOn();
		if(isOn && event.getAction() == MotionEvent.ACTION_UP){
			// Only ACTION_UP opens the menu, so it toggles once per tap; every action is consumed
			// while read mode is on.
			if(null != onRectClickCallback) onRectClickCallback.menuRectClick();
		}
		return isOn;
	}

	/**
	 * Notifies the callback, then posts the end-of-book event if checkEnd is set and this is the
	 * last page; taps pass true, swipes pass false, and the turn is always animated.
	 */
	private void nextPage(boolean checkEnd) {
        if(null != onRectClickCallback) onRectClickCallback.nextPageRectClick();
        if(checkEnd && article.isLastPage()){
        	// 点击后发现是章节末 。
        	EventBus.getDefault().post(
        			new OnUserSeeBookEndViewEvent());
        }
        trunpage(true);
	}
	
	private boolean handleBookAnimUpEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		checkEvent(event);
		// A gesture claimed by the lock view ends there: the UP is forwarded, the view is
		// invalidated, repainting is allowed again, and no page turns.
		if(handleEventByLockView){
			getLockView().dispatchTouchEvent(event);
			postInvalidate();
			handleEventByLockView = false;
			
			norepaint=false;
			return false;
		}
		
		// 动画翻页
		if (isClick(x, y)) {
			// 点击
			boolean done = false;
			if (setpapervar == false) {
				norepaint=false;
				// 判断点击的区域是否是平台样式
				if (article != null) {
					// article.onClick takes y in article coordinates, so the scroll offset is
					// added; a tap at y=500 with offset 1200 is tested at 1700.
					dispatchClickEvent = article.onClick((int) x, (int) y
							+ article.getCurrentOffsetY());
					// The result is kept in dispatchClickEvent so that the last-page branch below
					// can skip the end-of-book event for taps the content handled.
					if (dispatchClickEvent == false) {
						done = menu.contains((int) x, (int) y);
						if (done && null != onRectClickCallback) {
							onRectClickCallback.menuRectClick();
							return true;
						}
					} else {
						// 判断是不是平台样式
						if (getCurrentChapter() != null
								&& getCurrentChapter().getStatus() == 5) {
							// 平台样式 不用做什么
						} else {
							done = true;
						}
					}

				}

				// 最后一页向前翻时，不播放翻页动画
				if ((!isTurnBack()) && isLastPage()) {
					// A forward tap on the last page marks the turn as prepared, so the last-page
					// branch below runs, while done skips the corner setup.
					setpapervar = true;
					done = true;
				}

				// A tap that nothing else handled starts the curl from the tap point, clamped by
				// adjust.
				if (!done) {
					// 点击时，动画播放左右部分
					this.calcCornerXY(event.getX(), event.getY());
					mTouch.x = x;
					mTouch.y = y;
					mTouch = adjust(mTouch);
					// 处于已经翻页的状态
					setpapervar = true;
				}
			}
		} else {
			// A forward swipe on the last page only posts the end-of-book event and returns before
			// any turn is prepared.
			if (setpapervar == false) {
				// 用户在最后一页滑动，触发读完一本书的提示
				if (!isTurnBack() && isLastPage()) {
					EventBus.getDefault().post(
							new OnUserSeeBookEndViewEvent());
					return true;
				}
			}
		}
		// A turn prepared by the tap branch or by handleMoveEvent paints the current page and its
		// neighbour (-1 or 1) and then runs the release; first or last page returns before
		// painting.
		if (setpapervar == true) {
			if (isTurnBack() == true) {
				// 向后翻(向右,向左翻出)
				if (null != onRectClickCallback) {
					onRectClickCallback.previousPageRectClick();
				}
				if (this.article.isFirstPage()) {
					return true;
				} else {
					article.paintPage(currcanvas, 0, true);
					article.paintPage(nextcanvas, -1, false);
				}
			} else {
				// 向前翻(向左,向右翻出)
				if (null != onRectClickCallback) {
					onRectClickCallback.nextPageRectClick();
				}
				// On the last page, the end-of-book event is posted only when the content did not
				// handle the tap.
				if (this.article.isLastPage()) {
					// 点击时候，翻动的时候，是当前页是最后页
					if(!dispatchClickEvent){
						// 当前点击事件，抛出提示信息息
						EventBus.getDefault().post(
								new OnUserSeeBookEndViewEvent());
					}
					return true;
				} else {
					// 非最后页面，正确处理
					article.paintPage(currcanvas, +0, false);
					article.paintPage(nextcanvas, 1, false);
				}
			}
			doTouchEvent(event);
		}
		
		return false;
	}

	private void handleOtherAnimUpEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		if(handleEventByLockView){
			getLockView().dispatchTouchEvent(event);
			handleEventByLockView = false;
			
			norepaint=false;
			return;
		}
		
		// Any running animation is stopped before this gesture is classified.
		abortAnimation();
		boolean isSingleTouchMode = TangYuanSharedPrefUtils.getInstance()
				.isSingleTouchMode();
		// 点击换页
		if (isClick(x, y)) {
			// 处理页面点击事件
			norepaint=false;
			// 判断点击的区域是否是平台样式
			boolean done = false;
			// Unlike the animation path, a click the content handled on a status-5 chapter is
			// reset to not done, so the tap still turns the page.
			if (article != null) {
				done = article.onClick((int) x, (int) y
						+ article.getCurrentOffsetY());
				if (done == false) {
					done = menu.contains((int) x, (int) y);
					if (done && null != onRectClickCallback) {
						onRectClickCallback.menuRectClick();
						return;
					}
				} else {
					// 判断是不是平台样式
					if (getCurrentChapter() != null
							&& getCurrentChapter().getStatus() == 5) {
						// 平台样式，继续按翻页处理
						done = false;
					} else {
						done = true;
					}
				}

			}
			if (!done) {
				// The left zone goes back, or forward in single-touch mode, and does nothing on
				// the first page; the right zone goes forward; the middle third does nothing.
				if (leftr.contains(x, y)) {// 触点在左侧区域内
					if (isSingleTouchMode) {
						// 如果是单击下一页模式，那么直接下一页
						nextPage(true);
					} else {
						if (!this.article.isFirstPage()) {
							if (null != onRectClickCallback) {
								onRectClickCallback.previousPageRectClick();
							}
							// 非首页，向上翻页
							trunpage(false);
						}
					}
				} else if (rightr.contains(x, y)) {
					nextPage(true);
				}
			}
		}
		// 滑动换页
		else {
			// Only horizontal movement counts: pressed at x=800 and released at x=300 gives
			// dx=-500, a forward turn; a positive dx goes back unless single-touch mode forces
			// forward.
			float dx = x - pressedpoint.x;
			if (dx > 0) {
				// 向右滑，向后翻页
				if (isSingleTouchMode) {
					// 如果是单击下一页模式，那么直接下一页
					nextPage(false);
				} else {
					if (!this.article.isFirstPage()) {
						if (null != onRectClickCallback) {
							onRectClickCallback.previousPageRectClick();
						}
						trunpage(false);
					}
				}
			} else {
				// 向左滑，向前翻页
				nextPage(false);
			}
		}
	}

	/**
	 * A press at (100,100) released at (112,116) is exactly 20 px away and is a click; (113,116)
	 * is about 20.6 px away and is not, and any latched slide rules out a click.
	 */
	private boolean isClick(float x, float y) {
		// 计算第一点和滑动到终点的距离，与MOVE_DISTANCE比较
		// 单击翻页时:Math.hypot(x-pressedpoint.x, y- pressedpoint.y ) <=
		// MOVE_DISTANCE
		// 滑动翻页时:Math.hypot(x-pressedpoint.x, y- pressedpoint.y ) >
		// MOVE_DISTANCE
		boolean click = (Math.hypot(x - pressedpoint.x, y - pressedpoint.y) <= MOVE_DISTANCE)
				&& !slide ? true : false;
		return click;
	}

	private void handleDownEvent(MotionEvent event, int pageAnim) {
		
		// Clears the state of the last gesture before recording the new press point.
		slide = false;
		setpapervar = false;
		dispatchClickEvent = false;
		pressedpoint.x = event.getX();
		pressedpoint.y = event.getY();

		//动画分为2种，书本动画和其它动画两类
		if (pageAnim == 34) {
			// 书本动画
			checkEvent(event);
			abortAnimation();

			// The animation path fixes the curl corner from the press point before feeding DOWN to
			// the animation and cancelling any pending turn.
			calcCornerXY(event.getX(), event.getY());
			doTouchEvent(event);
			canceltrun();
			
			if (getCurrentChapter() != null
					&& getCurrentChapter().getStatus() == 5) {
				// Only chapters with status 5 let the lock view claim the gesture.
				handleEventByLockView=this.getLockView().dispatchTouchEvent(event);
			}

		} else {
			// 平移覆盖
			slidey = 0;
			abortAnimation();
			doTouchEvent(event);
			canceltrun();

			if (getCurrentChapter() != null
					&& getCurrentChapter().getStatus() == 5) {
				handleEventByLockView=this.getLockView().dispatchTouchEvent(event);
			}
		}
	}
	
	
	private void handleMoveEvent(MotionEvent event, int pageAnim) {
		// Leaving the click radius latches slide and takes the gesture away from the lock view.
		if (!isClick(event.getX(), event.getY())) {
			slide = true;
			handleEventByLockView=false;
		}

		// 判断是否真的移动了,只有真正滑动的时候，才翻页
		if (slide == true) {
			if (pageAnim == 34) {
				// 书本效果
				checkEvent(event);

				// The drag proceeds only if a page exists in the drag direction; the first
				// qualifying MOVE paints the canvases once, guarded by setpapervar, and every
				// later MOVE only feeds doTouchEvent.
				if ((isTurnBack() == true) && isFirstPage() == false
						|| (isTurnBack() == false) && isLastPage() == false) {
					if (setpapervar == false) {
						// 第一次，建立Cavas
						this.calcCornerXY(event.getX(), event.getY());
						setpapervar = true;
						article.paintPage(currcanvas, 0, true);

						if (isTurnBack() == true) {
							// 向后翻
							if (null != onRectClickCallback) {
								onRectClickCallback.previousPageRectClick();
							}
							article.paintPage(nextcanvas, -1, false);
						} else {
							// 向前翻
							label: {
								if (this.article.isLastPage()) {
									// 最后页
									break label;
								}
								article.paintPage(nextcanvas, 1, false);
							}
							if (null != onRectClickCallback) {
								onRectClickCallback.nextPageRectClick();
							}
						}
					}
					doTouchEvent(event);
				}
			} else {
				// 非书本动画
				if (null != onRectClickCallback) {
					onRectClickCallback.nextPageRectClick();
				}
				doTouchEvent(event);
			}
		}

	}

	/**
	 * 翻页
	 * @param isNext
	 * @return
	 */
	public boolean trunpage(boolean isNext) {
		// Turns with animation by default.
		return trunpage(isNext, true);
	}
	
	/**
	 * 翻页
	 * @param isNext 是否是下一页
	 * @param isAnim 是否需要动画翻页
	 * @return
	 */
	@Override
	public boolean trunpage(boolean isNext, boolean isAnim) {
		// mIsAnim is stored before the busy check, so a call ignored during an animation still
		// overwrites it.
		mIsAnim = isAnim;
		if (isAnimation()) {
			return true;
		}

		if(null == article){
			return false;
		}
		abortAnimation();

		// The turn starts from a corner: (1,1) going back, or (width-1, height-1) going forward,
		// after adjust; mTouch and mPressed both start there.
		PointF toPoint = new PointF(1, 1);
		if (isNext) {
			toPoint.x = getWidth() - 1;
			toPoint.y = getHeight() - 1;
		}
		toPoint = adjust(toPoint);

		this.mTouch.x = toPoint.x;
		this.mTouch.y = toPoint.y;
		this.mPressed.x = toPoint.x;
		this.mPressed.y = toPoint.y;
		calcCornerXY(toPoint.x, toPoint.y);

		// 是否需要有动画（如果不需要动画支持，我们就不需要下一页，只需要强行刷新当前页即可）
		boolean needAnim = TangYuanSharedPrefUtils.getInstance()
				.getReaderPagerAnim(34) != 33;
		needAnim = needAnim && TangYuanSharedPrefUtils.getInstance().isReadModeOn()==false;
		// 不要求动画翻页时，不使用动画
		if(!mIsAnim) {
		    needAnim = mIsAnim;
		}
		
		if (isNext == true) {
			// Forward on the last page repaints the current page and, with animation, returns
			// without starting it; without animation, startAnimation still runs.
			if (this.article.isLastPage()) {
				// 最后页，看是否需要切换到下一页面
				article.paintPage(currcanvas, 0, true);
				if (needAnim == true) {
					return true;
				}
			} else {
				article.paintPage(currcanvas, 0, true);
				if (needAnim == true) {
					article.paintPage(nextcanvas, 1, false);
				}
			}

			startAnimation(true, mIsAnim);
			postInvalidate();
			Logger.i("PaperView", "刷新View,trunpage()");
			return true;
		} else {
			// Back on the first page with animation returns without painting; without animation,
			// it repaints the current page and still starts the turn.
			if (this.article.isFirstPage()) {
				// 第一页，不能向后翻了
				if (needAnim == true) {
					return true;
				}
				article.paintPage(currcanvas, 0, true);
			} else {
				article.paintPage(currcanvas, 0, true);
				article.paintPage(nextcanvas, -1, false);
			}
			startAnimation(false, mIsAnim);
		}

		postInvalidate();
		Logger.i("postInvalidate", "postInvalidate-8");
		return true;
	}

	private boolean isFirstPage() {
		return this.article.isFirstPage();
	}

	private boolean isLastPage() {
		return this.article.isLastPage();
	}

	@Override
	public void animationFinish(int i) {
		super.animationFinish(i);

		// A forward turn is committed only when the article is not on its last page, and both
		// canvases are then repainted; a backward turn is always committed, and only the current
		// canvas is repainted; readChapter runs in every case.
		if (i>0) {// 向前翻
			if (!this.article.isLastPage()) {
				article.pageTruned(i);
				article.paintPage(currcanvas, 0, true);
				Logger.i("PaperView:requestRepaint", "》》》》》》animationFinish  1");
				article.paintPage(nextcanvas, 0, true);
			}
		} else {

			article.pageTruned(i);
			article.paintPage(currcanvas, 0, true);
			Logger.i("PaperView:requestRepaint", "》》》》》》animationFinish  3");
		}
		
		// 读下一章
		readChapter();
	}
	
	@Override
	public void reloadArticleChapter(int preChapterId, ArrayList<Chapter> chapters) {
		// Reloads the chapter list only when an article is loaded.
		if(null != article){
			article.reloadChapters(preChapterId, chapters);
		}
	}

	/**
	 * EventBus delivers RefreshReadEndPageEvent to this method on the main thread once this object
	 * is registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshEndView(RefreshReadEndPageEvent event) {
	}

}
