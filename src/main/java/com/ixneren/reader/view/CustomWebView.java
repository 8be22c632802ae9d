/*
 * A WebView that acts as a nested-scrolling child, sharing its vertical touch scrolling with a
 * nested-scrolling parent. onTouchEvent copies each event and shifts it by the parent's
 * accumulated offset. Each move's delta is offered to the parent first through
 * dispatchNestedPreScroll, and the leftover goes through dispatchNestedScroll. While the parent
 * takes part, the WebView gets one cancel, then a synthetic down when the gesture returns to it.
 * loadUrl appends query parameters and syncs cookies before loading, and onMeasure caps the height
 * at maxHeight.
 */
package com.ixneren.reader.view;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import app.util2.PopupHelper;
import app.util2.PreferenceStore;

import com.ixneren.reader.ReaderApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

/**
 * 支持嵌套滚动的WebView
 */
public class CustomWebView extends WebView implements NestedScrollingChild {

    /**
     * Helper for nested scrolling.
     */
    public NestedScrollingChildHelper nestedHelper;
    /**
     * Last Y position of Motion Event.
     */
    public int lastMotionY;
    /**
     * Local offset.
     */
    public int nestedOffsetY;
    /**
     * Last X position of Down Motion Event.
     */
    public float initialX;
    /**
     * Last Y position of Down Motion Event.
     */
    public float initialY;
    /**
     * Whether a cancel event has been dispatched for the current scroll.
     */
    public boolean cancelDispatched;
    /**
     * Copy of the last down Motion Event.
     */
    public MotionEvent lastDownEvent;
    /**
     * Out-parameters reused by both nested dispatch calls; index 1 holds the vertical value.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    /**
     * Kept for syncCookies, which the loadUrl overrides call.
     */
    public Context context;

    /**
     * 设置WebView最大高度
     */
    public int maxHeight = -1;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public CustomWebView(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init();
    }


    private void init() {
        // The WebView is handed to the analytics SDK only when its shared instance exists.
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        if (null != sensorsDataAPI) {
            sensorsDataAPI.showUpWebView(this, false);
        }
        // The helper must exist before setNestedScrollingEnabled, which delegates to it.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 同步cookie
     */
    public void syncCookies(Context context, String url) {
        // The instance is created so the later sync call has one. The stored "cook" preference is
        // sent only to URLs containing that host, while "platform=2" is set for every URL.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if(url.contains("kefu.easemob.com")){
            cookieManager.setCookie(url, PreferenceStore.getInstance().getString("cook", ""));
        }
        cookieManager.setCookie(url, "platform=2");
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        syncCookies(context, url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        // Example: "page" becomes "page?_versions=N&client_type=1", and "page?_versions=3" becomes
        // "page?_versions=3&client_type=1". Cookies are synced for the final URL.
        StringBuilder sb = new StringBuilder(url);
        if (sb.indexOf("?") != -1) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        if (!url.contains("_versions")) {
            sb.append("_versions=");
            sb.append(PopupHelper.getVersionCode(ReaderApplication.getInstance()));
            sb.append("&client_type=");
            sb.append(1);
        } else {
            sb.append("client_type=");
            sb.append(1);
        }
        syncCookies(context, sb.toString());
        super.loadUrl(sb.toString());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // -1 means no limit; only the height shrinks, the measured width is kept.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    /**
     * 处理嵌套滚动的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;

        // A copy is shifted so the caller's event is untouched; the copy is recycled before
        // returning.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);

        if (action == MotionEvent.ACTION_DOWN) {
            // Reset on each down so the offset builds up within one gesture only.
            nestedOffsetY = 0;
        }

        int eventY = (int) ev.getY();
        // Shifting by the parent's total movement keeps the WebView's coordinates steady while the
        // view itself moves.
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved up, e.g. lastMotionY 500 and eventY 480 give 20.
                int deltaY = lastMotionY - eventY;

                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, this.scrollOffset)) {
                    /*
                     * ScrollConsumed -
                     * out parameter.
                     * If not null, on return the index 0 will contain the consumed scroll
                     * distance in the x direction and index 1 the consumed distance
                     * in the y direction.
                     * This parameter will not be modified if null.
                     */
                    deltaY -= scrollConsumed[1];

                    // The event is shifted by how far the parent moved this view in the window.
                    event.offsetLocation(0, this.scrollOffset[1]);
                    nestedOffsetY += this.scrollOffset[1];
                }

                int oldY = getScrollY();

                // Subtracting the view's own movement keeps the next delta from counting that
                // movement twice.
                this.lastMotionY = eventY - this.scrollOffset[1];

                // Own consumption is estimated by clamping at the top only, e.g. oldY 10 and
                // deltaY -30 give 0, consumed -10 and unconsumed -20 for the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // Dispatch to parent.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    this.lastMotionY -= this.scrollOffset[1];
                    event.offsetLocation(0, this.scrollOffset[1]);
                    nestedOffsetY += this.scrollOffset[1];
                }

                // When the parent consumed or moved the view, the WebView gets a single
                // ACTION_CANCEL so its own scrolling stops, and false is returned.
                if (scrollConsumed[1] != 0 || this.scrollOffset[1] != 0) {
                    if (!cancelDispatched) {
                        cancelDispatched = true;
                        MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                        super.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    break;
                }

                // Once the parent stops taking part, the current event is replayed as ACTION_DOWN
                // so the WebView restarts its gesture from here.
                if (cancelDispatched) {
                    cancelDispatched = false;
                    event.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(event);
                    break;
                }

                returnValue = super.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_DOWN:
                this.lastMotionY = eventY;
                // Vertical nested scrolling starts on each down so a parent can join the gesture.
                startNestedScroll(SCROLL_AXIS_VERTICAL);

                returnValue = super.onTouchEvent(ev);
                this.cancelDispatched = false;

                this.initialX = ev.getX();
                this.initialY = ev.getY();
                // The previous copy is recycled before a fresh one of this down event is stored.
                if (this.lastDownEvent != null) {
                    this.lastDownEvent.recycle();
                }
                this.lastDownEvent = MotionEvent.obtain(ev);

                break;

            // A second pointer, cancel or up all end the nested scroll, then the event passes to
            // the WebView.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);

            default:
        }

        event.recycle();
        return returnValue;

    }

    /**
     * 允许嵌套
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The helper holds the enabled flag that the dispatch calls check.
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * 开始嵌套滚动
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    /***
     *
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // Takes effect at the next measure pass; no relayout is requested here.
        this.maxHeight = maxHeight;
    }
}
