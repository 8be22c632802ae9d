/*
 * Turns touches and key presses on the reading page into page turns, vertical scrolling, chapter
 * changes and menu calls, and paints the page with a title band and a progress strip on top. On
 * resize it splits the view into a center menu box and four surrounding strips, and derives the
 * content rectangle handed to the Reader. A press records its point and arms a one-second
 * long-click timer, moves drop the click state once the finger travels far enough, and the release
 * then picks menu, tap turn, drag animation, fling or nothing according to animateType. Drawing
 * and touch paths use reader without a null check, so init(Reader, OtherAction) has to run before
 * them. Vertical scrolling shares touchPoint.y with computeScroll, which feeds scroller offsets to
 * reader.scroll.
 */
package org.telnorix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.util.ExpiredDateUtil;

import org.telnorix.Reader;
import org.telnorix.core.util.ReadArg;
import org.telnorix.data.SharedPreferenceHelper;
import org.telnorix.ui.TextReaderActivity;
import org.telnorix.utils.Font;

/*********************************************************
 * ReaderView主要做两件事，初始化View及将Input事件传给各处理器
 * 
 *********************************************************/
public class ReaderView extends PaperWidget implements View.OnKeyListener, View.OnTouchListener {
	
	/**
	 * Compared against the squared distance in makeSureClick, so 400 means a finger may move up to
	 * 20 pixels and still count as a tap.
	 */
	private static final int MOVE_DISTANCE = 400;//移动阀值
	
	private static final int HANDLER_AUTO_TO_END = -1;
	
	/**
	 * Called when the user taps past the last page and no next chapter exists; the view always
	 * passes true.
	 */
	public interface OnReadEndListener{
		void getReadEnd(boolean isReadEnd);
	}
	
	private OnReadEndListener onReadEndlistener;
	
	protected Reader reader = null;//阅读器

	private Font msgFont;//显示章节信息
	/**
	 * Filled in onSizeChanged; a gesture that starts here opens the menu on release instead of
	 * turning a page.
	 */
	protected RectF centerArea = new RectF();//菜单区域
	private boolean touchOnCenterArea = false;//是否菜单区域
	// 菜单区域外区域,用来实现出入提示
	protected RectF leftr = new RectF();
	protected RectF topr = new RectF();
	protected RectF rightr = new RectF();
	protected RectF bottomr = new RectF();

	/**
	 * Start of the current press; origin for the tap distance test and for the auto-read speed
	 * swipe direction.
	 */
	private final PointF pressedPoint = new PointF();//点下坐标
	/**
	 * Last y already passed to reader.scroll; the scroll starters reset it to 0 because their
	 * scroller also starts at 0, so each step's difference is the distance moved since the
	 * previous frame.
	 */
	private final PointF touchPoint = new PointF();//动态的点坐标
	
	/**
	 * Obtained on the first press and reused; only fed while animateType is 3.
	 */
	private VelocityTracker vTracker = null;//滑动速度
	private boolean isClick = false;//是否在点击状态
	
	/**
	 * Set to true when a tap lands past the last page and no next chapter exists.
	 */
	boolean readEnd = false;
	
	private Font titlePicFont;
	
	/**
	 * View area minus the configured paddings; passed to reader.onSizeChanged as the text layout
	 * area.
	 */
	protected Rect contentRect = new Rect();//内容显示区域
	protected Rect topInfoRect = new Rect();//顶部提示区域
	
	/**
	 * Host callbacks: the onKeyAction result is ignored, and onLongClick returning true cancels
	 * the long-click state.
	 */
	public interface OtherAction {
		boolean onKeyAction();

		boolean onLongClick();

		void onCenterClick();
	}

	private OtherAction otherAction = null;//其他的
	
	/**
	 * Makes the next onDraw repaint background and text through the reader even when a cached
	 * paper was drawn; onDraw clears it again.
	 */
	public boolean forceReview = false;//强制刷新
	
	/**
	 * Set by runnableLongClick once a press lasts one second.
	 */
	private boolean isLongClick = false;//是否长按
	
	public ReaderView(Context context) {
		super(context);
		init();
	}

	public ReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ReaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Registers the view as its own touch and key listener, so onTouch and onKey get every event;
	 * being focusable is what lets key events arrive at all.
	 */
	protected void init() {
		setDrawingCacheEnabled(true);//设置该View的Cache是否保存，保存在内存中
		setFocusable(true);//拥有焦点
		setFocusableInTouchMode(true);//当View中的任何一个组件获取焦点的时候，其父View会得到焦点，这样一来真正获得焦点的组件就接收不到Touch等消息。因此当一个View Group定义android:focusableInTouchMode为true的时候就可以使该组件或者其孩子组件在手机屏幕被触的情况下获得焦点。
		setOnTouchListener(this);//当用户在该View上触发一个Touch事件时所要调用的回调函数。
		setOnKeyListener(this);//重写该函数来监听View内点击的按键。
	}

	/**
	 * Must run before the first draw or touch, since those read reader and otherAction.
	 */
	public void init(Reader reader, OtherAction centerClick) {
		this.reader = reader;
		this.otherAction = centerClick;
	}

	@Override
	public void backgroundChanged(boolean bgUsedImage, String backgroundBitmapName,
			boolean isTiled, int color) {
		// Fonts are rebuilt from the current theme on every background change, so a theme switch
		// also recolors the title text and the title marker.
		super.backgroundChanged(bgUsedImage, backgroundBitmapName, isTiled, color);
		msgFont = new Font(getContext(), reader.readConfigureBean.msgFontSize, reader.readConfigureBean.currentTheme.titleTextColor);
		msgFont.setTypeface(getContext(), reader.readConfigureBean.ttfPath);
		titlePicFont = new Font(getContext(), reader.readConfigureBean.msgFontSize, reader.readConfigureBean.currentTheme.titlePicColor);
	}
	
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Worked example, portrait 1080x1920: len = 360, the box spans x 360..720 and y 180..1740,
		// a tall middle column. Landscape 1920x1080: len = 360, box x 780..1140, y 360..720, a
		// centered square.
		if (w < h) {
			// 主菜单区域 竖屏显示
			float len = Math.min(w, h) / 3.0f;
			centerArea.left = (w - len) / 2;
			centerArea.right = centerArea.left + len;
			centerArea.top = len / 2;
			centerArea.bottom = h - len / 2;
		} else {
			// 主菜单区域 横屏显示
			float len = Math.min(w, h) / 3.0f;
			centerArea.left = (w - len) / 2;
			centerArea.right = centerArea.left + len;
			centerArea.top = (h - len) / 2;
			centerArea.bottom = centerArea.top + len;
		}
		// Left and right strips cover the full height beside the box; the top strip runs from the
		// left edge over the box, the bottom strip from the box to the right edge. Left/top and
		// right/bottom overlap in their corners, but each pair leads to the same action. Without a
		// reader the strips and content area stay empty.
		if(reader != null) {
			int padding = 0;
			leftr.left = padding;
			leftr.top = padding;
			leftr.bottom = getHeight() - padding;
			leftr.right = centerArea.left - padding;
	
			topr.left = leftr.left;
			topr.top = leftr.top;
			topr.bottom = centerArea.top - padding;
			topr.right = centerArea.right;
	
			rightr.left = centerArea.right + padding;
			rightr.right = getWidth() - padding;
			rightr.top = padding;
			rightr.bottom = getHeight() - padding;
	
			bottomr.left = centerArea.left;
			bottomr.top = centerArea.bottom + padding;
			bottomr.right = rightr.right;
			bottomr.bottom = rightr.bottom;
			
			resetContentRect();
		}
	}
	
	/*
	 * resetContentRect();
	 * 重置显示区域
	 */
	public void resetContentRect(){
		// Example: width 1080, height 1920, left and right padding 30, top 80, bottom 40 give
		// topInfoRect (30,0,1050,80) and contentRect (30,80,1050,1880). Fonts are then rebuilt and
		// the reader re-lays out its text for the new area.
		topInfoRect.set(reader.readConfigureBean.leftPadding, 0, mWidth - reader.readConfigureBean.rightPadding, reader.readConfigureBean.topPadding);
		contentRect.set(reader.readConfigureBean.leftPadding, reader.readConfigureBean.topPadding, mWidth - reader.readConfigureBean.rightPadding, mHeight - reader.readConfigureBean.bottomPadding);
		backgroundChanged(reader.readConfigureBean.currentTheme.bgUsedImage,reader.readConfigureBean.currentTheme.bgImageName,reader.readConfigureBean.currentTheme.bgImageTiled,reader.readConfigureBean.currentTheme.bgColor);
		
		//初始化显示区域
		reader.onSizeChanged(contentRect);
	}

	/*
	 * changeTheme();
	 * 改变主题
	 */
	public void changeTheme(){
		if(reader!=null){
			// Reloads the reader's text fonts and paints before the message fonts and background
			// are rebuilt.
			reader.setFontAndPaint();
		}
		backgroundChanged(reader.readConfigureBean.currentTheme.bgUsedImage,reader.readConfigureBean.currentTheme.bgImageName,reader.readConfigureBean.currentTheme.bgImageTiled,reader.readConfigureBean.currentTheme.bgColor);
	}
	
	/*
	 * repaint();
	 * 重画
	 */
	public void repaint() {
		// Dropping the cached papers and setting forceReview makes the next onDraw paint straight
		// from the reader.
		clearAllPaper();
		forceReview = true;
		invalidate();
	}

	public Bitmap getBitmap() {
		// Renders a snapshot of the view's size through the same onDraw path, so it shows the
		// cached paper or a fresh reader paint, whichever onDraw picks.
		Bitmap tempBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tempBitmap);
	
		onDraw(canvas);
		return tempBitmap;
	}

	/**
	 * Set in onDraw once a hardware-accelerated canvas is seen on API 16 or later.
	 */
	private boolean isUseAnimationHandler = false;
	
	
	/*
	 * hasShowMaxToast
	 * 是否显示最大
	 */
	private boolean hasShowMaxToast = false;
	
	/*
	 * hasShowMinToast
	 * 是否显示最小
	 */
	private boolean hasShowMinToast = false;
	
	private int tempAnimation = 0;
	
	@Override
	protected void onDraw(Canvas canvas) {
		// A hardware-accelerated canvas makes the view switch itself to a software layer; on API
		// 16 or later it also enables the animation handler path below.
		if (Build.VERSION.SDK_INT >= 11 && canvas.isHardwareAccelerated()) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			if(android.os.Build.VERSION.SDK_INT >= 16){
				isUseAnimationHandler = true;
			}else{
				isUseAnimationHandler = false;
			}
		}
		
		if(isUseAnimationHandler){
			if (!mScroller.isFinished()) {
				// While the scroller still runs, message 1 is queued on animationHandler with a 50
				// ms delay.
				animationHandler.sendEmptyMessageDelayed(1, 50);
			}
		}
			
		// 绘制文字和背景
		if ((motionEventAction < 0 && !isAutoRead()) || !onPaperDraw(canvas) || forceReview) {
			forceReview = false;
			paintBackground(canvas);
			reader.onDraw(this, canvas, 0);
		}

		// 显示菜单文字
		if (reader.readConfigureBean.showHint) {
			// The hint overlay, title band and progress strip are drawn last so they stay above
			// the page text.
			drawHintFirst(canvas);
		}
		
		drawTopInfo(canvas);
		drawBottomInfo(canvas);
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Fires for every key event, down and up alike, once the hint is gone; returning false
		// leaves the event for other handlers.
		if (!reader.readConfigureBean.showHint && otherAction != null) {
			otherAction.onKeyAction();
		}
		return false;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// While the first-run hint shows, touches only dismiss it: on release or cancel the flag
		// is saved as false and the view redraws.
		if (reader.readConfigureBean.showHint) {       //第一次出现提示文字
			if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				SharedPreferenceHelper.saveShowHint(getContext(), false);
				reader.readConfigureBean.showHint = false;
				invalidate();
			}
		}else if(isAutoRead()){				//阅读模式设为自动阅读
			if (event.getAction() == MotionEvent.ACTION_DOWN) {	//点击下去的时候
				// showSpeedTimes is set to 10 on press and release; a negative value on release
				// ends handling without changing the speed.
				showSpeedTimes = 10;
				pressedPoint.x = x;
				pressedPoint.y = y;
				
				// Speed is reloaded from preferences so each adjustment starts from the saved
				// value.
				autoReadRawSpeed = SharedPreferenceHelper.getAutoReadSpeed(getContext());
				
				invalidate();
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(showSpeedTimes < 0){
					return true;
				}
				showSpeedTimes = 10;
				// A swipe down of more than 15 dp raises the speed by 0.1, capped at 6.0; a swipe
				// up lowers it by 0.1, floored at 0.1; anything shorter returns without saving. At
				// density 3, 15 dp is 45 px, so a press at y 500 released at 560 adds 0.1.
				if(y - pressedPoint.y > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics())){
					autoReadRawSpeed += 0.1;
					if(autoReadRawSpeed > 6.0f){
						autoReadRawSpeed = 6.0f;
					}else{
						hasShowMinToast = false;
					}
				}else if(pressedPoint.y - y > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics())){
					autoReadRawSpeed -= 0.1;
					if(autoReadRawSpeed < 0.1){
						autoReadRawSpeed = 0.1f;
						if(!hasShowMinToast){
							hasShowMinToast = true;
						}
					}else{
						hasShowMaxToast = false;
					}
				}else{
					return true;
				}
				// Only a changed speed reaches this save and redraw.
				SharedPreferenceHelper.saveAutoReadSpeed(getContext(), autoReadRawSpeed);
				invalidate();
			}
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {					//当按下的时候
				if (vTracker == null)
					vTracker = VelocityTracker.obtain();
				pressedPoint.x = x;
				pressedPoint.y = y;
				touchPoint.x = pressedPoint.x;
				touchPoint.y = pressedPoint.y;
				isClick = true;
				isLongClick = false;

				abortAnimation();//停止动画
				invalidate();

				// Long-click timer; it is removed on release unless it already fired, and as soon
				// as movement ends the tap.
				handler.postDelayed(runnableLongClick, 1000);

				// A center press only sets the menu flag; break skips the page-turn setup and
				// animation start below.
				if (centerArea.contains(x, y)) {
					touchOnCenterArea = true;
					break;
				} else if (leftr.contains(x, y) || topr.contains(x, y)) {// 上一页区域
					// The pressed half of the height chooses the top or bottom left corner for
					// calcCornerXY.
					if (y <= mHeight / 2) {//如果小于一半
						calcCornerXY(0, 0);//左上
					} else {
						calcCornerXY(0, mHeight);//左下
					}
					TextReaderActivity activity = (TextReaderActivity) reader.context;
					// mCurrentOrientation is -1 for back, 1 for forward and 0 for no turn. On a
					// chapter's first page, or while the VIP page shows, the press is ignored
					// during loading or the VIP animation; otherwise the previous chapter opens
					// with type 10, or a toast appears when none exists.
					if(reader.isFirstPage() || activity.isVipOnShow()){
						View mJuHua = activity.findViewById(R.id.base_loading);
						if((mJuHua!=null && mJuHua.getVisibility()==View.VISIBLE) || activity.isVipIsAni()) {
							break;
						}
						Chapter c = reader.getPreviousChapter(true);
						if(c == null) {
							mCurrentOrientation = 0;
							Toast.makeText(getContext(), R.string.read_view_is_the_first_page, Toast.LENGTH_SHORT).show();
						} else {
							mCurrentOrientation = 0;
							reOpenFile(c,10);
							break;
						}
					} else {
						mCurrentOrientation = -1;
					}
					
				} else if (rightr.contains(x, y) || bottomr.contains(x, y)) {// 下一页区域
					if (y <= mHeight / 2) {
						calcCornerXY(mWidth, 0);
					} else {
						calcCornerXY(mWidth, mHeight);
					}
					
					// 检查是否为最后一页
					TextReaderActivity activity = (TextReaderActivity) reader.context;
					// Mirrors the previous-page case: the next chapter opens with type 1, and when
					// none exists the end listener is called.
					if (reader.isLastPage() || activity.isVipOnShow()) {
						
						View mJuHua = activity.findViewById(R.id.base_loading);
						if((mJuHua!=null && mJuHua.getVisibility()==View.VISIBLE) || activity.isVipIsAni()) {
							break;
						}
						// With no next chapter the end-of-book listener is called, so
						// setOnReadEndListener must have been given a listener.
						if(reader.hasNextChapter()){
							Chapter c = reader.getNextChapter(true);
							reOpenFile(c,1);
							mCurrentOrientation = 0;
							break;
						}else{
							readEnd= false;
							readEnd = true;
							mCurrentOrientation = 0;
							onReadEndlistener.getReadEnd(true);
						}
					} else {
						mCurrentOrientation = 1;
					}
					
					
				} else {
					// A press outside every zone sets no turn direction.
					mCurrentOrientation = 0;
				}
				// For animateType 1, 2, 4 and 5 the press goes to doTouchEvent, and both pages are
				// rendered from the reader when it asks to draw; for type 3 the velocity tracker
				// restarts with this press.
				if (animateType ==  1 || animateType ==  5|| animateType ==  2 || animateType ==  4) {
					boolean needDraw = doTouchEvent(event);//向paperWidget中的doTouchEvent传递事件
					if (needDraw) {
						drawTwoPaper(reader);
					}
				} else if (animateType == 3) {
					vTracker.clear();
					vTracker.addMovement(event);
				}

				break;
			} 
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				boolean doDraw = true;
				// The release point is tested once more, so a final slide can still turn a tap
				// into a drag; the long-click timer goes as soon as tap status is lost.
				if (isClick) {//确保点击
					makeSureClick(x, y);
					if (!isClick) {
						handler.removeCallbacks(runnableLongClick);
					}
				} else {
					makeSureClick(x, y);
				}
				// 长按
				if (isLongClick) {
					// After a long click the papers are cleared and no page turn or menu happens.
					clearAllPaper();
					noPaperOnDraw();
				} else {
					handler.removeCallbacks(runnableLongClick);
					// 中间区域
					if (touchOnCenterArea) {
						// The menu opens only if the finger stayed within the tap radius.
						if (isClick && otherAction != null) {//点击菜单
							otherAction.onCenterClick();
						}
					}
					// 左右区域(可以滑动翻页)
					else {
						if (animateType ==  1 || animateType ==  5|| animateType ==  2 || animateType ==  4) {
							// A tap calls makeOnClick before the animation starts; when
							// startAnimation returns true, the reader's page data moves in
							// mCurrentOrientation.
							doDraw = doTouchEvent(event);//滑动事件
							if (doDraw) {
								if (isClick) {
									makeOnClick();
								}
								boolean turnNextPageAnimation = startAnimation();
								if (turnNextPageAnimation) {
									resetTurnPageData(mCurrentOrientation);
								} else {
									invalidate();
								}
							} else {//没有画滑动线 
								invalidate();
							}
						} else if (animateType == 3) {
							// Scroll mode: a tap scrolls a whole page, a drag flings with the
							// tracked speed in pixels per second.
							if (isClick) {//假如是点击，则有滑动效果的
								startClickAnimation();
							} else {
								vTracker.computeCurrentVelocity(1000);
								startFlingAnimation((int)vTracker.getYVelocity());
							}
						} else if (animateType == 0) {
							// animateType 0 switches the page at once on a tap and ignores drags.
							if (isClick) {
								resetTurnPageData(mCurrentOrientation);
								invalidate();
							}
						}
					}
				}
				// Per-gesture flags are reset so the next press starts clean.
				touchOnCenterArea = false;
				isClick = false;
				isLongClick = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (isClick) {
					makeSureClick(x, y);
					if (!isClick) {
						handler.removeCallbacks(runnableLongClick);
					}
				} else {
					makeSureClick(x, y);
				}
				if (!isLongClick) {
					// dy is taken from the last consumed point, not the press point.
					float dy = y - touchPoint.y;
					// 左右区域(可以滑动翻页)
					if (!touchOnCenterArea && (animateType ==  1 || animateType ==  5|| animateType ==  2 || animateType ==  4)) {
						doTouchEvent(event);
					}
					// 上下区域（上下争相滚动）
					else if (animateType == 3) {
						vTracker.addMovement(event);
						// Moves of 1 px or less keep adding up, because touchPoint.y is only
						// advanced when a scroll is made.
						if (Math.abs(dy) > 1) {
							reader.scroll(0, dy);
							touchPoint.y = y;
							invalidate();
						}
					}
				}
				break;
			}
			}
		}
		// Always true, so the view keeps getting the rest of the gesture.
		return true;
	}
	
	/**
	 * A paid chapter counts as free when the account is monthly and its expiry is not before the
	 * system time. While the loading indicator shows, only the reader's chapter position is moved:
	 * type 10 calls getNextChapter, other types getPreviousChapter. A paid chapter opens the VIP
	 * page, passing type when that page already shows and 2 otherwise. A free chapter goes to
	 * activity.reOpen, whose result is returned; the other branches return false.
	 */
	public boolean reOpenFile(Chapter c,int type) {
		reader.getFilesize();
		boolean isFree = c.isFree();
		if (!isFree) {
			Account account=ReaderApp.getInstance().getAccountUtil().getAccount();
			if (account!=null&&account.isMonthly()&&account.getExpiredDate()>=ExpiredDateUtil.getSystemTime(reader.context)) {
				isFree=true;
				
			} else {
				isFree=false;
			}
		}
		
		boolean isOpen = false;
		
		TextReaderActivity activity = (TextReaderActivity)reader.context;
		View mJuHua = activity.findViewById(R.id.base_loading);
		if(mJuHua!=null && mJuHua.getVisibility()==View.VISIBLE) {
			if(type==10) {
				reader.getNextChapter(true);
			}else {
				reader.getPreviousChapter(true);
			}
		} else if (!isFree) {
			 
			if (activity.isVipOnShow()) {  
				activity.setVipPage(c, activity.getShelfBook(),type);
			} else {
				activity.setVipPage(c, activity.getShelfBook(),2);  
			}
			
		} else {
		  
			if(!isFree) isOpen = true;
			isOpen = activity.reOpen(c, type, isOpen, TextReaderActivity.ReOpenType.READINGOPEN);
		}
		
		return isOpen;
	}

	/**
	 * Within this view it only posts and removes runnableLongClick.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};	
	
	/**
	 * Needs otherAction to be set; a true result from onLongClick clears the long-click state
	 * again.
	 */
	private final Runnable runnableLongClick = new Runnable() {
		@Override
		public void run() {
			isLongClick = true;
			if (otherAction.onLongClick()) {
				isLongClick = false;
			}
		}
	};

	public void setOnReadEndListener(OnReadEndListener l){
		this.onReadEndlistener = l;
	}
	public void resetTurnPageData(int mCurrentOrientation) {
		// Forwards -1, 0 or 1 so the reader moves back, stays or moves forward.
		reader.resetTurnPageData(mCurrentOrientation);
	}

	public boolean isAutoRead() {
		// animateType 6 marks auto-read mode.
		return animateType ==  6;
	}
	
	
	public boolean isCanAutoRead() {
		// Auto-read is not offered for animateType 3, 5 or 6.
		return !(animateType ==  3 || animateType ==  5|| animateType ==  6);
	}
	
	@Override
	public void computeScroll() {
		// Only when PaperWidget has no page scroll to advance does the vertical scroller drive the
		// reader. Example: currY 120 with touchPoint.y 90 scrolls by 30 and stores 120.
		boolean pageScroll = computePaperScroll();
		if (!pageScroll) {
			if (!mScroller.isFinished()) {
				if (mScroller.computeScrollOffset()) {
					int dy = 0;
					dy = (int) (mScroller.getCurrY() - touchPoint.y);
					reader.scroll(0, dy);
					touchPoint.y = mScroller.getCurrY();
					postInvalidate();
				} 
			}
		}
	}
	
	public void startClickAnimation() {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		
		// Orientation 0 starts nothing. Otherwise one page is line height times lines per page,
		// negative for forward: 40 px by 20 lines scrolls -800 over 1300 ms.
		if (mCurrentOrientation != 0) {
			touchPoint.y = 0;
			int dy = reader.getLineHeight() * reader.getLineOfPage();
			if (mCurrentOrientation == 1) {
				dy *= -1;
			}
			mScroller.startScroll(0, 0, 0, dy, 1300);
			invalidate();
		}
	}
	
	public void startScrollAnimation(int scrollLines){
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
			
		touchPoint.y = 0;
		// Positive scrollLines moves forward by that many lines over 1200 ms; negative moves back.
		int dy = reader.getLineHeight() * scrollLines * -1;
		mScroller.startScroll(0, 0, 0, dy, 1200);
		invalidate();
	}
	
	public void startFlingAnimation(int yVelocity) {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		// Flings slower than 200 px/s either way are ignored; the range of ±100000 leaves the
		// fling practically unbounded.
		if (yVelocity > 200 || yVelocity < -200) {
			touchPoint.y = 0;
			mScroller.fling(0, 0, 0, yVelocity, 0, 0, -100000, 100000);
			invalidate();
		}
	}
	
	/**
	 * 滑动额距离
	 * @param x
	 * @param y
	 */
	private void makeSureClick(float x, float y) {
		// Squared distances avoid a square root; once isClick is false, nothing here sets it back
		// during the gesture.
		if ((x - pressedPoint.x) *  (x - pressedPoint.x)  + (y - pressedPoint.y) * (y - pressedPoint.y) > MOVE_DISTANCE) {
			isClick = false;
		}
	}

	/**
	 * 绘制提示文字
	 * @param canvas
	 */
	private void drawHintFirst(Canvas canvas) {
		int bgColor = 0xCC333333;
		
		Paint paint = new Paint();
		paint.setStrokeCap(Paint.Cap.BUTT);			//设置Paint对象的刷画样式为平直的 
		paint.setAntiAlias(true);					//抗锯齿   
		paint.setStyle(Paint.Style.FILL);			//设置填充样式
		paint.setStrokeWidth(1f);					//设置空心笔宽
		paint.setColor(bgColor);
		
		// Each strip is inset by 10 px for gaps, except the top strip's right edge and the bottom
		// strip's left edge, which stay flush so they meet the side strips.
		RectF leftr2 = new RectF(leftr);
		leftr2.left += 10;
		leftr2.bottom -= 10;
		leftr2.top += 10;
		leftr2.right -= 10;
		
		RectF topr2 = new RectF(topr);
		topr2.left += 10;
		topr2.bottom -= 10;
		topr2.top += 10;
		
		RectF rightr2 = new RectF(rightr);
		rightr2.left += 10;
		rightr2.bottom -= 10;
		rightr2.top += 10;
		rightr2.right -= 10;
		
		RectF bottomr2 = new RectF(bottomr);
		bottomr2.bottom -= 10;
		bottomr2.top += 10;
		bottomr2.right -= 10;

		GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { bgColor, bgColor});
		
		// 绘制背景
		float offset = 10;
		canvas.drawRoundRect(this.centerArea, offset, offset, paint);
		
		drawText(canvas, this.centerArea, R.string.read_view_click_menu);
		
		// 绘制左背景
		setCornerRadii(mDrawable, offset, 0, offset, offset);
		mDrawable.setBounds((int) leftr2.left, (int) leftr2.top, (int) leftr2.right, (int) leftr2.bottom);
		mDrawable.draw(canvas);
		
		canvas.save();
		// Cutting the left strip's area out of the top strip keeps the two translucent fills from
		// stacking where they overlap; the right and bottom strips use the same cut.
		canvas.clipRect(topr2);							// 去除透明部分
		canvas.clipRect(leftr2, Region.Op.DIFFERENCE);	// 裁剪图层
		canvas.drawRoundRect(topr2, 10, 10, paint);
		canvas.restore();

		drawText(canvas, topr2, R.string.read_view_click_read_previous);
		
		// 绘制右背景
		setCornerRadii(mDrawable, offset, offset, offset, 0);
		mDrawable.setBounds((int) rightr2.left, (int) rightr2.top,(int) rightr2.right, (int) rightr2.bottom);
		mDrawable.draw(canvas);
		
		canvas.save();
		canvas.clipRect(bottomr2);
		canvas.clipRect(rightr2, Region.Op.DIFFERENCE);
		canvas.drawRoundRect(bottomr2, 10, 10, paint);
		canvas.restore();
		
		drawText(canvas, bottomr2, R.string.read_view_click_read_next);
	}
	
	private void drawText(Canvas canvas, RectF r, int stringId) {
		String str = getContext().getString(stringId);
		Paint paint = new Paint();
		
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1f);
		paint.setColor(Color.WHITE);
		paint.setTextSize(ReadArg.FONT_MEDIUM_SIZE);
		
		float w = paint.measureText(str);			//计算字符串的宽度
		// The text is centered horizontally; y starts at the top of the centered text line, and
		// adding height minus descent moves it to the baseline. Example: box 100 tall, ascent -30,
		// descent 10: height 40, y = top + 30 + 30 = top + 60.
		float x = (r.left + (r.right - r.left - w) / 2);
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		float fontheight = (float) Math.ceil(fm.descent - fm.ascent);	
		float y = r.top + (r.bottom - r.top - fontheight) / 2;
		
		y += (fontheight - fm.descent);
		
		canvas.drawText(str, x, y, paint);
	}

	private void setCornerRadii(GradientDrawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
		// GradientDrawable wants eight values, an x and y radius for each corner, clockwise from
		// top-left.
		drawable.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });
	}
	private void drawTopInfo(Canvas canvas) {
		
		String name = reader.getTitleName();		//获取当前章节的章节名称

		// The title is drawn 4 units larger, and the configured size is put back at the end.
		msgFont.setSize(getContext(), reader.readConfigureBean.msgFontSize + 4);
											//画布设置区域
		canvas.save();
		// REPLACE drops any earlier clip and limits drawing to the top band.
		canvas.clipRect(topInfoRect, Region.Op.REPLACE);			//topInfoRect是需要绘制的范围

		// Marker runs 10 px from the left padding; text baselines sit at three quarters of the
		// band height.
		int length = topInfoRect.left + 10;	//绘制书签名范围
		Paint p = msgFont.getPaint();
		//绘制分割线
		canvas.drawLine(topInfoRect.left, topInfoRect.bottom, topInfoRect.right, topInfoRect.bottom, p);
		float baseY = p.getFontMetrics().descent - p.getFontMetrics().ascent;

		float lightHeigh = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, reader.context.getResources().getDisplayMetrics());

		// The marker rises from the baseline to one text height above it, less 6 dp.
		canvas.drawRect(topInfoRect.left, topInfoRect.height() * 3 / 4 - baseY + lightHeigh, length, topInfoRect.height() * 3 / 4, this.titlePicFont.getPaint());
		
		String bookName = reader.getFileName();
		float bookNameWidth = msgFont.stringWidth(bookName);
		// Names over 6 characters keep their first 6 and gain "...", then "/" is appended; the
		// width is measured after that so the chapter title follows directly. "ABCDEFGHIJ" becomes
		// "ABCDEF.../".
		if(bookName.length() > 6) {
			bookName= bookName.substring(0, 6) + "...";
		}
		bookName += "/";
		
		bookNameWidth = msgFont.stringWidth(bookName);
		length +=8;
		canvas.drawText(bookName, length, topInfoRect.height() * 3 / 4,msgFont.getPaint());
		length +=  bookNameWidth;
		
		canvas.drawText(name, length, topInfoRect.height() * 3 / 4, msgFont.getPaint());
		
		msgFont.setSize(getContext(), reader.readConfigureBean.msgFontSize);
		canvas.restore();
	}
	
	private void drawBottomInfo(Canvas canvas) {
		
		canvas.save();
		canvas.clipRect(0, mHeight - 3, mWidth, mHeight,
				Region.Op.REPLACE);
		
		// Progress is in hundredths of a percent: 2500 on a 1080 px width fills 270 px.
		int leng = reader.getPercent() * mWidth / 10000;		//阅读进度
		
		//绘制黑色背景区域
		Paint grey = new Paint();
		grey.setColor(Color.parseColor("#000000"));
		canvas.drawRect(leng ,  mHeight - 3, mWidth, mHeight, grey);
		//绘制橙色阅读进行区域
		Paint orange = new Paint();
		orange.setColor(Color.parseColor("#ff3300"));
		canvas.drawRect(0, mHeight - 3,  leng, mHeight, orange);

		// The bookmark icon goes in the top-right corner, with the clip replaced by the icon's
		// bounds.
		if(reader.sholdShowBookMarkPic) {
			Bitmap bp = BitmapFactory.decodeResource(reader.context.getResources(), R.drawable.ic_bookmark);
			int left = mWidth - bp.getWidth();
			int bottom = bp.getHeight();
			canvas.clipRect(left, 0, mWidth, bottom, Region.Op.REPLACE);
			canvas.drawBitmap(bp, left, 0, null);
		}
		canvas.restore();
	}
}
