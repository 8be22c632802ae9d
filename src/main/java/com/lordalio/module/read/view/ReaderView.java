/*
 * Abstract base view for a reading screen: it holds the current article, the shared tap rectangle
 * and background bitmaps, and the list of chapters already read. Ad cards, the loading message and
 * other views are never attached to a window. They are inflated, measured and laid out to this
 * view's or the article view's bounds, then drawn straight onto the canvas handed in. An ad image
 * arrives through the event bus only while the view is attached, and it triggers a repaint.
 * Subclasses supply page turning, offsets and chapter loading through the abstract methods.
 */
package com.lordalio.module.read.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;


import app.util2.ScreenUtils;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.ixneren.reader.support.FinishedGetAdEvent;
import com.lordalio.config.ReaderConfig;
import com.lordalio.content.db.model.ChapterRead;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.lordalio.module.read.reader.LineBlock;
import com.lordalio.module.read.util.PaintHelper;
import com.belsara.gluepudding.R;
import com.belsara.gluepudding.util.ImageCacheUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 绘制阅读界面的view
 */
public abstract class ReaderView extends View {
	public static final String openningStr = "努力加载中，请稍后";
	/**
	 * Grows by one dot per opening frame and wraps back to a single dot after three.
	 */
	public String loading = "";
	
	public boolean isDrawing;
	public boolean preview;
	public boolean norepaint;
	public Context context;
	/**
	 * Replaced by finishGetAD each time an ad event arrives.
	 */
	public Bitmap bitmap;
	/**
	 * Starts at -1 in every constructor until setBatteryLevel stores a real reading.
	 */
	public int batteryLevel ;
	public Article article;
	public LockView lockView;
	public Activity activity;
	public  View topView;
	public Vector<String> readed ;//阅读过的章节id列表
	public ViewGroup AdView;
	public ViewGroup adView_big;
	public ViewGroup adView_normal;
	public ReadChaptersWatcher readWatcher;//阅读过多个章节的监听
	//背景图
	public Bitmap backgroundBitmap;
	public Bitmap backgroundBitmapH;
	
	//按钮部分
	public interface OnRectClickCallback {
		public abstract void hideMenu();
		
		public abstract void menuRectClick();
		
		public abstract void nextPageRectClick();
		
		public abstract void previousPageRectClick();
	}
	public interface ReadChaptersWatcher {
		public abstract void onReadSomeChapters();
	}
	/**
	 * Tap area, recomputed in onMeasure from the measured size.
	 */
	public Rect menu;
	
	public OnRectClickCallback onRectClickCallback;
	
	/**
	 * Reused by drawBackground, where setScale overwrites any earlier transform before each use.
	 */
	public Matrix matrix;//图片绘制矩阵
	
	public ChapterEndView mChapterEndView;
	
	public ReaderView(Context context, AttributeSet attrs, int defStyle) {		
		super(context, attrs, defStyle);
		this.context = context;
		batteryLevel = -1;
		menu = new Rect();
		readed = new Vector<String>();
		matrix = new Matrix();
	}	
	
	/**
	 * Unlike the other two constructors, this one also runs initBackgroundDrawable once the fields
	 * exist.
	 */
	public ReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		batteryLevel = -1;
		menu = new Rect();
		readed = new Vector<String>();
		matrix = new Matrix();
		this.context = context;
		initBackgroundDrawable();
	}
	
	public ReaderView(Context context) {		
		super(context);
		this.context = context;
		batteryLevel = -1;
		menu = new Rect();
		readed = new Vector<String>();
		matrix = new Matrix();
	}
	
	/**
	 * 广告
	 * 
	 * @param canvas
	 * @param url
	 * @param title
	 * @param content
	 * @param channel
	 * @param displayHeight
	 */
	public void drawAD(Canvas canvas, String url,String title,String content,String channel,int displayHeight) {
		ViewGroup adView;
		// The channel picks which pair of layouts to inflate, and a displayHeight of zero picks
		// the other layout of that pair.
		if("CHANNEL_17WAN".equals(channel)){
			int runId = displayHeight==0?R.layout.alternate_17wan_ad_article_item_datarace:R.layout.alternate_17wan_ad_article_item;
			adView = (ViewGroup) View.inflate(getContext(),runId , null);
		}else{
			int runId = displayHeight==0?R.layout.alternate_ad_article_item_datarace:R.layout.alternate_ad_article_item;
			adView = (ViewGroup) View.inflate(getContext(),runId , null);
		}
		
		// One scene mode value gets a light translucent card with grey text, and every other value
		// gets a dark translucent card with dark text.
		if(!"CHANNEL_17WAN".equals(channel)){
			int colorStyleId = TangYuanSharedPrefUtils.getInstance().getSceneMode(69633);
			if(colorStyleId == 69634){
				adView.findViewById(R.id.ll_ad_backgound).setBackgroundColor(Color.parseColor("#33ffffff"));
				((TextView)adView.findViewById(R.id.tv_ad_content)).setTextColor(Color.parseColor("#808080"));
				((TextView)adView.findViewById(R.id.tv_ad_location)).setTextColor(Color.parseColor("#808080"));
			}else{
				adView.findViewById(R.id.ll_ad_backgound).setBackgroundColor(Color.parseColor("#33000000"));
				((TextView)adView.findViewById(R.id.tv_ad_content)).setTextColor(Color.parseColor("#253039"));
				((TextView)adView.findViewById(R.id.tv_ad_location)).setTextColor(Color.parseColor("#253039"));
			}
		}
		ImageView adImageView = (ImageView) adView.findViewById(R.id.tv_ad_name);
		// Called on channel itself, so channel must not be null.
		if(channel.equals("CHANNEL_GUANGDIANTONG")){
			adImageView.setImageResource(R.drawable.gdt_ad_logo);
		}else if(!"CHANNEL_17WAN".equals(channel)){
			adImageView.setImageResource(R.drawable.ad_logo);
		} 
		Bitmap b = ImageCacheUtil.get(url);
		ImageView img = (ImageView) adView.findViewById(R.id.img);
		img.setImageBitmap(b);
		// For this channel with a positive height, the card is drawn as soon as the image is
		// bound, with no image resizing and no text.
		if ("CHANNEL_17WAN".equals(channel)&&displayHeight>0) {
			adView.measure(View.MeasureSpec.makeMeasureSpec(article.getView().getWidth(),
	                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(article.getView().getHeight(),
	                    View.MeasureSpec.EXACTLY));
			adView.layout(article.getView().getLeft(), article.getView().getTop(), article.getView().getRight(), article.getView().getBottom());
			canvas.save();
					adView.draw(canvas);
			canvas.restore();
			return;
		}
		
		if(displayHeight==0){
			// Keeps the layout height and derives the width from the bitmap's ratio: a 300x100
			// bitmap gives 3.0, so a height of 80 becomes a width of 240.
			double whRatio = b.getWidth()*1.0 / (b.getHeight()*1.0);
			ViewGroup.LayoutParams imgLp = img.getLayoutParams();
			int height = imgLp.height;
			// 保持图片宽高比，按当前高度计算宽度
			imgLp.width = (int)((float)height * (float)whRatio);
			imgLp.height = height;

			img.setLayoutParams(imgLp);
		}else{
			WindowManager manage = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = manage.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int contentWidth = screenWidth-2*16;
			double whRatio = b.getWidth()*1.0 / (b.getHeight()*1.0);
			// The ratio is raised to at least 1.7778, so tall images become letterbox height. On a
			// 1080-wide screen the content width is 1048 and the image width 1036. A 400x300
			// bitmap (1.333) gets height 1036/1.7778 = 582, and a 1000x250 bitmap (4.0) gets 259.
			double ws = whRatio<1.7778?1.7778:whRatio;
			ViewGroup.LayoutParams imgLp = img.getLayoutParams();
			imgLp.height = (int)((contentWidth-12) / ws);
			imgLp.width = contentWidth-12;
			
			img.setLayoutParams(imgLp);
		
		}
				
		// Measuring and laying out are needed because the inflated card has no parent; without
		// them it would draw at zero size.
		adView.
		 measure(View.MeasureSpec.makeMeasureSpec(article.getView().getWidth(),
                 View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(article.getView().getHeight(),
                 View.MeasureSpec.EXACTLY));
		

		adView.layout(article.getView().getLeft(), article.getView().getTop(), article.getView().getRight(), article.getView().getBottom());
		if("CHANNEL_17WAN".equals(channel)){
			// The title needs at least one '#', or ads[1] does not exist. For "A#B#C", "A" is
			// styled 14dp in the highlight colour, "B" 10dp in the hint colour, and "C" becomes
			// the button text.
			String[] ads = title.split("#");
			((TextView) adView.findViewById(R.id.tv_ad_location)).setText(content);
			String ticket = ads[0];
			String str = ads[1];
			SpannableStringBuilder builder = new SpannableStringBuilder(ticket);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(2131100043));
			builder.setSpan(redSpan, 0, ticket.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(14,true);
			builder.setSpan(sizeSpan1, 0, ticket.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(str);
			ForegroundColorSpan greySpan = new ForegroundColorSpan(getResources().getColor(R.color.text_size_hint));
			builder.setSpan(greySpan, ticket.length(),builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(10,true);
			builder.setSpan(sizeSpan2, ticket.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			((TextView) adView.findViewById(R.id.tv_ad_content)).setText(builder);
			if(ads.length>2 && !TextUtils.isEmpty(ads[2])){
				((TextView) adView.findViewById(R.id.btn_go_ad)).setText(ads[2]);
			}
		}else{
			((TextView) adView.findViewById(R.id.tv_ad_content)).setText(title);
			((TextView) adView.findViewById(R.id.tv_ad_location)).setText(content);
		}
		// Save and restore keep any state that drawing the card changes from leaking into the page
		// drawing that follows.
		canvas.save();
		adView.draw(canvas);
		
		canvas.restore();

	}
	
	/**
	 * 图片广告
	 * 
	 * @param canvas
	 * @param imgUrl
	 */
	public void drawADByImg(Canvas canvas, final String imgUrl) {
		// Inflated on first use and reused afterwards. Its background is reset on every call so
		// that a scene mode change shows up.
		if(adView_normal==null){
             adView_normal = (ViewGroup) View.inflate(getContext(),R.layout.adview_normal_28, null);
		}
		
			int colorStyleId = TangYuanSharedPrefUtils.getInstance().getSceneMode(69633);
			if(colorStyleId == 69634){
				adView_normal.findViewById(R.id.ll_ad_backgound).setBackgroundColor(Color.parseColor("#33ffffff"));
			}else{
				adView_normal.findViewById(R.id.ll_ad_backgound).setBackgroundColor(Color.parseColor("#33000000"));
			}
				int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(article.getView().getWidth(),
	                    View.MeasureSpec.EXACTLY);
				int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(article.getView().getHeight(),
	                    View.MeasureSpec.EXACTLY);
				adView_normal.measure(widthMeasureSpec, heightMeasureSpec);
				adView_normal.layout(article.getView().getLeft(), article.getView().getTop(), article.getView().getRight(), article.getView().getBottom());
				
				
				// Measure and layout run before the image is set, and the image is applied as a
				// background drawable rather than as image content.
				adView_normal.findViewById(R.id.img).setBackgroundDrawable(new BitmapDrawable(ImageCacheUtil.get(imgUrl)));
				canvas.save();
				adView_normal.draw(canvas);
				canvas.restore();
	}
	
	
	public void drawBackground(Canvas canvas, int offsetY) {
		// A positive offsetY stretches the source bitmap to this view's size and shifts it down by
		// offsetY. Otherwise the copy prescaled to the screen is drawn at the origin.
		if(backgroundBitmap != null){
			if(offsetY > 0){
				matrix.setScale(getWidth()*1.0f/backgroundBitmap.getWidth(), getHeight()*1.0f/backgroundBitmap.getHeight());
				matrix.postTranslate(0, offsetY);
				canvas.drawBitmap(backgroundBitmap, matrix, PaintHelper.getInstance().getBasePaint() );
			}else
				canvas.drawBitmap(backgroundBitmapH, 0, 0, PaintHelper.getInstance().getBasePaint() );
		}
	}
	/**
	 * Draws a centred loading message with animated dots.
	 */
	public void drawOpening(Canvas canvas) {
		if (Build.VERSION.SDK_INT >= 0)
			canvas.drawColor(ReaderConfig.getInstance().getPageBgColor());
		else{
			drawBackground(canvas,0);
		}
		Paint paint = PaintHelper.getInstance().getContentPaint();
		// Width of one character, used to lift the baseline half a glyph above the point just
		// below the centre.
		float  first_w =paint.measureText("打");
		float openning_w =paint.measureText(openningStr);
		float y = getHeight()/2+paint.getTextSize();
		// Cycles "." -> ".." -> "..." -> "." across frames.
		if(loading.length() == 3){
			loading = ".";
		}else{
			loading += ".";
		}
		canvas.drawText(openningStr+loading, 1.0f*(getWidth()-openning_w)/2, y-first_w/2, paint);
		// Schedules another draw in 500 ms, so the dots keep moving while this message is what
		// gets drawn.
		postInvalidateDelayed(500);
	}
	
	
	/**
	 * Sizes v exactly to this view and lays it out at this view's bounds within its parent. A null
	 * canvas still runs the measure and layout but skips drawing.
	 */
	public void drawView(View v,Canvas canvas) {
		if(v!=null){
			v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), 
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			v.layout(getLeft(), getTop(), getRight(), getBottom());
			if(canvas!=null)v.draw(canvas);
		}
	}
	  // 广告获取完成后保存图片并重绘
	  @Subscribe(threadMode = ThreadMode.MAIN)
	  public void finishGetAD(FinishedGetAdEvent event){
	      // Runs on the main thread. It is delivered only between onAttachedToWindow and
	      // onDetachedFromWindow, where registration happens.
	      bitmap= event.bitmap;
	      requestRepaint("");
	  }

	/**
	 * Recycled bitmaps are set to null so that drawBackground skips drawing rather than using
	 * them.
	 */
	public void freeMemory() {
		if(backgroundBitmap != null){
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if(backgroundBitmapH!= null){
			backgroundBitmapH.recycle();
			backgroundBitmapH = null;
		}
	}
	public Activity getActivity() {
		return activity;
	}
	public Article getArticle() {
		return article;
	}
	
	public int getBatteryLevel() {
		return batteryLevel;
	}
	
	public ChapterEndView getChapterEndView() {
		return mChapterEndView;
	}
	public Chapter getCurrentChapter() {
		return article != null ? article.getCurrentChapter(): null;
	}
	/**
	 * Null when there is no article or no current chapter.
	 */
	public String getCurrentChapterID() {	
		if (article != null) {
			ChapterRead currentChapter = article.getCurrentChapter();
			if(currentChapter!=null)return currentChapter.getChapterId();
		}
		return null;
	}
	
	public LockView getLockView() {
		// Created once on first request and returned from then on.
		if(lockView==null){
			lockView = new LockView(getContext());
		}
		return lockView;
	}
	public Chapter getNextChapter() {
		return article != null ? article.getNextChapter(): null;
	}

	public Chapter getPreviousChapter() {
		return article != null ? article.getPreviousChapter(): null;
	}

	public int getProgress() {
		return article!=null? article.getProgress():0;
	}

	/**
	 * Recycles both previous bitmaps before replacing them. It then picks a drawable by scene mode
	 * and keeps it unscaled, plus a copy scaled by the screen width and height over its size.
	 */
	public void initBackgroundDrawable() {
		if (Build.VERSION.SDK_INT >= 0)
			return;
		if(backgroundBitmap != null){
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if( backgroundBitmapH!= null){
			backgroundBitmapH.recycle();
			backgroundBitmapH= null;
		}
		// Scene mode decides which drawable becomes the background. The scaled copy maps its width
		// and height independently onto the screen size.
		Resources r= getContext().getResources();
		Drawable d = null;
		// 按阅读场景模式选择背景图
		switch (TangYuanSharedPrefUtils.getInstance().getSceneMode(69633)) {
		case 69631:
			d = r.getDrawable(2131230930);
			break;
		case 69632:
			d = r.getDrawable(2131230932);
			break;
		case 69633:
			d = r.getDrawable(2131230936);
			break;
		case 69634:
			d = r.getDrawable(2131230929);
			break;
		case 69635:
			d = r.getDrawable(2131230937);
			break;
		case 69636:
			d = r.getDrawable(2131230931);
			break;
		default:
			d = r.getDrawable(2131230933);
			break;
		}
		backgroundBitmap = AndroidUtils.drawableToBitmap(d);
		float scaleW =(float)ScreenUtils.getScreenWidth(getContext())/backgroundBitmap.getWidth();
		float scaleH =(float)ScreenUtils.getScreenHeight(getContext())/backgroundBitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH);
		backgroundBitmapH = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), matrix, true);
	}

	public boolean isDrawing() {
		return isDrawing;
	}
	public boolean isPreview() {
		return preview;
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Pairs with unregister on detach so that ad events stop reaching a view that has left the
		// window.
		EventBus.getDefault().register(this);
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);			
		int width  = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);			
		// The menu zone is the middle third in width and the top two thirds in height: 1080x1920
		// gives (360, 0, 720, 1280).
		menu.set(width / 3, 0, width * 2 / 3, height * 2 / 3);
		if (article != null)
			article.onSizeChanged(width, height);
	}	

	/**
	 * Records up to three distinct chapter ids. Once three are stored, any chapter not among them
	 * calls the watcher on every call and is not added, so the watcher can fire repeatedly for the
	 * same chapter.
	 */
	public void readChapter() {
		if (article != null) {
			ChapterRead currentChapter = article.getCurrentChapter();
			if (currentChapter != null) {
				String chapterid = currentChapter.getChapterId();
				if (readed.contains(chapterid))
					return;
				if (readed.size() < 3)
					readed.add(chapterid);
				else 
					if (readWatcher != null)
						readWatcher.onReadSomeChapters();
			}			
		}
	}
	
	/**
	 * 重新加载文章
	 */
	public final void reload(boolean repaint, int offsetY) {
		if (article != null)
			article.reload();
	}
	public void requestRepaint(Chapter chapter, LineBlock block, String msg) {				
		// Repaints only if the block overlaps the visible window, edges included. For example,
		// chapterTop 2000, block y 150 and height 300 give the span 2150..2450. With offsetY 2300
		// and viewHeight 1600 the visible range is 2300..3900, so the block repaints.
		synchronized(this) {
			if (chapter != null && block != null && article != null) {
				//如果滚动到此图片块的区域(即此切块在请求时处于屏幕中)就重绘
				int offsetY   = article.getCurrentOffsetY();
				int top       = chapter.getChapterTop()+block.getY();
				int bt = top + block.getHeight();
				
				if (bt >= offsetY && top <= offsetY + article.getViewHeight()) {
					requestRepaint("ReaderView:requestRepaint: "+"重绘图片"+block.toString());
				}
			}
		}
	}
	public void requestRepaint(String msg) {			
		synchronized(this) {				
			// postInvalidate lets callers off the UI thread request a redraw.
			postInvalidate();
		}
	}
	
	public void reloadArticleChapter(int year, ArrayList<Chapter> chapterlist) {	
		
	}

	public void setActivity(Activity activity) {
		this.activity= activity;
	}
	
	/**
	 * Subclasses implement the scrolling, page turning and chapter loading that the shared drawing
	 * code above relies on.
	 */
	public abstract void animateStoped();
	public abstract void articleHeightChanged(int height);
	public abstract void setOffsetY(int offset);
	public abstract void loadNextChapter();
	public abstract boolean trunpage(boolean next,boolean immediately);
	public abstract void loadPreChapter();   
	
	public void setBatteryLevel(int level) {
		this.batteryLevel = level;
	}
	
	public void setBookStartView(View v){
		this.topView = v;
	}
	
	public void jumpChapter(String chapterid, int offset) {
		
	}
	
	public void loadArticle(int count, String footnoteid, ArrayList<Chapter> chapterlist, int batch) {
		
	}
	
	public void onClick(int offsetX, int offsetY) {
		
	}
	public void setChapterEndView(ChapterEndView chapterEndView) {
		this.mChapterEndView = chapterEndView;
	}
	
	public void setNorepaint(boolean norepaint) {
		this.norepaint = norepaint;
	}
	
	public void setOnRectClickCallback(OnRectClickCallback onColorClickCallback) {
		this.onRectClickCallback = onColorClickCallback;
	}
	public void setPreview(boolean preview) {
		this.preview = preview;
	}
	
	/**
	 * 阅读监听回调函数
	 * @param msgObject
	 */
	public void setReadChaptersWatcher(ReadChaptersWatcher msgObject) {
		this.readWatcher = msgObject;
	}
	
}
