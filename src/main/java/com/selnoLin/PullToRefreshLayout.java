/*
 * Catches moves in dispatchTouchEvent before the children see them: during a pull it moves
 * content, header and footer together by translation, not by layout, and returns true so the child
 * gets no move. State lives in mState and mPullY; setState only updates texts, setPull only moves
 * views, and springTo animates mPullY to 0 or to the trigger distance. The header and footer are
 * added as children in the constructor, so the content is found as the first other child.
 */
package com.selnoLin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one Pullable content view. Pulled down while the content can pull down, a header with the
 * state text follows the finger (at half speed); let go past the header's height it refreshes,
 * stays open and tells onRefresh, until refreshFinish closes it. Pulled up while the content can
 * pull up, a footer does the same for onLoadMore and loadmoreFinish. A finish result is SUCCEED
 * (0) or FAIL (1); its text shows for a moment before the layout springs back.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Internal states; their numbers overlap SUCCEED and FAIL, but the two sets are never compared
     * with each other.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    /**
     * DONE keeps the result text on screen and blocks pulling until the delayed reset runs.
     */
    private static final int DONE = 5;
    /**
     * Half of each finger move reaches the pull: moving 100 px pulls 50 px.
     */
    private static final float FRICTION = 0.5f;
    private static final long RESULT_SHOW_MS = 500;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTriggerDistance;
    private OnRefreshListener mListener;
    private int mState = INIT;
    private float mDownY;
    private float mLastY;
    /** Positive while the content is pulled down, negative while pulled up. */
    private float mPullY;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set before the state views are built, since newStateView uses it as their height; at
        // density 3 it is 180 px.
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = newStateView(context, Gravity.TOP);
        mFooter = newStateView(context, Gravity.BOTTOM);
        addView(mHeader);
        addView(mFooter);
        setState(INIT);
    }

    private TextView newStateView(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(INVISIBLE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance, gravity));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh with SUCCEED or FAIL. */
    public void refreshFinish(int refreshResult) {
        // The text is set before finish checks the state, so a call outside a refresh changes only
        // the text.
        mHeader.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /** Ends a load with SUCCEED or FAIL. */
    public void loadmoreFinish(int loadResult) {
        mFooter.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        if (mState != REFRESHING && mState != LOADING) {
            return;
        }
        mState = DONE;
        // After RESULT_SHOW_MS the texts return to their INIT wording and the view springs closed;
        // posting on this view runs it on the UI thread.
        postDelayed(() -> {
            setState(INIT);
            springTo(0);
        }, RESULT_SHOW_MS);
    }

    private View content() {
        // With no content child, canPullDown and canPullUp give false, so no pull can start.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        // Without a Pullable, it checks whether the view can still scroll toward its top (-1) or
        // its bottom (1).
        return content instanceof Pullable ? ((Pullable) content).canPullDown()
                : content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return content instanceof Pullable ? ((Pullable) content).canPullUp()
                : content != null && !content.canScrollVertically(1);
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case INIT:
                mHeader.setText("下拉刷新");
                mFooter.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHeader.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeader.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFooter.setText("释放立即加载");
                break;
            case LOADING:
                mFooter.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // While refreshing, loading or showing a result, moves pass to the children
                // untouched.
                boolean busy = mState == REFRESHING || mState == LOADING || mState == DONE;
                // A pull down goes on while mPullY > 0, or starts only from rest, on a downward
                // move, when the content is at its top.
                if (!busy && (mPullY > 0 || (mPullY == 0 && dy > 0 && canPullDown()))) {
                    // Clamped at 0, so a single move cannot jump from a pull down into a pull up.
                    setPull(Math.max(0, mPullY + dy * FRICTION));
                    // With a trigger of 180 px, a pull above 180 shows release to refresh, and a
                    // pull at or below it shows INIT.
                    setState(mPullY > mTriggerDistance ? RELEASE_TO_REFRESH : INIT);
                    return true;
                }
                if (!busy && (mPullY < 0 || (mPullY == 0 && dy < 0 && canPullUp()))) {
                    setPull(Math.min(0, mPullY + dy * FRICTION));
                    setState(-mPullY > mTriggerDistance ? RELEASE_TO_LOAD : INIT);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL ends a gesture like a lift, so a cancelled pull past the trigger
                // still starts a refresh or load.
                if (mState == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    // At pull = trigger the header's translation is 0, so it stays fully shown
                    // while refreshing.
                    springTo(mTriggerDistance);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                    return true;
                } else if (mState == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    springTo(-mTriggerDistance);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                    return true;
                } else if (mPullY != 0 && mState == INIT) {
                    springTo(0);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setPull(float pullY) {
        mPullY = pullY;
        View content = content();
        if (content != null) {
            content.setTranslationY(pullY);
        }
        mHeader.setVisibility(pullY > 0 ? VISIBLE : INVISIBLE);
        // The header waits one trigger distance above the top and slides down with the pull; the
        // footer mirrors it from below.
        mHeader.setTranslationY(pullY - mTriggerDistance);
        mFooter.setVisibility(pullY < 0 ? VISIBLE : INVISIBLE);
        mFooter.setTranslationY(pullY + mTriggerDistance);
    }

    private void springTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current pull, so a spring that begins mid-pull or after an interrupted
        // one moves smoothly.
        mAnimator = ValueAnimator.ofFloat(mPullY, target);
        mAnimator.setDuration(200);
        // Each frame goes through setPull, so mPullY follows the animation and a new touch starts
        // from where it stopped.
        mAnimator.addUpdateListener(a -> setPull((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
