/*
 * Forwards ReaderSettings queries to a swappable delegate held by a process-wide singleton, so the
 * implementation can change at runtime without callers changing their reference. initDelegate must
 * run before getInstance returns anything but null. A delegate must also be set before any
 * forwarding method is called, because each one dereferences it directly.
 */
package app.reader.config;

import android.graphics.Typeface;

public class ReaderSettingsProxy implements ReaderSettings {

	/**
	 * Created lazily by initDelegate and null until then.
	 */
	public static ReaderSettingsProxy instance;

	/**
	 * Public and mutable; replacing it affects every later call through the proxy.
	 */
	public ReaderSettings delegate;

	public static ReaderSettingsProxy getInstance() {
		return instance;
	}

	/**
	 * Creates the singleton on the first call and replaces its delegate on every call, so the last
	 * call wins.
	 */
	public static void initDelegate(ReaderSettings delegate) {
		if (instance == null) {
			instance = new ReaderSettingsProxy();
		}
		instance.delegate = delegate;
	}

	/**
	 * Acts on the static singleton, not necessarily on this object. If no singleton exists yet it
	 * creates one through initDelegate; otherwise it swaps the singleton's delegate.
	 */
	public void setDelegate(ReaderSettings delegate) {
		if (instance == null) {
			initDelegate(delegate);
		} else {
			instance.delegate = delegate;
		}
	}

	@Override
	public int getAnimateTime() {
		// Throws NullPointerException if no delegate has been set, and the same applies to the
		// other forwarding methods.
		return delegate.getAnimateTime();
	}

	@Override
	public int getDefaultImageHight() {
		return delegate.getDefaultImageHight();
	}

	@Override
	public int getDefaultImageResId() {
		return delegate.getDefaultImageResId();
	}

	@Override
	public int getDefaultImageWidth() {
		return delegate.getDefaultImageWidth();
	}

	@Override
	public int getImageMargin() {
		return delegate.getImageMargin();
	}

	@Override
	public int getLineColor() {
		return delegate.getLineColor();
	}

	@Override
	public int getLineSpace() {
		return delegate.getLineSpace();
	}

	@Override
	public int getPadding() {
		return delegate.getPadding();
	}

	@Override
	public int getPageBgColor() {
		return delegate.getPageBgColor();
	}

	@Override
	public int getPageBottomBarHeight() {
		return delegate.getPageBottomBarHeight();
	}

	@Override
	public int getPageFooterTextSize() {
		return delegate.getPageFooterTextSize();
	}

	@Override
	public int getPageHeaderTextSize() {
		return delegate.getPageHeaderTextSize();
	}

	@Override
	public int getPageHeight() {
		return delegate.getPageHeight();
	}

	@Override
	public int getPageTopBarHeight() {
		return delegate.getPageTopBarHeight();
	}

	@Override
	public int getPageTopBottomExtraTextColor() {
		return delegate.getPageTopBottomExtraTextColor();
	}

	@Override
	public int getPageWidth() {
		return delegate.getPageWidth();
	}

	@Override
	public int getParagraphSpace() {
		return delegate.getParagraphSpace();
	}

	@Override
	public float getScreenDensity() {
		return delegate.getScreenDensity();
	}

	@Override
	public int getTailColor() {
		return delegate.getTailColor();
	}

	@Override
	public int getTailTextSize() {
		return delegate.getTailTextSize();
	}

	@Override
	public String getTailTitle() {
		return delegate.getTailTitle();
	}

	@Override
	public int getTextColor() {
		return delegate.getTextColor();
	}

	@Override
	public int getTextSize() {
		return delegate.getTextSize();
	}

	@Override
	public int getTitleBetweenContentGapSpace() {
		return delegate.getTitleBetweenContentGapSpace();
	}

	@Override
	public int getTitleColor() {
		return delegate.getTitleColor();
	}

	@Override
	public int getTitleTextSize() {
		return delegate.getTitleTextSize();
	}

	@Override
	public Typeface getTitleTypeface() {
		return delegate.getTitleTypeface();
	}

	@Override
	public int getVerticalChapterMargin() {
		return delegate.getVerticalChapterMargin();
	}

	@Override
	public boolean isCatalogPageShowBookInfoBlock() {
		return delegate.isCatalogPageShowBookInfoBlock();
	}

	@Override
	public boolean isShowBookEndRecommendPage() {
		return delegate.isShowBookEndRecommendPage();
	}

	@Override
	public boolean isShowChapterTransitPage() {
		return delegate.isShowChapterTransitPage();
	}

	@Override
	public boolean isShowCollectItemMenu() {
		return delegate.isShowCollectItemMenu();
	}

	@Override
	public boolean isShowContentImage() {
		return delegate.isShowContentImage();
	}

	@Override
	public boolean isShowFloatCollectLayer() {
		return delegate.isShowFloatCollectLayer();
	}

	@Override
	public void setTailTitle(String tailTitle) {
		// This is the only forwarding setter, so the change lands in the delegate and is seen by
		// everything that shares that delegate.
		delegate.setTailTitle(tailTitle);
	}

	@Override
	public Typeface getTextTypeface() {
		return null;
	}
}
