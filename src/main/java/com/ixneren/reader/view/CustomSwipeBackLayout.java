/*
 * A FrameLayout that lets the user drag its content view sideways from an enabled screen edge to
 * close either a RevealFragment or a FragmentActivity. Touch events go to a ViewDragHelper. Its
 * DragCallback captures the content only when a gesture starts on an enabled edge, clamps the
 * horizontal position and turns the offset into dragPercent. While a drag or settle runs,
 * drawChild paints a shadow strip and a dimming overlay beside the content, fading with
 * overlayAlpha. Once dragPercent exceeds 1, the fragment's back stack is popped or the activity
 * finished. attachToActivity or attachToFragment must run first so contentView and the close
 * target are set.
 */
package com.ixneren.reader.view;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.common.swipe.RevealFragment;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CustomSwipeBackLayout extends FrameLayout {

	/**
	 * Edge values go straight to ViewDragHelper edge tracking and are tested as bit masks;
	 * EDGE_BOTTOM is 3, so it carries both the left and right bits.
	 */
	public static final int EDGE_LEFT = 1;

	public static final int EDGE_RIGHT = 2;

	public static final int EDGE_BOTTOM = 3;

	/**
	 * Same numeric values as ViewDragHelper's drag states, so they can be compared with
	 * getViewDragState() and passed to listeners.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_SETTLING = 2;

	/**
	 * Only the top alpha byte is used, by drawOverlay, as the strongest dim level.
	 */
	public static final int SHADOW_COLOR = 0x99000000;
	public static final int MAX_ALPHA = 255;

	/**
	 * A release with zero horizontal velocity closes only when dragPercent is above this fraction;
	 * otherwise the content snaps back.
	 */
	public static final float DEFAULT_SCROLL_THRESHOLD = 0.4F;

	/**
	 * Extra pixels on the close settle target, so the content ends past width plus shadow and
	 * dragPercent rises above 1, which triggers the close.
	 */
	public static final int SHADOW_MARGIN = 10;

	private ViewDragHelper dragHelper;

	private float scrollThreshold = DEFAULT_SCROLL_THRESHOLD;

	private View contentView;

	/**
	 * Content offset divided by width plus shadow width, set in onViewPositionChanged; 0 at rest
	 * and above 1 only once the content has settled fully off-screen.
	 */
	private float dragPercent;

	/**
	 * Edges a swipe may start from, set by setEdgeOrientation; trackingEdge holds the edge the
	 * current gesture actually began on.
	 */
	private int edgeFlag;

	/**
	 * Reused on every draw to avoid allocating a Rect per frame.
	 */
	private Rect hitRect = new Rect();

	private Drawable leftShadow;
	private Drawable rightShadow;

	/**
	 * Recomputed as 1 - dragPercent in computeScroll; scales both shadow and overlay alpha so they
	 * fade as the content slides away.
	 */
	private float overlayAlpha;

	private List<SwipeListener> listeners;

	/**
	 * Clamping, percentage, shadow drawing and release targets all branch on this value, set in
	 * tryCaptureView and onEdgeTouched.
	 */
	private int trackingEdge;

	// fragment滑动关闭
	private RevealFragment swipeFragment;
	// activity滑动关闭
	private FragmentActivity activity;
	// 滑动关闭上一个fragment
	private Fragment previousFragment;

	/**
	 * When false, both touch methods fall back to FrameLayout, so no swipe can start.
	 */
	private boolean gestureEnabled = true;

	public CustomSwipeBackLayout(Context context) {
		this(context, null);
	}

	public CustomSwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomSwipeBackLayout(Context context, AttributeSet attrs,
								 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// The helper must exist before setEdgeOrientation, which calls setEdgeTrackingEnabled on
		// it.
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		// The left shadow is loaded up front because left-edge drags read its intrinsic width when
		// drawing, computing the percentage and releasing; the right shadow is set only by
		// setEdgeOrientation.
		setShadowResource(R.drawable.square_coating_horizontal, EDGE_LEFT);
		setEdgeOrientation(EDGE_LEFT);
	}

	@Override
	public void computeScroll() {
		// After dragPercent passes 1, overlayAlpha turns negative, so the settle is no longer
		// advanced here and drawChild stops decorating.
		overlayAlpha = 1 - dragPercent;
		if (overlayAlpha >= 0 && dragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Shadow and overlay are drawn only for the content child, only while dragging or
		// settling, and after the child so they lie on top of it.
		boolean drawContent = child == contentView;
		boolean drawView = super.drawChild(canvas, child, drawingTime);
		if (drawContent && overlayAlpha > 0
				&& dragHelper.getViewDragState() != STATE_IDLE) {
			drawShadow(canvas, child);
			drawOverlay(canvas, child);
		}
		return drawView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!gestureEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		// The helper returns true once an edge drag is captured, taking the gesture away from
		// child views.
		return dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!gestureEnabled) {
			return super.onTouchEvent(event);
		}
		dragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here, so the helper sees every MOVE
		// and the final UP.
		return true;
	}

	/**
	 * 绘制阴影
	 */
	private void drawShadow(Canvas canvas, View child) {
		// The hit rect gives the child's current bounds in this layout's coordinates, following it
		// as it moves.
		Rect childRect = hitRect;
		child.getHitRect(childRect);
		if ((trackingEdge & EDGE_LEFT) != 0) {
			// The shadow strip sits just outside the content's left edge, as wide as the drawable;
			// alpha is 255 × overlayAlpha, e.g. 0.6 gives 153.
			leftShadow.setBounds(childRect.left - leftShadow.getIntrinsicWidth(),
					childRect.top, childRect.left, childRect.bottom);
			leftShadow.setAlpha((int) (MAX_ALPHA * overlayAlpha));
			leftShadow.draw(canvas);
		} else if ((trackingEdge & EDGE_RIGHT) != 0) {
			rightShadow.setBounds(childRect.right, childRect.top,
					childRect.right + rightShadow.getIntrinsicWidth(), childRect.bottom);
			rightShadow.setAlpha((int) (MAX_ALPHA * overlayAlpha));
			rightShadow.draw(canvas);
		}
	}

	/**
	 * 绘制透明区域
	 */
	private void drawOverlay(Canvas canvas, View child) {
		// Scales SHADOW_COLOR's alpha byte (0x99 = 153) to give black at that alpha, e.g.
		// overlayAlpha 0.5 gives 76, color 0x4C000000.
		final int baseAlpha = (int) (overlayAlpha * (SHADOW_COLOR >>> 24));
		final int color = baseAlpha << 24;

		// Only the uncovered strip is dimmed: left of the content for a left swipe, right of it
		// for a right swipe.
		if ((trackingEdge & EDGE_LEFT) != 0) {
			canvas.clipRect(0, 0, child.getLeft(), getHeight());
		} else if ((trackingEdge & EDGE_RIGHT) != 0) {
			canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
		}
		canvas.drawColor(color);
	}

	/**
	 * 监听swipeback状态
	 */
	public void addSwipeListener(SwipeListener listener) {
		// Created on first use; every reader null-checks before iterating.
		if (listeners == null) {
			listeners = new ArrayList<SwipeListener>();
		}
		listeners.add(listener);
	}

	/**
	 * DragCallback calls onSwipeStart with the edge on capture, onScrollPercentChanged only in (0,
	 * 1] while the finger drags, and onDragStateChanged with the STATE_* values.
	 */
	public interface SwipeListener {
		void onScrollPercentChanged(float percent);

		void onSwipeStart(int edgeFlag);

		void onDragStateChanged(int state);
	}

	private void setContentView(View view) {
		contentView = view;
	}

	public void attachToActivity(FragmentActivity activity) {
		this.activity = activity;
		// Resolves the theme's windowBackground resource id, 0 if the theme has none.
		TypedArray a = activity.getTheme()
				.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();

		// The decor's first child is moved into this layout, and this layout is put into the
		// decor, so the whole activity content becomes the draggable child. It must be removed
		// before addView because a view can have only one parent.
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundResource(background);
		decor.removeView(decorChild);
		addView(decorChild);
		setContentView(decorChild);
		decor.addView(this);
	}

	/**
	 * Adds the view as a child and records the fragment; bindFragmentAndContent alone suits a view
	 * that is already a child.
	 */
	public void attachToFragment(RevealFragment swipeBackFragment,
			View view) {
		addView(view);
		bindFragmentAndContent(swipeBackFragment, view);
	}

	public void bindFragmentAndContent(RevealFragment swipeBackFragment,
										View view) {
		this.swipeFragment = swipeBackFragment;
		contentView = view;
	}

	/**
	 * 设置滑动方向
	 */
	public void setEdgeOrientation(@EdgeFlag int orientation) {
		// A right or bottom orientation also loads the right shadow; bottom (3) turns on both left
		// and right edge tracking.
		edgeFlag = orientation;
		dragHelper.setEdgeTrackingEnabled(edgeFlag);

		if (orientation == EDGE_RIGHT || orientation == EDGE_BOTTOM)
			setShadowResource(R.drawable.square_coating_horizontal, EDGE_RIGHT);
	}

	public void setEnableGesture(boolean enable) {
		gestureEnabled = enable;
	}

	/**
	 * Set scroll threshold, we will close the activity, when scrollPercent over
	 * this value
	 */
	public void setScrollThresHold(float threshold) {
		// Both bounds are exclusive: 0 and 1.0 are rejected.
		if (threshold >= 1.0f || threshold <= 0) {
			throw new IllegalArgumentException("Threshold value should be between 0 and 1.0");
		}
		scrollThreshold = threshold;
	}

	public void setShadowResource(int resId, int edgeFlag) {
		setShadowDrawable(getResources().getDrawable(resId), edgeFlag);
	}

	public void setShadowDrawable(Drawable shadow, int edgeFlag) {
		// The left bit wins, so a flag with both bits, such as 3, sets only leftShadow.
		if ((edgeFlag & EDGE_LEFT) != 0) {
			leftShadow = shadow;
		} else if ((edgeFlag & EDGE_RIGHT) != 0) {
			rightShadow = shadow;
		}
		invalidate();
	}

	public void removeSwipeListener(SwipeListener listener) {
		if (listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

	/**
	 * Hides the backdrop fragment that tryCaptureView made visible.
	 */
	public void hidePreviousFragment() {
		if (previousFragment != null && previousFragment.getView() != null) {
			previousFragment.getView().setVisibility(View.GONE);
		}
	}

	public class DragCallback extends ViewDragHelper.Callback {
		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// A left swipe keeps left within [0, width], a right swipe within [-width, 0], e.g.
			// width 1080 turns 1200 into 1080. A finger drag therefore stops short of dragPercent
			// 1, which only the release settle can pass.
			int ret = 0;
			if ((trackingEdge & EDGE_LEFT) != 0) {
				ret = Math.min(child.getWidth(), Math.max(left, 0));
			} else if ((trackingEdge & EDGE_RIGHT) != 0) {
				ret = Math.min(0, Math.max(left, -child.getWidth()));
			}
			return ret;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// A range above 0 lets the helper start a horizontal drag. An activity must be a
			// BaseActivity for the cast, and it allows swiping only when swipeBackPriority() is
			// true.
			if (swipeFragment != null) {
				return 1;
			}
			if (activity != null && ((BaseActivity) activity).swipeBackPriority()) {
				return 1;
			}
			return 0;
		}

		@Override
		public void onEdgeTouched(int edgeFlags, int pointerId) {
			super.onEdgeTouched(edgeFlags, pointerId);
			// The edge is recorded only if it is among the enabled ones.
			if ((edgeFlag & edgeFlags) != 0) {
				trackingEdge = edgeFlags;
			}
		}

		@Override
		public void onViewDragStateChanged(int state) {
			super.onViewDragStateChanged(state);
			if (listeners != null && !listeners.isEmpty()) {
				for (SwipeListener listener : listeners) {
					listener.onDragStateChanged(state);
				}
			}
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top,
										  int dx, int dy) {
			super.onViewPositionChanged(changedView, left, top, dx, dy);
			// Example: layout width 1080, shadow width 20 and left 550 give 550 / 1100 = 0.5.
			if ((trackingEdge & EDGE_LEFT) != 0) {
				dragPercent = Math.abs((float) left / (getWidth() + leftShadow.getIntrinsicWidth()));
			} else if ((trackingEdge & EDGE_RIGHT) != 0) {
				dragPercent = Math.abs((float) left / (contentView.getWidth() + rightShadow.getIntrinsicWidth()));
			}
			invalidate();

			// Listeners hear only finger-driven changes, not settle frames or values past 1.
			if (listeners != null && !listeners.isEmpty()
					&& dragHelper.getViewDragState() == STATE_DRAGGING
					&& dragPercent <= 1 && dragPercent > 0) {
				for (SwipeListener listener : listeners) {
					listener.onScrollPercentChanged(dragPercent);
				}
			}

			// closingBySwipe is true on both fragments only for the synchronous
			// popBackStackImmediate call, then reset.
			if (dragPercent > 1) {
				if (swipeFragment != null) {
					if (previousFragment instanceof RevealFragment) {
						((RevealFragment) previousFragment).closingBySwipe = true;
					}
					if (!swipeFragment.isDetached()) {
						swipeFragment.closingBySwipe = true;
						swipeFragment.getFragmentManager().popBackStackImmediate();
						swipeFragment.closingBySwipe = false;
					}
					if (previousFragment instanceof RevealFragment) {
						((RevealFragment) previousFragment).closingBySwipe = false;
					}
				} else if (!activity.isFinishing()) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// The swipe closes if flung toward the close direction, or released at zero velocity
			// past the threshold; otherwise it settles back to 0. Example: xvel 0, dragPercent 0.5
			// > 0.4 gives 1080 + 20 + 10 = 1110, and 1110 / 1100 > 1 closes.
			final int childWidth = releasedChild.getWidth();
			int top = 0;
			int left = 0;

			if ((trackingEdge & EDGE_LEFT) != 0) {
				left = xvel > 0 || xvel == 0 && dragPercent > scrollThreshold ?
						childWidth + leftShadow.getIntrinsicWidth() + SHADOW_MARGIN : 0;
			} else if ((trackingEdge & EDGE_RIGHT) != 0) {
				left = xvel < 0 || xvel == 0 && dragPercent > scrollThreshold ?
						-(childWidth + rightShadow.getIntrinsicWidth() + SHADOW_MARGIN) : 0;
			}

			// The settle animation is driven frame by frame through computeScroll; invalidate
			// starts it.
			dragHelper.settleCapturedViewAt(left, top);
			invalidate();
		}

		@Override
		public boolean tryCaptureView(View view, int pointerId) {
			// Capture succeeds only if the pointer went down on an enabled edge; left is checked
			// before right.
			boolean ret = dragHelper.isEdgeTouched(edgeFlag, pointerId);
			if (ret) {
				if (dragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
					trackingEdge = EDGE_LEFT;
				} else if (dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
					trackingEdge = EDGE_RIGHT;
				}

				if (listeners != null && !listeners.isEmpty()) {
					for (SwipeListener listener : listeners) {
						listener.onSwipeStart(trackingEdge);
					}
				}
				// The first capture walks the fragment list backward from swipeFragment to the
				// nearest fragment with a view, shows it as the backdrop and caches it. If
				// swipeFragment is not listed, indexOf gives -1 and nothing is found. Later
				// captures only re-show the cached view.
				if (previousFragment == null) {
					if (swipeFragment != null) {
						FragmentManager fragmentManager = swipeFragment.getFragmentManager();
						List<Fragment> childFragmentList = fragmentManager.getFragments();
						if (childFragmentList != null && childFragmentList.size() > 1) {
							int index = childFragmentList.indexOf(swipeFragment);
							for (int i = index - 1; i >= 0; i--) {
								Fragment fragment = childFragmentList.get(i);
								if (fragment != null && fragment.getView() != null) {
									fragment.getView().setVisibility(View.VISIBLE);
									previousFragment = fragment;
									break;
								}
							}
						}
					}
				} else {
					View view1 = previousFragment.getView();
					if (view1 != null && view1.getVisibility() != View.VISIBLE) {
						view1.setVisibility(View.VISIBLE);
					}
				}
			}
			return ret;
		}
	}

	/**
	 * Marks edge-flag parameters; kept in source only.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface EdgeFlag {
	}
}
