/*
 * Turns a horizontal drag from the screen's left edge into a back action. The layout covers the
 * activity's decor view, claims touches that go down within edgeWidth pixels, and drives its
 * SlideBackView's offset from the drag distance. Releasing after dragging at least twice the
 * view's width calls the listener, or the activity's onBackPressed when there is none; shorter
 * drags spring the view back to zero.
 */
package com.renrinix.slideback;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import slideback.ui.helper.SlideHelper;
import slideback.ui.helper.SlideListener;
import slideback.ui.helper.ViewUtils;

@SuppressLint("ViewConstructor")
public class SlideControlLayout extends FrameLayout {

  public final SlideBackView slideView;
  public float downX;
  public float deltaX;
  public int edgeWidth;
  /**
   * When false, touches are neither intercepted nor handled as drags.
   */
  public boolean enabled = true;
  public boolean dragging = false;
  public final SlideListener listener;

  public SlideControlLayout(@NonNull Context context, int edgeWidth, SlideHelper helper,SlideListener listener) {
    super(context);
    this.edgeWidth = edgeWidth;
    this.listener = listener;
    slideView = new SlideBackView(context, helper);
    addView(slideView);
  }

  private void handleBack() {
    if(listener == null){
      ViewUtils.getActivity(getContext()).onBackPressed();
    }else{
      listener.onSlideBack();
    }
  }

  /**
   * Centres the view vertically on the finger: for a view 200 high and a rawY of 500, scrollTo(0,
   * -400) shifts content down 400, putting the centre at 500. Helpers that do not follow touch
   * stay unscrolled.
   */
  private void updateScroll(SlideBackView slideView, int rawY) {
    if(!slideView.getSlideHelper().isFollowTouch()){
      scrollTo(0, 0);
      return;
    }
    int y = rawY;
    scrollTo(0, -(y - slideView.getHeight() / 2));
  }

  public SlideControlLayout attachToActivity(@NonNull Activity activity) {
    // A view can have only one parent, so it is detached before being added to the decor view.
    ViewParent parent = getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(this);
    }
    ((ViewGroup) activity.getWindow().getDecorView())
        .addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return this;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!enabled) {
      return false;
    }
    // Only the down event is claimed by this check; the rest of the gesture then goes to
    // onTouchEvent.
    if (event.getAction() == MotionEvent.ACTION_DOWN && event.getRawX() <= edgeWidth) {
      return true;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (!enabled) {
      return super.onTouchEvent(event);
    }
    float rawX = event.getRawX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A drag also has to start more than 100 dp below the top of the screen; otherwise
        // dragging stays false.
        if (event.getRawY() > ViewUtils.dp2px(getContext(), 100) &&
            rawX <= edgeWidth) {
          downX = rawX;
          dragging = true;
          slideView.slideTo(0, false);
          updateScroll(slideView, (int) event.getRawY());
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          // deltaX keeps its sign, so a leftward drag still shows the view through abs but can
          // never reach the back threshold.
          deltaX = rawX - downX;
          // Offset is half the drag until the drag exceeds twice the width: with a width of 60, a
          // deltaX of 80 gives 40, and 150 gives 60.
          if (Math.abs(deltaX) <= slideView.getWidth() * 2) {
            slideView.slideTo(Math.abs(deltaX) / 2, false);
          } else {
            slideView.slideTo(slideView.getWidth(), false);
          }
          updateScroll(slideView, (int) event.getRawY());
        }
        // Returning true while dragging keeps the rest of the gesture coming here.
        return dragging || super.onTouchEvent(event);
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        // Back fires at a deltaX of at least twice the width, the same point where the offset
        // reaches the full width. The view is then hidden at once instead of animated.
        if (dragging && deltaX >= slideView.getWidth() * 2) {
          handleBack();
          slideView.slideTo(0, false);
        } else {
          slideView.slideTo(0, dragging);
        }
        // Reset before the shared return below, so the end event reports whatever the superclass
        // returns.
        deltaX = 0;
        dragging = false;
        break;
    }
    return dragging || super.onTouchEvent(event);
  }
}
