/*
 * Builds the reader's page layout and color settings for one Context. The constructor reads the
 * screen metrics and the stored preferences, converts dp sizes to pixels and resolves colors
 * through the skin library. It also writes a derived auto-scroll distance back into the
 * preferences. All values are computed once, at construction. Every getter except getLineColor
 * returns its matching field, so a later preference change reaches the reader only through a new
 * instance or by setting the public fields directly.
 */
package com.lordalio.application.config;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import app.util2.DensityUtils;
import app.util.ResourceUtils;
import app.reader.config.ReaderSettings;
import app.reader.config.AppPrefs;

import com.ixneren.reader.R;

public class TangYuanReadConfig implements ReaderSettings {
	public Context context;
	
	public int pageWidth;
	/**
	 * The full display height in pixels from DisplayMetrics, not reduced by the top or bottom bar.
	 */
	public int pageHight;
	/**
	 * The initial 1.0 is replaced by the display density in the constructor.
	 */
	public float screenDensity = 1.0f;
	public Typeface textTypeface = null;
	public Typeface titleTypeface = null;
	/**
	 * setTailTitle replaces this title; every other field is set only in the constructor or by
	 * direct assignment.
	 */
	public String tailTitle ="作者有话说:";
	public int padding;
	public int paragraphSpace;
	public int textSize;
	public int lineSpace;
	public int titleTextSize;
	public int tailTextSize;
	// 上下bar高度
	public int topBarHeight;
	public int bottomBarHeight;
	// 页头文字大小
	public int headerTextSize;
	// 页尾文字大小
	public int footerTextSize;
	
	/**
	 * Stays 0 until initDefaultImageResouce runs, which treats 0 as not yet loaded; the width and
	 * height stay 0 with it.
	 */
	public int defaultReaderImageResId = 0;
	public int defaultReaderImageWidth;
	public int defaultReaderImageHeight;
	public int imageMargin;
	public int animateTime ;
	
	public int verticalChapterMargin;/* 新一章一页以下为页边距离 */
	public int titleBetweenContentGapSpace;/*章节标题与正文的间隙*/
	
	public int lineColor;
	public int bgColor;
	public int textColor;
	public int titleTextColor;
	public int tailTextColor;
	public int pageTopBottomExtraTextColor;

	public boolean isCatalogPageShowBookInfoBlock;
	public boolean isShowChapterTransitPage;
	public boolean isShowBookEndRecommendPage;
	public boolean isShowFloatCollectLayer;
	public boolean isShowCollectItemMenu;
	/**
	 * Set from the image mode in the constructor; an unrecognized mode leaves it at false.
	 */
	public boolean isShowReaderImage;
	
	/**
	 * Order matters: textSize must be set before the Paint measures a glyph and before the scroll
	 * distance is computed, since both use it. The image mode must be resolved before deciding
	 * whether to load the default image.
	 */
	public TangYuanReadConfig(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		pageWidth = dm.widthPixels;
		pageHight = dm.heightPixels;
		screenDensity = dm.density;
		AppPrefs prefits = AppPrefs.getInstance();
		/** 设置全局内边距 **/
		padding = DensityUtils.dp2px(context, 30);
		/** 设置段间距 **/
		paragraphSpace = DensityUtils.dp2px(context, 20);
		//* 设置主要字体大小 **/
		textSize = DensityUtils.dp2px(context, prefits.getFontSize(20));
		// A throwaway anti-aliased Paint, used only to measure one glyph at the body text size.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		
		/** 设置行距 **/
		int tp = (int) paint.measureText("啊");
		// The glyph width is scaled by 10/14 with integer division and then handed to
		// getReadLineGap; for example, a 56px glyph gives 560 / 14 = 40.
		lineSpace = prefits.getReadLineGap(tp * 10 / 14);
		
		// 按自动滚动速度档位取每分钟速度
		int autoScrollSpeedLevel = prefits.getInt("auto_scroll_speed_level", 5);
		int autoScrollSpeed;
		// Levels 1 to 10 map to speeds that mostly rise by 3 per level, from 35 to 63.
		switch (autoScrollSpeedLevel) {
		case 1:
			autoScrollSpeed = 35;
			break;
		case 2:
			autoScrollSpeed = 38;
			break;
		case 3:
			autoScrollSpeed = 42;
			break;
		case 4:
			autoScrollSpeed = 45;
			break;
		case 6:
			autoScrollSpeed = 51;
			break;
		case 7:
			autoScrollSpeed = 54;
			break;
		case 8:
			autoScrollSpeed = 57;
			break;
		case 9:
			autoScrollSpeed = 60;
			break;
		case 10:
			autoScrollSpeed = 63;
			break;
		// Level 5 and any level outside 1 to 10 land here. With textSize 60px and lineSpace 40px,
		// the stored auto_scroll_speed is 48 * 100 / 60 = 80.
		default:
			autoScrollSpeed = 48;
			break;
		}
		// 每秒滚动距离 = 速度 * 行高 / 60
		prefits.putInt("auto_scroll_speed", autoScrollSpeed*(textSize+lineSpace)/60);
		/** 设置标题字体大小 **/
		titleTextSize = DensityUtils.dp2px(context, prefits.getFontSize(20) + 4);// 标题字号较正文大4号
		/** 设置尾部字体大小 **/
		tailTextSize = DensityUtils.dp2px(context, prefits.getFontSize(20));// 与正文字号相同
		/** 设置菜单栏的高度 **/
		topBarHeight = DensityUtils.dp2px(context, 42 + 0);
		bottomBarHeight = DensityUtils.dp2px(context, 42);
		/** 设置头部文字大小 **/
		headerTextSize = DensityUtils.dp2px(context, 12);
		footerTextSize = DensityUtils.dp2px(context, 12);
		/** 图片上下边距*/
		imageMargin = DensityUtils.dp2px(context, 18);
		animateTime = 1000;
		// 新一章一页以下为页边距离
		verticalChapterMargin = topBarHeight;
		// 章节标题与正文的间隙
		titleBetweenContentGapSpace = DensityUtils.dp2px(context, 26);
		
		prefits.getReaderSceneMode(0x11001);
		//朗读条bg
		lineColor =  ResourceUtils.getColor(R.color.reader_voice_line_bg);
		// These five colors go through getSkinColor so that a skin can supply them, while
		// lineColor above is read directly from resources.
		bgColor = getSkinColor(R.color.reader_sence_bg_color);
		textColor = getSkinColor(R.color.reader_sence_text_color);
		titleTextColor = getSkinColor(R.color.reader_sence_title_color);
		tailTextColor = getSkinColor(R.color.reader_sence_tail_color);
		pageTopBottomExtraTextColor = getSkinColor(R.color.reader_sence_top_bottom_extra_txt_color);
		isCatalogPageShowBookInfoBlock = true;
		isShowChapterTransitPage = false;
		isShowBookEndRecommendPage = true;
		isShowFloatCollectLayer = true;
		isShowCollectItemMenu = true;
		
		int showImageType = prefits.getShowImageType(0x601);
		// Modes 0x601 and 0x602 both show images and 0x603 hides them. Any other value leaves
		// isShowReaderImage false, which also triggers the default-image load below.
		switch (showImageType) {
		case 0x601:
			isShowReaderImage = true;
			break;
		case 0x603:
			isShowReaderImage = false;
			break;
		case 0x602:
			isShowReaderImage = true;
			break;
		default:
			break;
		}
		
		// The default image is loaded only when content images are hidden; otherwise its resource
		// id and size stay 0.
		if(!isShowReaderImage) {
			initDefaultImageResouce();
		}
	}
	
	/**
	 * Asks the skin library for a resource id. A non-zero result is resolved through the skin's
	 * resources, while 0 falls back to the app's own color resource.
	 */
	private int getSkinColor(int resId) {
		int skinResId = skin.support.widget.SkinCompatHelper.checkResourceId(resId);
		if(skinResId != 0) {
			return skin.support.content.res.SkinCompatResources.getColor(this.context, skinResId);
		}
		return context.getResources().getColor(resId);
	}

	/**
	 * The zero check turns every call after the first into a no-op. inJustDecodeBounds makes
	 * BitmapFactory fill only outWidth and outHeight without allocating a bitmap, so only the
	 * icon's pixel size is recorded.
	 */
	private void initDefaultImageResouce() {
		if (defaultReaderImageResId == 0) {
			defaultReaderImageResId = R.mipmap.icon;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(), defaultReaderImageResId, options);
			defaultReaderImageWidth = options.outWidth;
			defaultReaderImageHeight = options.outHeight;
		}
	}

	@Override
	public int getAnimateTime() {
		return animateTime;
	}

	@Override
	public int getDefaultImageHight() {
		return defaultReaderImageHeight;
	}

	@Override
	public int getDefaultImageResId() {
		return defaultReaderImageResId;
	}

	@Override
	public int getDefaultImageWidth() {
		return defaultReaderImageWidth;
	}

	@Override
	public int getImageMargin() {
		return imageMargin;
	}

	/**
	 * Reads the color resource on each call instead of returning the lineColor field set in the
	 * constructor.
	 */
	@Override
	public int getLineColor() {
		return ResourceUtils.getColor(R.color.reader_voice_line_bg);
	}

	@Override
	public int getLineSpace() {
		return lineSpace;
	}
	
	@Override
	public int getTitleBetweenContentGapSpace() {
		return titleBetweenContentGapSpace;
	}

	@Override
	public int getPadding() {
		return padding;
	}

	@Override
	public int getPageBgColor() {
		return bgColor;
	}

	@Override
	public int getPageBottomBarHeight() {
		return bottomBarHeight;
	}

	@Override
	public int getPageFooterTextSize() {
		return footerTextSize;
	}

	@Override
	public int getPageHeaderTextSize() {
		return headerTextSize;
	}

	@Override
	public int getPageHeight() {
		return pageHight;
	}

	@Override
	public int getPageTopBarHeight() {
		return topBarHeight;
	}
	
	@Override
	public int getPageTopBottomExtraTextColor() {
		return pageTopBottomExtraTextColor;
	}

	@Override
	public int getPageWidth() {
		return pageWidth;
	}

	@Override
	public int getParagraphSpace() {
		return paragraphSpace;
	}

	@Override
	public float getScreenDensity() {
		return screenDensity;
	}

	@Override
	public int getTailColor() {
		return tailTextColor;
	}

	@Override
	public int getTailTextSize() {
		return tailTextSize;
	}

	@Override
	public String getTailTitle() {
		return tailTitle;
	}

	@Override
	public int getTextColor() {
		return textColor;
	}

	@Override
	public int getTextSize() {
		return textSize;
	}

	@Override
	public Typeface getTextTypeface() {
		return textTypeface;
	}

	@Override
	public int getTitleColor() {
		return titleTextColor;
	}

	@Override
	public int getTitleTextSize() {
		return titleTextSize;
	}

	@Override
 	public Typeface getTitleTypeface() {
		return titleTypeface;
	}
	
	@Override
	public int getVerticalChapterMargin() {
		return verticalChapterMargin;
	}

	/**
	 * Reflects the image mode read at construction, so a later change to that preference does not
	 * affect this instance.
	 */
	@Override
	public boolean isShowContentImage() {
		return isShowReaderImage;
	}

	/**
	 * Stores the value as given, with no null check, so a null is stored and later returned by
	 * getTailTitle.
	 */
	@Override
	public void setTailTitle(String tailTitle) {
		this.tailTitle = tailTitle;
	}

	@Override
	public boolean isShowChapterTransitPage() {
		return isShowChapterTransitPage;
	}
	
	@Override
	public boolean isShowBookEndRecommendPage() {
		return isShowBookEndRecommendPage;
	}

	@Override
	public boolean isShowFloatCollectLayer() {
		return isShowFloatCollectLayer;
	}
	
	@Override
	public boolean isShowCollectItemMenu() {
		return isShowCollectItemMenu;
	}
	
	@Override
	public boolean isCatalogPageShowBookInfoBlock() {
		return isCatalogPageShowBookInfoBlock;
	}
}
