/*
 * Implements ReaderSettings by forwarding each call to a replaceable delegate, so the underlying
 * settings can be swapped while callers keep one proxy object. The shared proxy lives in a static
 * field. install creates it on first use and sets its delegate on every call, and getInstance
 * returns it, or null before install. Every method except getTextTypeface forwards to the delegate
 * without caching, so a swap takes effect on the next call. With no delegate set, any forwarded
 * call throws NullPointerException.
 */
package reader.prefs;

import app.reader.config.ReaderSettings;

import android.graphics.Typeface;

/**
 * 内部使用的阅读器设置的封装
 */
public class ReaderSettingsProxy implements ReaderSettings {

    /**
     * Public and reassignable, and read on every forwarded call.
     */
    public ReaderSettings delegate;
    public static ReaderSettingsProxy instance;

    public static ReaderSettingsProxy getInstance() {
        return instance;
    }

    /**
     * Later calls keep the same proxy and only replace its delegate, so references obtained from
     * getInstance stay valid across swaps.
     */
    public static void install(ReaderSettings delegate) {
        if (instance == null) {
            instance = new ReaderSettingsProxy();
        }
        instance.delegate = delegate;
    }

    /**
     * Updates the shared instance rather than this object. When called on a proxy other than
     * instance, this proxy's own delegate stays unchanged.
     */
    public void setDelegate(ReaderSettings delegate) {
        if (instance == null) {
            install(delegate);
        } else {
            instance.delegate = delegate;
        }
    }

    @Override
    public int getPageWidth() {
        return delegate.getPageWidth();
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
    public int getPageBottomBarHeight() {
        return delegate.getPageBottomBarHeight();
    }

    @Override
    public int getPageTopBottomExtraTextColor() {
        return delegate.getPageTopBottomExtraTextColor();
    }

    @Override
    public int getPageHeaderTextSize() {
        return delegate.getPageHeaderTextSize();
    }

    @Override
    public int getPageFooterTextSize() {
        return delegate.getPageFooterTextSize();
    }

    @Override
    public int getTextSize() {
        return delegate.getTextSize();
    }

    @Override
    public int getParagraphSpace() {
        return delegate.getParagraphSpace();
    }

    @Override
    public int getLineSpace() {
        return delegate.getLineSpace();
    }

    @Override
    public int getPageBgColor() {
        return delegate.getPageBgColor();
    }

    @Override
    public int getPadding() {
        return delegate.getPadding();
    }

    @Override
    public int getTextColor() {
        return delegate.getTextColor();
    }

    @Override
    public int getLineColor() {
        return delegate.getLineColor();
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
    public float getScreenDensity() {
        return delegate.getScreenDensity();
    }

    @Override
    public int getImageMargin() {
        return delegate.getImageMargin();
    }

    @Override
    public int getDefaultImageWidth() {
        return delegate.getDefaultImageWidth();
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
    public boolean isShowContentImage() {
        return delegate.isShowContentImage();
    }

    @Override
    public boolean isShowChapterTransitPage() {
        return delegate.isShowChapterTransitPage();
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
    public void setTailTitle(String title) {
        // Writes through to the delegate, so anything sharing that delegate sees the new title.
        // After a delegate swap, the title comes from the new delegate.
        delegate.setTailTitle(title);

    }

    @Override
    public Typeface getTitleTypeface() {
        return delegate.getTitleTypeface();

    }

    @Override
    public int getTitleBetweenContentGapSpace() {
        return delegate.getTitleBetweenContentGapSpace();
    }

    @Override
    public int getVerticalChapterMargin() {
        return delegate.getVerticalChapterMargin();
    }

    @Override
    public boolean isShowCollectItemMenu() {
        return delegate.isShowCollectItemMenu();
    }

    @Override
    public int getAnimateTime() {
        return delegate.getAnimateTime();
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
    public boolean isShowFloatCollectLayer() {
        return delegate.isShowFloatCollectLayer();
    }

    @Override
    public Typeface getTextTypeface() {
        // Returns null without asking the delegate, so the delegate's text typeface never passes
        // through this proxy and callers must cope with null.
        return null;
    }
}
