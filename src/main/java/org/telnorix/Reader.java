/*
 * Abstract base for rendering one book's pages. It holds the host activity, file path, book name,
 * view size, reading configuration and a Font built from that configuration. Subclasses supply
 * paging, jumps, chapter navigation, bookmarks, saving state and drawing. createUnderlineImage
 * builds a dashed-line bitmap as wide as the view, and destory releases it. Hooks such as
 * getContentRect, getCurrentOnShowText, scroll, setClickPoint and the line metrics return empty
 * defaults for subclasses to override.
 */
package org.telnorix;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.ixneren.readerapi.entity.Chapter;

import org.telnorix.bean.ReadConfigureBean;
import org.telnorix.bean.TextLineBean;
import org.telnorix.utils.Font;
import org.telnorix.utils.GUtility;
import org.telnorix.utils.StringUtil;

public abstract class Reader {
	public Activity context;

	protected String fullPath = null;
	protected String bookName = null;

	protected int mHeight;
	protected int mWidth;

	public String errorMsg = null;
	/**
	 * Stays -1 until a subclass sets it; getFilesize widens it to long.
	 */
	protected int fileSize = -1;
	protected Rect contentRect;// 绘制主要文章信息的矩形
	public int descent;// 用于计算行间距和文字基线之间的位移，在绘制每一行时用到
	protected Rect rawContentRect;// 整个UI的绘制区域，无论文章内容显示多少行，这个区域永远不变
	public Font textFont;
	protected Bitmap dotLine = null;
	protected Rect backgroundRect = null;
	protected Rect canvasRect = null;
	protected String titleName;
	protected int underlineHight = 1;

	public ReadConfigureBean readConfigureBean = null;

	public Reader(Activity context, String fullPath, String bookName,
			ReadConfigureBean readConfigureBean) {
		this.fullPath = fullPath;
		this.bookName = bookName;
		this.context = context;
		this.readConfigureBean = readConfigureBean;
		// Runs after readConfigureBean is assigned, because the font size, color, typeface and
		// shadow all come from it.
		setFontAndPaint();
	}

	public String getTitleName() {
		return this.titleName == null ? "" : titleName;
	}

	public abstract int getPosition();

	public abstract int getPercent();

	abstract public void onSizeChanged(Rect rt);

	abstract public void jumpTo(int position);

	abstract public void finishJump();

	public void setFontAndPaint() {
		textFont = new Font(context, readConfigureBean.fontSize,
				readConfigureBean.currentTheme.textColor);
		textFont.setTypeface(context, readConfigureBean.ttfPath);
		// A shadow is applied only for a positive radius; a radius of 0 leaves the paint without
		// one.
		if (readConfigureBean.currentTheme.shadowRadius > 0)
			this.setShadow();
		// Read after the typeface is set, because descent depends on it; the cast truncates toward
		// zero.
		descent = (int) textFont.getPaint().descent();
	}

	public void setFontColor(int color) {
		textFont.setFontColor(color);
	}

	public void setShadow() {
		textFont.setShadowLayer(readConfigureBean.currentTheme.shadowRadius,
				readConfigureBean.currentTheme.shadowDx,
				readConfigureBean.currentTheme.shadowDy,
				readConfigureBean.currentTheme.shadowColor);
	}
	public boolean sholdShowBookMarkPic = false;

	public abstract boolean addBookmark();

	protected void createUnderlineImage() {
		Resources r = context.getResources();
		int underlineHight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 1, r.getDisplayMetrics());
		int solidw = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 4, r.getDisplayMetrics());
		int emptyw = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 2, r.getDisplayMetrics());
		// The 1sp, 4sp and 2sp sizes are clamped to at least 1, 3 and 2 px. At a scale of 0.75,
		// 4sp gives 3 px, and 2sp gives 1 px, which is raised to 2.
		if (underlineHight < 1)
			underlineHight = 1;
		if (solidw < 3)
			solidw = 3;
		if (emptyw < 2)
			emptyw = 2;

		Paint dotpaint = new Paint();
		dotpaint.setAntiAlias(false);
		dotpaint.setStrokeWidth(underlineHight);
		dotpaint.setStyle(Paint.Style.STROKE);
		// An alpha of 102 out of 255 draws the dashes at 40% opacity.
		dotpaint.setColor(GUtility.setAlpha(
				readConfigureBean.currentTheme.textColor, 102));// 0.4
		// mWidth must already be positive, since Bitmap.createBitmap throws for a zero or negative
		// size, so this is only valid after the view size is known.
		dotLine = Bitmap.createBitmap(mWidth, underlineHight,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(dotLine);
		GUtility.drawDotline(canvas, dotpaint, 0, 0, mWidth,
				solidw, emptyw);
	}

	public Rect getContentRect() {
		return null;
	}

	abstract public void onDraw(final View view, final Canvas canvas,
			int position);

	abstract public void requestRender(final boolean update,
			final boolean makeUp);

	abstract public void jumpToCurrentPage(boolean sholdInit);

	abstract public boolean isFirstPage();

	abstract public boolean isLastPage();

	public TextLineBean[] getCurrentOnShowText() {
		return null;
	}

	abstract public void resetTurnPageData(int offset);

	public void setClickPoint(final float x, final float y) {
	}

	public void scroll(final int direction, final float precent) {
	}

	abstract public void savestatus();

	abstract public Chapter getNextChapter(boolean load);

	abstract public Chapter getPreviousChapter(boolean load);

	abstract public boolean hasNextChapter();

	public void destory() {
		// The isRecycled check avoids recycling twice, and clearing the reference makes a repeated
		// call do nothing.
		if (dotLine != null && (!dotLine.isRecycled())) {
			dotLine.recycle();
		}
		dotLine = null;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public abstract String getText(int position);

	public int getLineHeight() {
		return 0;
	}

	public int getLineOfPage() {
		return 0;
	}

	public long getFilesize() {
		return fileSize;
	}

	public String getFileName() {
		// Uses the book name if it is non-empty, otherwise the file name taken from fullPath,
		// otherwise an empty string.
		return !TextUtils.isEmpty(bookName) ? bookName
				: this.fullPath == null ? "" : StringUtil.getFilename(
						this.fullPath, false);
	}

	public String getFullPath() {
		return this.fullPath == null ? "" : this.fullPath;
	}

}
