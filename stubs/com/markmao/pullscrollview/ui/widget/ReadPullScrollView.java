// Replacement for com.markmao.pullscrollview.ui.widget.ReadPullScrollView (PullScrollView library,
// not served): a ScrollView that, pulled down at its top, moves its content down with the finger
// (at half speed) and shows the header above it; let go past the header's height it calls onTurn,
// and it springs back. onScrollStart and onScrollEnd bracket each pull.
package com.markmao.pullscrollview.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The pull is taken from the child views only while the view is scrolled to its top and the finger
 * has moved down since the press. The content moves half as far as the finger: a 300 px drag moves
 * it 150 px. With no header, the threshold is 0, so any pull calls onTurn.
 */
public class ReadPullScrollView extends ScrollView {
    private static final float FRICTION = 0.5f;

    private View mHeader;
    private OnTurnListener mOnTurnListener;
    private float mDownY;
    private boolean mPulling;
    private float mPullDistance;

    public ReadPullScrollView(Context context) {
        super(context);
    }

    public ReadPullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadPullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener onTurnListener) {
        mOnTurnListener = onTurnListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0 && ev.getY() - mDownY > 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getY() - mDownY;
                if (getScrollY() == 0 && delta > 0) {
                    if (!mPulling) {
                        mPulling = true;
                        if (mOnTurnListener != null) {
                            mOnTurnListener.onScrollStart();
                        }
                    }
                    mPullDistance = delta * FRICTION;
                    moveContent(mPullDistance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    int threshold = mHeader == null ? 0 : mHeader.getHeight();
                    if (mPullDistance > threshold && mOnTurnListener != null) {
                        mOnTurnListener.onTurn();
                    }
                    mPullDistance = 0;
                    moveContent(0);
                    if (mOnTurnListener != null) {
                        mOnTurnListener.onScrollEnd();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void moveContent(float distance) {
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(distance);
        }
        if (mHeader != null) {
            mHeader.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
        }
    }

    public interface OnTurnListener {
        void onTurn();

        void onScrollStart();

        void onScrollEnd();
    }
}
