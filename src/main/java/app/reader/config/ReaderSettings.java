/*
 * Declares every layout and colour value the reader's pages are built from: page, bar and image
 * sizes, text and title sizes and colours, typefaces, spacing and density, and switches for
 * optional pages, menus and layers. Apart from setTailTitle, the only setter, every member is a
 * getter.
 */
package app.reader.config;

import android.graphics.Typeface;

/**
 * The reader's layout and colour settings. ReaderSettingsProxy forwards to one implementation,
 * which the application installs (TangYuanReadConfig).
 */
public interface ReaderSettings {
	int getAnimateTime();
	int getDefaultImageHight();
	int getDefaultImageResId();
	int getDefaultImageWidth();
	int getImageMargin();
	int getLineColor();
	int getLineSpace();
	int getPadding();
	int getPageBgColor();
	int getPageBottomBarHeight();
	int getPageFooterTextSize();
	int getPageHeaderTextSize();
	int getPageHeight();
	int getPageTopBarHeight();
	int getPageTopBottomExtraTextColor();
	int getPageWidth();
	int getParagraphSpace();
	/**
	 * The only float in the interface; dp-based sizes are presumably scaled by it, so callers
	 * should not assume whole pixels.
	 */
	float getScreenDensity();
	int getTailColor();
	int getTailTextSize();
	String getTailTitle();
	int getTextColor();
	int getTextSize();
	int getTitleBetweenContentGapSpace();
	int getTitleColor();
	int getTitleTextSize();
	Typeface getTitleTypeface();
	int getVerticalChapterMargin();
	boolean isCatalogPageShowBookInfoBlock();
	boolean isShowBookEndRecommendPage();
	boolean isShowChapterTransitPage();
	boolean isShowCollectItemMenu();
	boolean isShowContentImage();
	boolean isShowFloatCollectLayer();
	void setTailTitle(String tailTitle);
	Typeface getTextTypeface();
}
