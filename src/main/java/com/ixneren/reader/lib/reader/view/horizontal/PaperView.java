/*
 * A page-turning reader view that draws the article's pages into two off-screen RGB_565 bitmaps,
 * one for the current page and one for the page being revealed, and turns between them by taps,
 * drags or calls to turnPage. Touch events enter at onTouch, which first offers them to the
 * menu-area check and the read-mode check. It then routes down, move and up/cancel to helpers that
 * differ between page mode 34 and every other mode. createBitmaps must succeed before touches act,
 * because onTouch drops events while currentPageCanvas is null; recycleBitmaps undoes it. When a
 * turn's animation ends, endAnimation posts onOffsetChanged, which scrolls the article by one page
 * and repaints. onChapterEvent replaces the article, and invalidateView redraws it on the UI
 * thread unless noRepaint is set.
 */
package com.ixneren.reader.lib.reader.view.horizontal;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.reader.callback.ResolverFactory;
import app.reader.config.AppPrefs;
import app.reader.config2.ReaderManager;
import app.reader.layout.PageLayout;

import com.ixneren.reader.lib.reader.entities.Chapter;

import java.util.ArrayList;

public class PaperView extends PaperWidget implements View.OnTouchListener {
	/**
	 * Set once both page bitmaps and their canvases exist, and cleared by recycleBitmaps; while it
	 * is false, jumpToOffset builds the bitmaps from the view's current size.
	 */
	public boolean bitmapsReady = false;
	/**
	 * A touch stays a tap while its straight-line distance from the down point is at most this
	 * many pixels; e.g. moving 12 px across and 16 px down gives exactly 20, which still counts as
	 * a tap.
	 */
	public static final int MAX_CLICK_DISTANCE = 20;
	/**
	 * Becomes true on the first event outside the tap range and stays true until the next down, so
	 * isInClickRange returns false for the rest of that gesture.
	 */
	public boolean touchMoved = false;
	public boolean animateTurn;
	/**
	 * Records whether the article took the tap on up in mode 34; at the last page, a tap it took
	 * does not complete onReady.
	 */
	public boolean hasLink;
	public int touchMode;
	/**
	 * In mode 34, marks that this gesture has committed to a turn, so the neighbouring page is
	 * drawn only once per gesture.
	 */
	public boolean flipping = false;

	public PaperView(Context context) {
		super(context);
		bindTouchListener();
	}

	public PaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindTouchListener();
	}

	public PaperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bindTouchListener();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// ready stays true after drawing only while the loading state is shown, that is, while
		// article is null.
		ready = true;
		super.onDraw(canvas);
		if (article == null) {
			drawLoading(canvas);
		} else {
			ready = false;
		}
	}

	public void bindTouchListener() {
		setOnTouchListener(this);
	}

	/**
	 * Rebuilds both page bitmaps at the new size; a zero width or height returns before anything
	 * changes. The old bitmaps are recycled and dropped before allocating, so their memory can be
	 * reclaimed first. If either new bitmap fails, the canvases stay null and bitmapsReady keeps
	 * its previous value.
	 */
	public void createBitmaps(int newWidth, int newHeight) {
		if (newWidth * newHeight == 0)
			return;
		setViewSize(newWidth, newHeight);

		if (currentBitmap2 != null && !currentBitmap2.isRecycled()) {
			currentBitmap2.recycle();
		}
		currentBitmap2 = null;
		currentPageCanvas = null;

		if (nextBitmap2 != null && !nextBitmap2.isRecycled()) {
			nextBitmap2.recycle();
		}
		nextBitmap2 = null;
		nextPageCanvas = null;
		System.gc();
        
		currentBitmap2 = createPageBitmap(newWidth, newHeight);
		nextBitmap2 = createPageBitmap(newWidth, newHeight);

		if (currentBitmap2 != null && nextBitmap2 != null) {
			currentPageCanvas = new Canvas(currentBitmap2);
			nextPageCanvas = new Canvas(nextBitmap2);
			// The tap zones are the left and right thirds of the view, taken from getWidth and
			// getHeight rather than the arguments; e.g. a 1080-wide view gives left 0..360 and
			// right 720..1080, and a tap in the middle third turns nothing.
			leftClickRect.left = 0;
			leftClickRect.top = 0;
			leftClickRect.bottom = getHeight();
			leftClickRect.right = getWidth() / 3;

			rightClickRect.left = getWidth() * 2 / 3;
			rightClickRect.right = getWidth();
			rightClickRect.top = 0;
			rightClickRect.bottom = getHeight();

			bitmapsReady = true;
		}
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
	public void jumpToOffset(int nScrolled) {
		if (!bitmapsReady)
			createBitmaps(getWidth(), getHeight());
		else {
			int h = getHeight();
		}
	}

	public RectF leftClickRect = new RectF();
	public RectF rightClickRect = new RectF();

	/**
	 * A positive offset scrolls and repaints only when the article is not at the bottom, and it
	 * refreshes both canvases. A zero or negative offset always scrolls and redraws only the
	 * current canvas. A repaint is posted in every case.
	 */
	public void onOffsetChanged(int offset) {
		if (offset > 0) {
			if (!(article.isAtBottom())) {
				article.scrollByPage(offset);
				article.drawPage(currentPageCanvas, 0, true);
				article.drawContent(nextPageCanvas, 0, true, true);
			}
		} else {
			article.scrollByPage(offset);
			article.drawContent(currentPageCanvas, 0, true, true);
		}
		postInvalidate();
	}

	/**
	 * The turn's animation ended (on the timer's thread too): the page moves by one, -1 back and
	 * 1 on, on the UI thread.
	 */
	@Override
	public void endAnimation(int direction) {
		super.endAnimation(direction);
		post(() -> onOffsetChanged(direction));
	}

	/**
	 * Canvases over currentBitmap2 and nextBitmap2; they are null until createBitmaps succeeds and
	 * again after recycleBitmaps.
	 */
	public Canvas currentPageCanvas, nextPageCanvas;

	// tries up to three times, collecting garbage between attempts
	private Bitmap createPageBitmap(int width, int height) {
		Bitmap bm = null;
		// RGB_565 takes two bytes per pixel, so a 1080x1920 page needs about 4 MB. An
		// OutOfMemoryError is caught and retried after a GC, and null comes back after the third
		// failure.
		for (int index = 0; index < 3; index++) {
			try {
				bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				if (bm != null && !bm.isRecycled()) {
					return bm;
				}
				System.gc();
			} catch (OutOfMemoryError e) {
				System.gc();
			}
		}
		return null;
	}

	public boolean turnPage(boolean isNextPage) {
		return turnPage(isNextPage, true);
	}

	@Override
	public boolean turnPage(boolean isNextPage, boolean animated) {
		animateTurn = animated;
		if (isScrolling()) {
			return true;
		}
		if (article == null)
			return false;
		finishAnimation();
		PointF p = new PointF(1, 1);
		if (isNextPage) {
			p.x = getWidth() - 1;
			p.y = getHeight() - 1;
		}
		p = clampPoint(p);
		dragOrigin.x = p.x;
		dragOrigin.y = p.y;
		touchPoint2.x = p.x;
		touchPoint2.y = p.y;

		setCorner(p.x, p.y);
		boolean isCurrentPageFinished;
		// isCurrentPageFinished is true only for an animated turn when the page mode is not 33 and
		// read mode is off. In that case a turn past the last page, or before the first, stops
		// without starting.
		if (AppPrefs.getInstance().getReaderPagerAnim(34) != 33
                && !AppPrefs.getInstance().isReadModeOn()) {
			isCurrentPageFinished = true;
		} else {
			isCurrentPageFinished = false;
		}

		if (!animated)
			isCurrentPageFinished = false;
		// At the bottom, only the current page is redrawn; unless stopped above, the turn still
		// starts with the next canvas left as it was. Otherwise current content is drawn and page
		// +1 goes into the next canvas.
		if (isNextPage) {
			if (article.isAtBottom()) {
				article.drawPage(currentPageCanvas, 0, true);
				if (isCurrentPageFinished) {
					return true;
				}
			} else {
				article.drawContent(currentPageCanvas, 0, true, true);
				article.drawPage(nextPageCanvas, 1, false);
			}
			startPageTurn(true, animated);
			postInvalidate();
			return true;
		} else {
			// Going back mirrors the forward case: at the top the turn may stop, otherwise page -1
			// is drawn into the next canvas.
			if (article.isAtTop()) {
				if (isCurrentPageFinished) {
					return true;
				} else {
					article.drawPage(currentPageCanvas, 0, true);
				}
			} else {
				article.drawContent(currentPageCanvas, 0, true, true);
				article.drawPage(nextPageCanvas, -1, false);
			}
			startPageTurn(false, animated);
			postInvalidate();
			return true;
		}
	}

	private void logUnused(String text) {
	}

	private void logPageState(String text, int position) {
        new StringBuffer()
                .append(text)
                .append(" -->")
                .append(" dir: ").append(position)
                .append(" lastpage: ").append(isLastPage())
                .append(" firstpage: ").append(isFirstPage());
	}

	private boolean isLastPage() {
		return article.isAtBottom();
	}

	private boolean isFirstPage() {
		return article.isAtTop();
	}

	/**
	 * Measures from touchPoint, which is recorded on down; once touchMoved is set, every later
	 * call returns false.
	 */
	private boolean isInClickRange(float x, float y) {
		final double distance = Math.hypot(x - touchPoint.x,
				y - touchPoint.y);
		return !touchMoved && distance <= MAX_CLICK_DISTANCE;
	}

	/**
	 * When article.noSlide is false, this consumes every event and no page turn runs. On up, a
	 * chapter with load state 4 reports a chapter change if its boxRect was hit and a menu click
	 * otherwise. Other chapters report the menu click only when the up lands inside touchArea. It
	 * returns false when noSlide is set, leaving the event to the turning logic.
	 */
	private boolean handleMenuTouch(MotionEvent event) {
		float x;
		float y;
		if (!article.noSlide) {
			if (article.getCurrentChapter().getLoadState() == 4
                    && event.getAction() == MotionEvent.ACTION_UP) {
				if (article.getCurrentChapter().boxRect != null
						&& article.getCurrentChapter().boxRect.contains(
                        event.getX(), event.getY())) {
					article.getPageListener().onChapterChanged(article.getCurrentChapter(),
							null, 0);
				} else {
					if (rectClickCallback != null)
						rectClickCallback.menuRectClick();
				}
			} else {
				x = event.getX();
				y = event.getY();
				if ((event.getAction() == MotionEvent.ACTION_UP) && touchArea.contains((int)x,(int)y)) {
					if (rectClickCallback != null) {
						rectClickCallback.menuRectClick();
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * With read mode on, each event of a gesture, not only the up, calls menuRectClick and is
	 * consumed.
	 */
	private boolean handleLockedTouch() {
		if (AppPrefs.getInstance().isReadModeOn()) {
			if (this.rectClickCallback != null) {
				this.rectClickCallback.menuRectClick();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when the lock view took this gesture's down event (chapter load state 5). A move
	 * outside the tap range clears it, and the up goes to the lock view only while it is still
	 * set.
	 */
	public boolean lockViewConsumed;

	/**
	 * Records the down point for tap tests and resets the per-gesture flags. Both branches stop
	 * any animation, pass the event to the turning logic and rebind the two page bitmaps; mode 34
	 * also updates the drag state and puts the corner under the finger.
	 */
	private void handleTouchDownEvent(MotionEvent event, int pageMode) {
		touchMoved = false;
		flipping = false;
		hasLink = false;
		touchPoint.x = event.getX();
		touchPoint.y = event.getY();
		if (pageMode == 34) {
			updateDragState(event);
			finishAnimation();
			setCorner(event.getX(), event.getY());
			handleTouch(event);
			setBitmaps(currentBitmap2, nextBitmap2);
			if (getCurrentChapter() != null) {
				if (getCurrentChapter().getLoadState() == 5) {
					lockViewConsumed = getLockView().dispatchTouchEvent(event);
				}
			}
		} else {
			touchMode = 0;
			finishAnimation();
			handleTouch(event);
			setBitmaps(currentBitmap2, nextBitmap2);
			if (getCurrentChapter() != null) {
				if (getCurrentChapter().getLoadState() == 5) {
					lockViewConsumed = getLockView().dispatchTouchEvent(event);
				}
			}
		}
	}

	/**
	 * In mode 34, a drag turns only when there is a page to go to. When isForwardTurn() is true
	 * and this is not the first page, it reports a previous-page click and draws page -1.
	 * Otherwise, when this is not the last page, it draws page +1 and reports a next-page click.
	 * These draws happen once, on the first moving event. Other modes report a next-page click on
	 * every moving event.
	 */
	private void handleTouchMoveEvent(MotionEvent event, int pageMode) {
		if (!isInClickRange(event.getX(), event.getY())) {
			touchMoved = true;
			lockViewConsumed = false;
		}
		if (touchMoved) {
			if (pageMode == 34) {
				updateDragState(event);
				if ((isForwardTurn() && !isFirstPage())
						|| (!isForwardTurn() && !isLastPage())) {
					if (!flipping) {
						setCorner(event.getX(), event.getY());
						flipping = true;
						article.drawPage(currentPageCanvas, 0, true);
						if (isForwardTurn()) {
							if (rectClickCallback != null)
								rectClickCallback.previousPageRectClick();
							article.drawPage(nextPageCanvas, -1, false);
						} else {
							if (!article.isAtBottom()) {
								article.drawPage(nextPageCanvas, 1, false);
							}
							if (rectClickCallback != null)
								rectClickCallback.nextPageRectClick();
						}
					}
					handleTouch(event);
				}
			} else {
				if (rectClickCallback != null)
					rectClickCallback.nextPageRectClick();
				handleTouch(event);
			}
		}
	}

	/**
	 * A tap goes first to the lock view if it took the down, then to the article's hit test with y
	 * shifted by the scroll position, then to the menu area. Only an unhandled tap turns: the left
	 * third goes back (forward in single-touch mode) and the right third goes forward. A swipe
	 * goes back when the finger ends right of its down point; e.g. down at x=500 and up at x=620
	 * gives +120 and goes back.
	 */
	private void handleTouchUpNoFlip(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (lockViewConsumed) {
			getLockView().dispatchTouchEvent(event);
			lockViewConsumed = false;
			noRepaint = false;
		} else {
			finishAnimation();
			boolean isSingleTouchMode = AppPrefs.getInstance().isSingleTouchMode();
			if (isInClickRange(x, y)) {
				noRepaint = false;
				// true when the tap was taken by the page content or the menu area
				boolean handled;
				if (article != null) {
					int touchX = (int) x;
					int touchY = (int) y;
					if (!article.handleTouch(touchX, article.getScrollPosition() + touchY)) {
						if (!touchArea.contains(touchX, touchY)) {
							handled = false;
						} else {
							if (rectClickCallback != null) {
								rectClickCallback.menuRectClick();
								return;
							}
							handled = true;
						}
					} else {
						handled = true;
					}
				} else {
					handled = false;
				}
				if (!handled) {
					if (leftClickRect.contains(x, y)) {
						if (isSingleTouchMode) {
							turnToNextPageOnClick(true);
						} else {
							if (!article.isAtTop()) {
								if (rectClickCallback != null)
									rectClickCallback.previousPageRectClick();
								turnPage(false); 
							}
						}
					} else if (rightClickRect.contains(x, y)) {
						// 右侧点击，下一页
						turnToNextPageOnClick(true);
					}
				}
			} else {
				if ((x - touchPoint.x) > 0) {
					if (isSingleTouchMode) {
						turnToNextPageOnClick(false);
					} else {
						if (!article.isAtTop()) {
							if (rectClickCallback != null)
								rectClickCallback.previousPageRectClick();
							turnPage(false); 
						}
					}
				} else {
					// 下一页
					turnToNextPageOnClick(false);
				}
			}
		}
	}

	/**
	 * Reports a next-page click and turns forward with animation. When isCheckCurrentPage is set
	 * and the article is already at the bottom, the reader config's onReady is completed before
	 * the turn.
	 */
	private void turnToNextPageOnClick(boolean isCheckCurrentPage) {
		if (rectClickCallback != null) {
			rectClickCallback.nextPageRectClick();
		}
		if (isCheckCurrentPage) {
			if (article.isAtBottom()) {
				ReaderManager.requireInstance().getReaderConfig().getOnReady()
                        .complete();
			}
		}
		turnPage(true);
	}

	/**
	 * Returns true only when it stops early: a menu tap, the end of the book, or no earlier page;
	 * onTouch returns true either way.
	 */
	private boolean handleTouchUpFlip(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		updateDragState(event);
		if (lockViewConsumed) {
			getLockView().dispatchTouchEvent(event);
			postInvalidate();
			lockViewConsumed = false;
			noRepaint = false;
		} else {
			if (isInClickRange(x, y)) {
				if (!flipping) {
					noRepaint = false;
					// true when the tap was taken by the page content or the menu area
					boolean handled;
					if (article != null) {
						int touchX = (int) x;
						int touchY = (int) y;
						// hasLink keeps the article's answer for the last-page check further down.
						if (!(hasLink = article.handleTouch(touchX, article.getScrollPosition() + touchY))) {
							if (!touchArea.contains(touchX, touchY)) {
								handled = false;
							} else {
								if (rectClickCallback != null) {
									rectClickCallback.menuRectClick();
									return true;
								}
								handled = true;
							}
						} else {
							handled = true;
						}
					} else {
						handled = false;
					}
					// At the last page in the non-forward direction, the tap counts as handled and
					// sets flipping, so the block below reaches the end-of-book branch instead of
					// setting a new corner.
					if (!(isForwardTurn()) && article.isAtBottom()) {
						flipping = true;
						handled = true;
					}
					// A tap nothing else took starts a turn from the tap point, as a drag would.
					if (!handled) {
						setCorner(event.getX(), event.getY());
						dragOrigin.x = x;
						dragOrigin.y = y;
						dragOrigin = clampPoint(dragOrigin);
						flipping = true;
					}
				}
			} else if (!flipping && !(isForwardTurn()) && article.isAtBottom()) {
				ReaderManager.requireInstance().getReaderConfig().getOnReady()
						.complete();
				return true;
			}

			if (flipping) {
				if ((isForwardTurn())) {
					if (rectClickCallback != null)
						rectClickCallback.previousPageRectClick();
					if (article.isAtTop()) {
						return true;
					}
					article.drawPage(currentPageCanvas, 0, true);
					article.drawContent(nextPageCanvas, -1, false, true);

				} else {
					if (rectClickCallback != null)
						rectClickCallback.nextPageRectClick();
					// 如果已经是最后一页了
					if (article.isAtBottom()) {
						if (!hasLink) {
							ReaderManager.requireInstance().getReaderConfig().getOnReady()
									.complete();
						}
						return true;
					} else {
						article.drawPage(currentPageCanvas, 0, false);
						article.drawContent(nextPageCanvas, 1, false, true);
					}
				}
				handleTouch(event);
			}
		}
		return false;
	}

	/**
	 * Events are dropped with false until the current canvas and an article exist. While a chapter
	 * is loading, a down ends the gesture through onTouchUp. After a long press fires, the rest of
	 * the gesture is swallowed; a move that leaves the tap range cancels the pending long press.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		logDebug("onTouch: " + event.getAction());

		if (currentPageCanvas == null || article == null)
			return false;
		if (handleMenuTouch(event)) {
			return true;
		}
		if (handleLockedTouch()) {
			return true;
		}

		// Read on every event with 34 as the default, so a settings change takes effect
		// mid-session.
		int pageMode = AppPrefs.getInstance().getReaderPagerAnim(34);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (hasLoadingChapter()) {
				onTouchUp();
				return true;
			} else {
				longPressed = false;
				scheduleLongPress();
				handleTouchDownEvent(event, pageMode);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (longPressed)
				return true;

			handleTouchMoveEvent(event, pageMode);

			if (touchMoved) {
				cancelLongPress();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (longPressed) {
				noRepaint = false;
				return true;
			}
			cancelLongPress();
			if (pageMode == 34) {
				if (handleTouchUpFlip(event)) {
					return true;
				}
			} else {
				handleTouchUpNoFlip(event);
			}
		}
		return true;
	}

	@Override
	public void recycleBitmaps() {
		super.recycleBitmaps();
		if (currentBitmap2 != null && !currentBitmap2.isRecycled()) {
			currentBitmap2.recycle();
		}
		currentBitmap2 = null;
		if (nextBitmap2 != null && !nextBitmap2.isRecycled()) {
			nextBitmap2.recycle();
		}
		nextBitmap2 = null;
		currentPageCanvas = null;
		nextPageCanvas = null;
		bitmapsReady = false;
	}

	@Override
	public void updateLayout() {
		if (currentPageCanvas != null && nextPageCanvas != null) {
			article.drawContent(currentPageCanvas, 0, true, true);
			article.drawPage(nextPageCanvas, 0, false);
			this.postInvalidate();
		}
	}

	@Override
	public void jumpToChapter(String chapterId, int fontHeight) {
		// TextUtils.isEmpty covers both null and empty ids; either case, or having no article yet,
		// shows a short failure toast and jumps nowhere.
		if ((TextUtils.isEmpty(chapterId)) || (article == null)) {
			Toast.makeText(this.getContext(), "跳转失败!", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		article.jumpToChapter(chapterId);
	}

	@Override
	public void setOffsetY(int scrollY) {
		// Requires an article; the redraw goes through invalidateView, so noRepaint can suppress
		// it.
		this.article.setScrollPosition(scrollY);
		this.invalidateView("PaperView:setOffsetY() ->" + scrollY);
	}

	@Override
	public void onChaptersChanged(int type, ArrayList<Chapter> chapters) {
		if (this.article != null) {
			this.article.updateChapters(type, chapters);
		}
	}

	@Override
	public void onChapterEvent(int action, String chapterId,
			ArrayList<Chapter> chapters, int chapterListFlag,
			@NonNull ResolverFactory resolverFactory) {
		// The listener is built for this same layout and attached before layoutFrom runs, so
		// layout already has a listener to report to.
		PageLayout tmp = new PageLayout(this, action, chapters);
        this.article = tmp;
		tmp.setPageListener(resolverFactory.createResolver(tmp));
        this.article.layoutFrom(chapterId, chapterListFlag);
	}

	@Override
	public void invalidateView(String param) {
		// noRepaint, which the tap and lock-view paths clear, suppresses every redraw while it is
		// set.
		if (noRepaint)
			return;
		// A chapter loader's thread redraws on the UI thread, as drawing binds the paywall, which
		// stands in the window.
		if (Looper.myLooper() != Looper.getMainLooper())
			post(this::updateLayout);
		else
			this.updateLayout();
	}

	@Override
	public void resetToNextChapter() {
        // Both chapter resets do nothing until an article exists.
        if (article != null) {
            article.resetToNextChapter();
        }
	}

	@Override
	public void resetToPrevChapter() {
        if (article != null) {
            article.resetToPrevChapter();
        }
	}
}
