/*
 * Keeps one shared ReaderConfig that implements ReaderSettings by forwarding each getter and
 * setter to a host-supplied delegate. init must run first: until then getInstance returns null.
 * After init, any call made before a delegate is set fails on the null delegate. getTextTypeface
 * is the one override that ignores the delegate. resetConfig and repeated init calls swap the
 * delegate while keeping the same shared instance.
 */
package com.lordalio.config;

import app.reader.config.ReaderSettings;

import android.graphics.Typeface;

/**
 * @Description:阅读器接口，扩展实现接口，交给宿主。
 */
public class ReaderConfig implements ReaderSettings{

	/**
	 * Created lazily by the first init and never replaced afterwards.
	 */
	public static ReaderConfig instance;
	
	/**
	 * Delegate that all forwarding overrides read; replaced by init and resetConfig.
	 */
	public ReaderSettings configImpl;
	
	public static ReaderConfig getInstance(){
		return instance;
	}
	
	/**
	 * Later calls reuse the existing instance and only swap its delegate, so objects already
	 * holding getInstance() see the new settings.
	 */
	public static void init(ReaderSettings config){
		if(instance==null)
			instance = new ReaderConfig();
		
		instance.configImpl = config;
	}

	@Override
	public int getPageBgColor() {
		return configImpl.getPageBgColor();
	}

	@Override
	public int getPageWidth() {
		return configImpl.getPageWidth();
	}

	@Override
	public int getPageHeight() {
		return configImpl.getPageHeight();
	}

	@Override
	public int getTextSize() {
		return configImpl.getTextSize();
	}

	@Override
	public int getTextColor() {
		return configImpl.getTextColor();
	}

	@Override
	public Typeface getTextTypeface() {
		// Does not consult the delegate, so the text typeface is always null whatever the host
		// supplies.
		return null;
	}

	@Override
	public int getPageTopBarHeight() {
		return configImpl.getPageTopBarHeight();
	}


	@Override
	public int getPadding() {
		return configImpl.getPadding();
	}

	@Override
	public int getLineSpace() {
		return configImpl.getLineSpace();
	}

	@Override
	public int getLineColor() {
		return configImpl.getLineColor();
	}


	@Override
	public int getPageHeaderTextSize() {
		return configImpl.getPageHeaderTextSize();
	}
	

	@Override
	public int getPageFooterTextSize() {
		return configImpl.getPageFooterTextSize();
	}

	@Override
	public int getPageBottomBarHeight() {
		return configImpl.getPageBottomBarHeight();
	}

	@Override
	public int getTitleTextSize() {
		return configImpl.getTitleTextSize();
	}
	
	@Override
	public Typeface getTitleTypeface() {
		return configImpl.getTitleTypeface();
	}

	@Override
	public int getTitleColor() {
		return configImpl.getTitleColor();
	}
	

	@Override
	public int getTailTextSize() {
		return configImpl.getTailTextSize();
	}

	@Override
	public int getTailColor() {
		return configImpl.getTailColor();
	}
	

	@Override
	public int getPageTopBottomExtraTextColor() {
		return configImpl.getPageTopBottomExtraTextColor();
	}

	@Override
	public int getTitleBetweenContentGapSpace() {
		return configImpl.getTitleBetweenContentGapSpace();
	}

	@Override
	public int getVerticalChapterMargin() {
		return configImpl.getVerticalChapterMargin();
	}

	@Override
	public int getAnimateTime() {
		return configImpl.getAnimateTime();
	}

	@Override
	public boolean isShowChapterTransitPage() {
		return configImpl.isShowChapterTransitPage();
	}
	
	@Override
	public boolean isCatalogPageShowBookInfoBlock() {
		return configImpl.isCatalogPageShowBookInfoBlock();
	} 
	
	@Override
	public boolean isShowFloatCollectLayer(){
		return configImpl.isShowFloatCollectLayer();
	}

	@Override
	public boolean isShowCollectItemMenu(){
		return configImpl.isShowCollectItemMenu();
	}

	@Override
	public float getScreenDensity() {
		return configImpl.getScreenDensity();
	}

	@Override
	public int getImageMargin() {
		return configImpl.getImageMargin();
	}

	@Override
	public int getParagraphSpace() {
		return configImpl.getParagraphSpace();
	}

	@Override
	public int getDefaultImageWidth() {
		return configImpl.getDefaultImageWidth();
	}

	@Override
	public int getDefaultImageHight() {
		return configImpl.getDefaultImageHight();
	}

	@Override
	public int getDefaultImageResId() {
		return configImpl.getDefaultImageResId();
	}

	@Override
	public void setTailTitle(String tailTitle) {
		// Forwarded to the current delegate; after a delegate swap, getTailTitle answers from the
		// new delegate.
		configImpl.setTailTitle(tailTitle);
	}

	@Override
	public String getTailTitle() {
		return configImpl.getTailTitle();
	}

	@Override public boolean isShowBookEndRecommendPage() {
		return configImpl.isShowBookEndRecommendPage();
	}

	@Override
	public boolean isShowContentImage() {
		return configImpl.isShowContentImage();
	}

	/**
	 * Acts on the shared static instance, not necessarily this object; when no shared instance
	 * exists it creates one through init.
	 */
	public void resetConfig(ReaderSettings config){
		if(instance == null){
			init(config);
		}
		else
			instance.configImpl = config;
	}

}
