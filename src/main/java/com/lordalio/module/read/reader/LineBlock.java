/*
 * Represents one laid-out piece of a chapter, such as a text line, a title, an image, an ad slot
 * or an end-of-chapter panel. Each piece carries its own position in chapter coordinates, its
 * size, and the data its type needs. Callers fill it through the setters and then call paint for
 * continuous scrolling or paintPage for paged reading on each frame. Both methods return early for
 * blocks outside the visible window. onClick hit-tests a tap against the same geometry. For the
 * tail panels it rebuilds the panel view off-screen to find the child bounds, then posts EventBus
 * events or records analytics. Image blocks fetch their bitmap asynchronously through Glide when
 * setStr is called, so frames drawn before the load finishes show no picture.
 */
package com.lordalio.module.read.reader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View.MeasureSpec;


import app.analytics.AnalyticsReporter;
import app.util2.DensityUtils;
import app.util2.LogUtil;
import app.util2.PreferenceStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.lordalio.config.ReaderConfig;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.util.PaintHelper;
import com.lordalio.module.read.view.AuthorSayView;
import com.lordalio.module.read.view.ChapterCommentView;
import com.lordalio.module.read.view.ChapterEndView;
import com.lordalio.module.read.view.ReaderView;
import com.lordalio.module.read.view.WriteChapterCommentView;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.model.ADBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class LineBlock implements Serializable {

	public static final long serialVersionUID = 3335167099080488817L;
	public Chapter chapter;
	/**
	 * Only read for IMAGE blocks, where paintPage casts it to RImage to draw the image name. Any
	 * other element type throws there, and the surrounding catch logs it.
	 */
	public RElement element;
	// 类型，是文字还是图片
	public int type;
	/**
	 * Holds the line text for TEXT, TITLE and the tail text types, and the image URL for IMAGE.
	 * For TAIL_AUTHOR_SAY it is passed to AuthorSayView as its second argument.
	 */
	public String str;
	/**
	 * Interleaved x,y pairs for drawPosText, so its length must be twice the number of characters
	 * in str. Every odd index (a y) is overwritten with the baseline on each draw, so only the x
	 * values have to be correct when it is set.
	 */
	public float[] pos;
	public int width;
	public int height;
	/**
	 * Top-left corner in whole-chapter coordinates. paint adds baseLineY to it, and paintPage
	 * additionally subtracts lineBegin to move it onto the current page.
	 */
	public int x, y;
	/**
	 * Stays null until the Glide callback started by setStr assigns it on the main thread.
	 */
	public Bitmap bitmap;
	public ReaderView readerview;
	/**
	 * Right limit for the TEXT highlight rectangle, computed once in the constructor as view width
	 * minus padding. A later change in view width does not update it.
	 */
	public int mRightMax;
	public boolean hasRequestAD;// 是否开始请求广告
	/**
	 * Must be set true elsewhere before paintPage will draw an AD block.
	 */
	public boolean hasDownloadAdImage = false;
	/**
	 * Values for type. paint draws eight of them and ignores AD, TAIL_TITLE and TAIL_AUTHOR, while
	 * paintPage draws all eleven.
	 */
	public final static int IMAGE = 1;
	public final static int TEXT = 2;
	public final static int TITLE = 3;
	public final static int TAIL = 4;
	public final static int AD = 5;   //广告插入
	public final static int TAIL_TITLE = 6;   //章节标题尾部插入
	public final static int TAIL_AUTHOR = 7;  //作者尾部插入
	public final static int TAIL_CHAPTER_COMMENTS = 8;
	public final static int TAIL_AUTHOR_SAY = 9;
	public final static int TAIL_CHAPTER_REWARD = 10;
	public final static int TAIL_WRITE_COMMENT = 11;
	/**
	 * Required for ad taps in onClick, and dereferenced inside paintPage's AD branch.
	 */
	public ADProxy adProxy;//广告代理
	public ADBean mADData;//广告数据
	public String ADImageUrl;
	public boolean hasExposured;//是否已经曝光了
	/**
	 * The first two comments back the two comment rows in onClick. The first comment also supplies
	 * the target for the detail and comment buttons.
	 */
	public ChapterInfo.Chapter.ChapterComment chapterComments;
	public ChapterInfo.Chapter.AuthorInfo mAuthorInfo;
	/**
	 * Data for ChapterEndView. Its chapterId and chapterName are the fallback target of the
	 * comment button when no chapter comment exists.
	 */
	public CountInfoBean mCountInfo;
	/**
	 * When true, paintPage draws a filled rectangle behind a non-empty TEXT line.
	 */
	public boolean isPlaying;

	public LineBlock(ReaderView readerview, Chapter chapter, int type, RElement element) {
		super();
		this.readerview = readerview;
		this.chapter = chapter;
		this.type = type;
		this.element = element;
		// The view width is read at construction time, so a block built before the reader view is
		// laid out gets a width of 0 here.
		this.mRightMax = readerview.getWidth() - ReaderConfig.getInstance().getPadding();
	}

	/**
	 * Downloads synchronously, so it blocks the calling thread; Android rejects network calls on
	 * the main thread. Only the connect phase is bounded, at 6000 ms. Any exception is logged and
	 * yields null, and null is also returned when BitmapFactory cannot decode the stream.
	 */
	public static Bitmap getHttpBitmap(String url) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(6000);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
			Logger.e(e, "");
		}
		return bitmap;
	}

	/**
	 * Takes a tap in the same chapter coordinates as this.x/this.y and returns true when the tap
	 * is consumed. Each tail type is handled only when the block has a position above 0 on both
	 * axes and the tap lies inside it. A tap in a matching block but outside every active child
	 * returns false.
	 */
	public boolean onClick(int x, int y) {
		Rect area;
		Rect endViewArea;
		// The preference value 1 selects the portrait layout, with 2 passed as the default. In
		// portrait the reward hit area is the block itself.
		boolean isPortrait = TangYuanSharedPrefUtils.getInstance().getReaderPageOrientation(2) == 1;
		if (isPortrait) {
			area = new Rect(this.x, this.y, this.x + width, this.y + height);
			endViewArea = area;
		} else {
			area = new Rect(this.x, this.y, this.x + width, this.y + height);
			// In landscape the reward hit area takes its height from the stored preference. With
			// the default 0 the rect is empty, and Rect.contains never matches it.
			endViewArea = new Rect(this.x, this.y, this.x + width, this.y + PreferenceStore.getInstance().getInt("READER_VIEW_END_VIEW_HEIGHT", 0));
		}
		// Ad taps are checked first and are ignored in preview mode. The hit area comes from
		// getAdRect, not from the block's own bounds.
		if (type == AD && !readerview.isPreview() && adProxy != null) {
			Rect adRect = getAdRect();
			if (adRect.contains(x, y)) {
				return adProxy.onClicked(readerview);
			}
		}
		if (type == LineBlock.TAIL_CHAPTER_COMMENTS && this.x > 0 && this.y > 0 && area.contains(x, y)) {
			ChapterCommentView commentView = new ChapterCommentView(readerview.getContext());
			commentView.setData(chapterComments);
			// The panel is rebuilt exactly as paint draws it: exact view width, and a height of at
			// most (1 << 30) - 1, the largest size a MeasureSpec can carry. Laying it out at (0,0)
			// makes the child rects relative to the block's top.
			commentView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());

			Rect viewArea = new Rect();
			commentView.getCommentLayout1().getGlobalVisibleRect(viewArea);
			// Converts the tap to block-relative y to match the view laid out at (0,0). For
			// example, a tap at y=1250 on a block at y=1200 is tested as 50. x is not shifted
			// because the panel starts at the left edge.
			y = y - this.y;
			if (viewArea.contains(x, y)) {
				LogUtil.d("2222", "点章评1");
				// Even when there is no first comment, the tap on this row is still consumed
				// without posting anything.
				if (chapterComments != null && chapterComments.lists != null && chapterComments.lists.size() > 0) {
					Comment comment = chapterComments.lists.get(0);
					org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(2, comment.id, comment.groupId));
				}
				return true;
			}
			// Reuses viewArea and the already shifted y. The second row posts code 3 and needs at
			// least two comments.
			commentView.getCommentLayout2().getGlobalVisibleRect(viewArea);
			if (viewArea.contains(x, y)) {
				LogUtil.d("2222", "点章评2");
				if (chapterComments != null && chapterComments.lists != null && chapterComments.lists.size() > 1) {
					Comment comment = chapterComments.lists.get(1);
					org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(3, comment.id, comment.groupId));
				}
				return true;
			}
			// The "go to comments" button posts code 4 with the first comment's childResourceId
			// and chapterName. It does nothing but consume the tap when the list is empty.
			commentView.getTv_goto_chapter_comment().getGlobalVisibleRect(viewArea);
			if (viewArea.contains(x, y)) {
				LogUtil.d("2222", "去章评详情");
				if (chapterComments != null) {
					List<Comment> commentList = chapterComments.lists;
					if (commentList != null && commentList.size() > 0) {
						Comment comment = commentList.get(0);
						org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(4, comment.childResourceId, comment.chapterName));
					}
				}

				return true;
			}
			return false;
		}
		// Only the author avatar is clickable. performClick fires the listener of the off-screen
		// view built here, not of the view that was drawn.
		if (type == LineBlock.TAIL_AUTHOR_SAY && this.x > 0 && this.y > 0 && area.contains(x, y)) {
			AuthorSayView authorSayView = new AuthorSayView(readerview.getContext());
			authorSayView.setData(mAuthorInfo,str);
			authorSayView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());

			Rect viewArea = new Rect();
			authorSayView.getAuthorAvatarView().getGlobalVisibleRect(viewArea);
			y = y - this.y;
			if (viewArea.contains(x, y)) {
				LogUtil.d("2222","点击了作者头像");
				authorSayView.getAuthorAvatarView().performClick();
				return true;
			}
			return false;
		}
		// The whole write-comment panel is one target: it posts code 7 with no arguments and
		// records a click event.
		if (type == LineBlock.TAIL_WRITE_COMMENT && this.x > 0 && this.y > 0 && area.contains(x, y)) {
			WriteChapterCommentView writeChapterCommentView = new WriteChapterCommentView(readerview.getContext());
			writeChapterCommentView.setData();
			writeChapterCommentView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			writeChapterCommentView.layout(0, 0, writeChapterCommentView.getMeasuredWidth(), writeChapterCommentView.getMeasuredHeight());

			Rect viewArea = new Rect();
			writeChapterCommentView.getGlobalVisibleRect(viewArea);
			y = y - this.y;
			if (viewArea.contains(x, y)) {
				LogUtil.d("2222","点击了写章评");
				org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(7));
				AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("章节末页", "写章评"));
				return true;
			}
			return false;
		}
		// Uses endViewArea rather than area, so in landscape the hit height comes from the
		// preference and not from this block's height.
		if (type == LineBlock.TAIL_CHAPTER_REWARD && this.x > 0 && this.y > 0 && endViewArea.contains(x, y)) {
			ChapterEndView chapterEndView = new ChapterEndView(readerview.getContext());
			chapterEndView.setData(mCountInfo);
			chapterEndView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			chapterEndView.layout(0,0,chapterEndView.getMeasuredWidth(),chapterEndView.getMeasuredHeight());

			Rect viewArea = new Rect();
			chapterEndView.getCl_reward().getGlobalVisibleRect(viewArea);
			y = y - this.y;
			boolean clickReward = viewArea.contains(x, y);
			if (clickReward) {
				LogUtil.d("2222","点打赏" + clickReward);
				org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(6));
				AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("章节底部", "送礼物"));
				return true;
			}
			// Prefers the first comment's chapter as the event target. Without comments it falls
			// back to mCountInfo, which must then be non-null.
			chapterEndView.getCl_comment().getGlobalVisibleRect(viewArea);
			boolean clickComment = viewArea.contains(x, y);
			if (clickComment) {
				LogUtil.d("2222","点评论" + clickComment);
				AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("章节底部", "发章评"));
				if (chapterComments != null) {
					List<Comment> commentList = chapterComments.lists;
					if (commentList != null && commentList.size() > 0) {
						Comment comment = commentList.get(0);
						org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(7, comment.childResourceId, comment.chapterName));
						return true;
					}
				}

				org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(7,mCountInfo.chapterId,mCountInfo.chapterName));
				return true;
			}
			// The recommend button posts code 5 with no arguments.
			chapterEndView.getCl_recommend().getGlobalVisibleRect(viewArea);
			boolean clickRecommend = viewArea.contains(x, y);
			if (clickRecommend) {
				AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("章节底部", "推荐票"));
				LogUtil.d("2222","点推荐" + clickRecommend);
				org.greenrobot.eventbus.EventBus.getDefault().post(new ReaderMainClickContentEvent(5));
				return true;
			}
			return false;
		}
		return false;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getStr() {
		return str;
	}

	/**
	 * type must already be IMAGE when this is called, or no load starts. The Glide request is
	 * posted to the main handler because Glide's into() must run on the main thread. The loaded
	 * bitmap is only stored and the view is not invalidated here, so the image appears on the next
	 * repaint.
	 */
	public void setStr(final String str) {
		this.str = str;
		if (type == IMAGE) {
			ReaderApplication.getMainHandler().post(() -> {
				Glide.with(ReaderApplication.getInstance()).load(str).asBitmap().into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						bitmap = resource;
					}
				});
				SensorsDataAutoTrackHelper.trackTabHost(str);
			});
		}
	}

	public void setPos(float[] pos) {
		this.pos = pos;
	}
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}


	public int getY() {
		return y;
	}

	public void setY(int y)
	{

		this.y = y;
		// Logs y, height and type on every call.
		LogUtil.d("========================>>>> ", String.valueOf(this.y+", "+height+", "+type));

	}
	/**
	 * @synchronized对象 this
	 */
	public synchronized void paint(Canvas canvas, int lineBegin, int baseLineY, int viewHeight) {

		// 判断当前行是否在可视范围内
		if (y + height + baseLineY < lineBegin || y > viewHeight + lineBegin - baseLineY) {
			// Skips the block when its bottom (y + height + baseLineY) lies above lineBegin, or
			// its top lies below lineBegin + viewHeight - baseLineY.
			return;
		}
		// Fills the block with light grey before clipping, so a null or recycled bitmap leaves a
		// grey box. save/restore undoes the clip for later blocks.
		if (type == IMAGE) {
			// 图片加载的位置矫正
			Paint pImg = new Paint(PaintHelper.getInstance().getBasePaint());
			pImg.setColor(Color.LTGRAY);

			canvas.save();
			canvas.drawRect(this.x, this.y + baseLineY, this.x + width, this.y + height + baseLineY, pImg);
			canvas.clipRect(this.x, this.y + baseLineY, this.x + width, this.y + height + baseLineY);
			if (bitmap != null && !bitmap.isRecycled()) {
				try {
					Matrix matrix = new Matrix();
					// Scales each axis independently to fill the block. For example, a 400x300
					// bitmap in an 800x600 block scales by 2.0 on both axes, but the aspect ratio
					// is not kept when the ratios differ.
					float wScale = (this.width * 1.0f) / bitmap.getWidth();
					float hScale = (this.height * 1.0f) / bitmap.getHeight();
					matrix.setScale(wScale, hScale);
					matrix.postTranslate(this.x, this.y + baseLineY);
					canvas.drawBitmap(bitmap, matrix, pImg);
				} catch (Exception e) {
					Logger.e(e, "");
				}
			}
			canvas.restore();
		} else if (type == TEXT) {
			// The baseline is the block's bottom edge. With y=100, height=40 and baseLineY=20,
			// each odd pos entry becomes 160. pos is changed in place and keeps the last baseline
			// written.
			float baseLineY1 = this.y + height + baseLineY;
			for (int i = 0, len = pos.length; i < len; i++) {
				if ((i + 1) % 2 == 0) {
					pos[i] = baseLineY1;
				}
			}
			canvas.drawPosText(str, pos, PaintHelper.getInstance().getContentPaint());
		} else if (type == TITLE) {
			canvas.drawText(str, x, this.y + height + baseLineY, PaintHelper.getInstance().getTitlePaint());
		} else if (type == TAIL_CHAPTER_COMMENTS) {
			// A new panel view is created, measured and laid out on every draw, then drawn with
			// the canvas translated to the block's top.
			ChapterCommentView commentView = new ChapterCommentView(readerview.getContext());
			commentView.setData(chapterComments, true);
			commentView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());

			canvas.save();
			canvas.translate(0, this.y + baseLineY);
			commentView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL_AUTHOR_SAY) {
			AuthorSayView authorSayView = new AuthorSayView(readerview.getContext());
			authorSayView.setData(mAuthorInfo,str);
			authorSayView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());

			canvas.save();
			canvas.translate(0, this.y + baseLineY);
			authorSayView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL_WRITE_COMMENT) {
			WriteChapterCommentView writeChapterCommentView = new WriteChapterCommentView(readerview.getContext());
			writeChapterCommentView.setData();
			writeChapterCommentView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			writeChapterCommentView.layout(0, 0, writeChapterCommentView.getMeasuredWidth(), writeChapterCommentView.getMeasuredHeight());

			canvas.save();
			canvas.translate(0, this.y + baseLineY);
			writeChapterCommentView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL_CHAPTER_REWARD) {
			// Unlike the other panels, this reuses the ChapterEndView cached on the reader view
			// and creates and stores it on first use. Its data is reset on every draw.
			ChapterEndView chapterEndView = readerview.getChapterEndView();
			if (chapterEndView == null) {
				chapterEndView = new ChapterEndView(readerview.getContext());
				readerview.setChapterEndView(chapterEndView);
			}
			chapterEndView.setData(mCountInfo);
			chapterEndView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());

			canvas.save();
			canvas.translate(0, this.y + baseLineY);
			chapterEndView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL)
		{
			
			canvas.drawText(str, x, this.y + height + baseLineY, PaintHelper.getInstance().getContentTailPaint());
		}

	}

	/**
	 * 分页显示，绘制元素
	 */
	public void paintPage(Canvas canvas, int lineBegin, int baseLineY, int vheight) {
		// Uses integer division, so vheight must be non-zero or this throws. For example, chapter
		// height 10000, baseLineY 0, lineBegin 7000 and vheight 1000 give 3000/1000 - 1 = 2, which
		// meets the condition.
		if((chapter.getChapterHeight()+baseLineY-lineBegin)/vheight-1<=2){
			requestAd(chapter.getAdSize());
		}
		// 判断当前行是否在可视范围内
		if (y + height + baseLineY < lineBegin || y > vheight + lineBegin - baseLineY) {
			// Applies the same visibility test as paint; the positions below subtract lineBegin to
			// become page-relative.
			return;
		}
		if (type == IMAGE) {
			// An image whose top is above the page start is not drawn at all. An image split
			// across a page break therefore appears only on the page where its top lies.
			if (y + baseLineY < lineBegin) {
				return;
			}
			// Unlike paint, nothing is drawn here until the bitmap has arrived, not even the grey
			// box.
			if (bitmap != null) {
				Paint pImg = new Paint(PaintHelper.getInstance().getBasePaint());
				pImg.setColor(Color.LTGRAY);
				canvas.save();
				canvas.drawRect(this.x, this.y - lineBegin + baseLineY, this.x + width,
						this.y + height - lineBegin + baseLineY, pImg);
				canvas.clipRect(this.x, this.y - lineBegin + baseLineY, this.x + width,
						this.y + height - lineBegin + baseLineY);
				if (bitmap != null && !bitmap.isRecycled()) {
					try {
						Matrix matrix = new Matrix();
						float wScale = (this.width * 1.0f) / bitmap.getWidth();
						float hScale = (this.height * 1.0f) / bitmap.getHeight();
						matrix.setScale(wScale, hScale);
						matrix.postTranslate(this.x, this.y - lineBegin + baseLineY);
						canvas.drawBitmap(bitmap, matrix, pImg);
						// The image name is drawn 15 px above the image's bottom edge, on top of
						// the picture, after the bitmap is drawn.
						canvas.drawText(((RImage) element).getImageName(), this.x,
								this.y + height - lineBegin + baseLineY - 15.0f, PaintHelper.getInstance().getContentPaint());
					} catch (Exception e) {
						Logger.e(e, "");
					}
				}
				canvas.restore();
			}
		} else if (type == TEXT) {
			// The baseline is the block's bottom edge shifted onto the page by subtracting
			// lineBegin.
			float baseLineY1 = this.y + this.height - lineBegin + baseLineY;
			Paint paint = PaintHelper.getInstance().getContentPaint();
			if(isPlaying && !TextUtils.isEmpty(str)){
				Paint underlinePaint = PaintHelper.getInstance().getContentPaintHasUnderLine();
				float textWidth = paint.measureText(str);
				float textHeight = paint.measureText("啊") + paint.descent();
				float beginX = 0;
				if(str.length() > 2 && str.substring(0, 2).equals("　　")){
					beginX = paint.measureText("啊啊");
				}
				float bottomY = baseLineY1 + paint.descent();
				int length = str.length();
				// The right end is the last character's x (pos[length - 2]) plus that character's
				// width, clamped to mRightMax. pos must therefore be non-empty while isPlaying is
				// true.
				float endX = pos[pos.length - 2] + paint.measureText(str, length-1, length);
				canvas.drawRect(this.x + beginX, bottomY - textHeight, endX > mRightMax  ? mRightMax : endX, bottomY, underlinePaint);
			}
			for (int i = 0, len = pos.length; i < len; i++) {
				if ((i + 1) % 2 == 0) {
					pos[i] = baseLineY1;
				}
			}
			canvas.drawPosText(str, pos, paint);
		} else if (type == TITLE) {
			canvas.drawText(str, this.x, this.y + this.height - lineBegin + baseLineY, PaintHelper.getInstance().getTitlePaint());
		} else if (type == TAIL_CHAPTER_COMMENTS) {
			ChapterCommentView commentView = new ChapterCommentView(readerview.getContext());
			commentView.setData(chapterComments, true);
			commentView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			commentView.layout(0, 0, commentView.getMeasuredWidth(), commentView.getMeasuredHeight());

			canvas.save();
			canvas.translate(0, this.y - lineBegin + baseLineY);
			commentView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL_AUTHOR_SAY) {
			AuthorSayView authorSayView = new AuthorSayView(readerview.getContext());
			authorSayView.setData(mAuthorInfo,str);
			authorSayView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			authorSayView.layout(0, 0, authorSayView.getMeasuredWidth(), authorSayView.getMeasuredHeight());

			canvas.save();
			canvas.translate(0, this.y - lineBegin + baseLineY);
			authorSayView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL_WRITE_COMMENT) {
			WriteChapterCommentView writeChapterCommentView = new WriteChapterCommentView(readerview.getContext());
			writeChapterCommentView.setData();
			writeChapterCommentView.measure(MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
			writeChapterCommentView.layout(0, 0, writeChapterCommentView.getMeasuredWidth(), writeChapterCommentView.getMeasuredHeight());
			canvas.save();
			canvas.translate(0, this.y - lineBegin + baseLineY);
			writeChapterCommentView.draw(canvas);
			canvas.restore();
		} else if (type == LineBlock.TAIL_CHAPTER_REWARD) {
			// A new panel is built per draw and pinned to the page bottom, ignoring y. For
			// example, a page height of 1920 and a panel height of 400 put its top at 1520.
			ChapterEndView chapterEndView = new ChapterEndView(readerview.getContext());
			chapterEndView.setData(mCountInfo);
			int widthSpec = MeasureSpec.makeMeasureSpec(readerview.getWidth(), MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
			int pageHeight = readerview.getArticle().getViewHeight();
			chapterEndView.measure(widthSpec, heightSpec);
			chapterEndView.layout(0, 0, chapterEndView.getMeasuredWidth(), chapterEndView.getMeasuredHeight());
			int h1 = chapterEndView.getMeasuredHeight();
			canvas.save();
			canvas.translate(0, pageHeight-h1);
			chapterEndView.draw(canvas);
			canvas.restore();
		} else if (type == TAIL_TITLE) {

			// Radii are given in top-left, top-right, bottom-right, bottom-left order, so only the
			// top corners are rounded, with radius 10. The box runs from x to page width minus
			// padding and extends one line space below the text.
			float baseLineY1 = this.y + this.height - lineBegin + baseLineY;
			//绘制圆角矩形
			Path path = new Path();
			float[] f = new float[]{
					10, 10,
					10, 10,
					0, 0,
					0, 0};
			int padding = ReaderConfig.getInstance().getPadding();
			int readWidth = readerview.getArticle().getPageWidth();
			Paint paint = PaintHelper.getInstance().getContentTailTitlePaint();
			float textHeight = paint.measureText("啊") + paint.descent();
			float textBottom = paint.descent() + baseLineY1;
			RectF rectF = new RectF(this.x, textBottom - textHeight, readWidth - padding, textBottom + ReaderConfig.getInstance().getLineSpace());
			path.addRoundRect(rectF, f, Path.Direction.CW);

			// The background uses the same underline paint as the TEXT highlight and is drawn
			// before the text so the text stays on top.
			Paint paint1 = PaintHelper.getInstance().getContentPaintHasUnderLine();
			canvas.drawPath(path, paint1);
			canvas.drawText(str, x, baseLineY1, paint);
		}else if(type == TAIL_AUTHOR){
			float baseLineY1 = this.y + this.height - lineBegin + baseLineY;
			//绘制圆角矩形
			Path path = new Path();
			// Only the bottom corners are rounded, and the box extends one line space both above
			// and below the text.
			float[] f = new float[]{
					0, 0,
					0, 0,
					10, 10,
					10, 10};
			int padding = ReaderConfig.getInstance().getPadding();
			int readWidth = readerview.getArticle().getPageWidth();
			Paint paint = PaintHelper.getInstance().getContentTailAuthorPaint();
			float textHeight = paint.measureText("啊") + paint.descent();
			float textBottom = paint.descent() + baseLineY1;
			float lineSpace = ReaderConfig.getInstance().getLineSpace();
			RectF rectF = new RectF(this.x, textBottom - textHeight - lineSpace, readWidth - padding, textBottom + lineSpace);
			path.addRoundRect(rectF, f, Path.Direction.CW);

			Paint paint1 = PaintHelper.getInstance().getContentPaintHasUnderLine();
			canvas.drawPath(path, paint1);
			canvas.drawText(str, x, baseLineY1, paint);
		}else if (type == TAIL)
		{
			float baseLineY1 = this.y + this.height - lineBegin + baseLineY;
			//绘制圆角矩形
			Path path = new Path();
			// All radii are zero, so this box has square corners. Its vertical extent matches the
			// TAIL_TITLE box.
			float[] f = new float[]{
					0, 0,
					0, 0,
					0, 0,
					0, 0};
			int padding = ReaderConfig.getInstance().getPadding();
			int readWidth = readerview.getArticle().getPageWidth();
			Paint paint = PaintHelper.getInstance().getContentTailPaint();
			float textHeight = paint.measureText("啊") + paint.descent();
			float textBottom = paint.descent() + baseLineY1;
			RectF rectF = new RectF(this.x, textBottom - textHeight, readWidth - padding, textBottom + ReaderConfig.getInstance().getLineSpace());

			path.addRoundRect(rectF, f, Path.Direction.CW);

			Paint paint1 = PaintHelper.getInstance().getContentPaintHasUnderLine();
			canvas.drawPath(path, paint1);
			canvas.drawText(str, x, baseLineY1, paint);
		}else if(type == AD){
			// As with images, an ad whose top is above the page start is skipped.
			if (y+baseLineY<lineBegin){
				return;
			}
			try {
				// Exposure is reported on every draw that passes the checks. The 17WAN channel
				// also stores the ad URL as the reader view's tag and passes the ad's own type
				// instead of the configured size.
				if (hasDownloadAdImage && canDrawAD()) {
					if (adProxy.getParamers().channel.equals("CHANNEL_AFP")) {
						adProxy.onExposured(readerview);
						readerview.drawAD(canvas,mADData.img,mADData.title, mADData.subTitle, adProxy.getParamers().channel, adProxy.getParamers().read_adSize);
					} else if (adProxy.getParamers().channel.equals("CHANNEL_17WAN")) {
						adProxy.onExposured(readerview);
						if (mADData.url != null) {
							readerview.setTag(mADData.url);
						}
						readerview.drawAD(canvas, mADData.img, mADData.title, mADData.subTitle, adProxy.getParamers().channel, mADData.type);
					} else {
						adProxy.onExposured(readerview);
						readerview.drawAD(canvas,mADData.img,mADData.title, mADData.subTitle, adProxy.getParamers().channel, adProxy.getParamers().read_adSize);
					}
				}
			} catch (Exception e) {
				Logger.e(e, "");
			}
		}

	}

	private boolean canDrawAD() {
		//该广告的绘制是否超过第一屏
		int pageHeight = readerview.getHeight() == 0 ? ReaderConfig.getInstance().getPageHeight() : readerview.getHeight();
		// Offset of the block within its page. For example, pageHeight 1920 and y 4100 give 260.
		// Adding 76 dp (228 px at density 3) and a bottom bar of 100 gives 588, which is under
		// 1920, so the ad fits.
		int renderHeight = y % pageHeight;// 相对于第一屏的高度
		//加上广告的高度
		return renderHeight + DensityUtils.dp2px(readerview.getContext(), 76.0F) + ReaderConfig.getInstance().getPageBottomBarHeight() <pageHeight;
	}

	private void requestAd(int adSize) {
	}

    /**
     * 得到广告矩形区域
     */
    private Rect getAdRect(){
        //真实高度
        int pageHeight = readerview.getHeight() == 0 ? ReaderConfig.getInstance().getPageHeight() : readerview.getHeight();
        //边距
        int padding = ReaderConfig.getInstance().getPadding();
        // Computes the top inside one page, then moves it to the page containing y. For example,
        // pageHeight 1920, y 4100, bottom bar 100 and 76 dp = 228 give 1920 - 100 - 228 + 3840 =
        // 5432.
        int imageHeight = pageHeight - ReaderConfig.getInstance().getPageBottomBarHeight() - DensityUtils.dp2px(readerview.getContext(), 76.0F) + ((y / pageHeight) * pageHeight);
        if(chapter.getAdSize()==1){
            // For size 1 the ad height is page width / 1.77, so a 1080-wide page gives 610 after
            // truncation.
            int picAdHeight = (int) (ReaderConfig.getInstance().getPageWidth()/1.77);
            imageHeight = pageHeight - ReaderConfig.getInstance().getPageBottomBarHeight() - picAdHeight+ ((y / pageHeight) * pageHeight);
        }
        int right = ReaderConfig.getInstance().getPageWidth() - ReaderConfig.getInstance().getPadding();
        int bottom = pageHeight - ReaderConfig.getInstance().getPageBottomBarHeight()  + ((y / pageHeight) * pageHeight);
        // The rect is inset 30 px on each side within the page padding and ends at the top of the
        // bottom bar of the same page.
        return new Rect(padding+30,imageHeight,right-30,bottom);
    }

    /**
     * 得到去广告的矩形区域
     */
    private Rect getRemoveAdRect(){

        //矩形的L值
        int left = getWidth() - ReaderConfig.getInstance().getPadding() - DensityUtils.dp2px(readerview.getContext(), 80.0F);
        //矩形的top
        int top = ReaderConfig.getInstance().getPageHeight() - ReaderConfig.getInstance().getPageBottomBarHeight() - DensityUtils.dp2px(readerview.getContext(), 76.0F) + ((y / ReaderConfig.getInstance().getPageHeight()) * ReaderConfig.getInstance().getPageHeight());
        if(chapter.getAdSize()==1){
            int picAdHeight = (int) (ReaderConfig.getInstance().getPageWidth()/1.77);
            top = ReaderConfig.getInstance().getPageHeight() - ReaderConfig.getInstance().getPageBottomBarHeight() -picAdHeight + ((y / ReaderConfig.getInstance().getPageHeight()) * ReaderConfig.getInstance().getPageHeight()) -DensityUtils.dp2px(readerview.getContext(), 40);
        }
        //矩形的R值
        int right = ReaderConfig.getInstance().getPageWidth() - ReaderConfig.getInstance().getPadding();
        int bottom = top + DensityUtils.dp2px(readerview.getContext(), 26);

        return new Rect(left,top,right,bottom);
    }

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setAuthorInfo(ChapterInfo.Chapter.AuthorInfo authorInfo) {
		mAuthorInfo = authorInfo;
	}
	public void setChapterComments(ChapterInfo.Chapter.ChapterComment chapterComments) {
		this.chapterComments = chapterComments;
	}

	/**
	 * 章末打赏控件
	 */
	public void setCountInfo(CountInfoBean countInfo) {
		mCountInfo = countInfo;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// Only IMAGE, TEXT, TITLE and TAIL produce text here; every other type returns an empty
		// string.
		if (type == IMAGE) {
			sb.append("图片：[" + this.y + ", " + (this.y + height) + "]: " + str);
		} else if (type == TEXT) {
			sb.append("文字：[" + this.y + ", " + (this.y + height) + "]");
		} else if (type == TITLE) {
			sb.append("标题：[" + this.y + ", " + (this.y + height) + "]");
		} else if (type == TAIL) {
			sb.append("尾部：[" + this.y + ", " + (this.y + height) + "]");
		}
		return sb.toString();
	}

	/**
	 * paintPage reads this flag to decide whether to draw the TEXT highlight.
	 */
	public void setPlaying(boolean playing) {
		isPlaying = playing;
	}
}
