/*
 * Pull-to-refresh frame with a dark background that installs a MoHeaderView as both header and UI
 * handler, and records where each touch went down so callers can read it through the getters.
 */
package com.selnoLin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 包含下拉刷新头的容器布局
 *
 */
public class PullToRefreshFrameLayout extends PtrFrameLayout {
  private Context mContext;

  public PullToRefreshFrameLayout(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public PullToRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    init();
  }

  private void init() {
    MoHeaderView header = new MoHeaderView(mContext);
    this.setBackgroundColor(Color.parseColor("#3a3a3a"));
    setHeaderView(header);
    addPtrUIHandler(header);
    // Refresh fires once the pull reaches 1.3 times the header height; MoHeaderView compares the
    // drag percent against the same 1.3.
    setRatioOfHeaderHeightToRefresh(1.3f);
  }

    protected float touchX;
    protected float touchY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN updates the stored point, so the getters return the start of
                // the latest gesture, not its latest move.
                touchX = ev.getX();
                touchY = ev.getY();
                Log.d("touch", "x="+touchX+" y="+touchY);
                break;
            default:
                break;
        }
        // 只记录按下位置，从不拦截
        return false;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

}
