/*
 * Draws the edge-swipe indicator: a View sized by a SlideHelper, whose draw is called with the
 * current horizontal offset. slideTo sets that offset directly or animates it, and the view is
 * hidden whenever the offset is zero.
 */
package com.renrinix.slideback;

import androidx.annotation.NonNull;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import slideback.ui.helper.SlideHelper;

@SuppressLint("ViewConstructor")
public class SlideBackView extends View {

  public static final DecelerateInterpolator decelerateInterpolator =
      new DecelerateInterpolator();

  public float offset = 0;
  public ValueAnimator animator;
  public SlideHelper slideHelper;

  public SlideBackView(Context context, @NonNull SlideHelper helper) {
    super(context);
    bindHelper(helper);
  }

  private void cancelAnimator() {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
  }

  public SlideHelper getSlideHelper(){
    return slideHelper;
  }

  /**
   * Layout size comes from the helper, so rebinding a helper of another size also resizes the
   * view.
   */
  public SlideBackView bindHelper(@NonNull SlideHelper helper) {
    this.slideHelper = helper;
    setLayoutParams(
        new FrameLayout.LayoutParams(helper.getWidth(), helper.getHeight()));
    return this;
  }

  public void slideTo(float offset, boolean animate) {
    // Offset never exceeds the view's width; for a width of 100, slideTo(150) becomes 100.
    if (offset > getWidth()) {
      offset = getWidth();
    }
    if (this.offset == offset) {
      return;
    }
    // A running animation is cancelled first so its update listener cannot overwrite the new
    // offset.
    cancelAnimator();
    if (!animate) {
      this.offset = offset;
      invalidate();
      if(this.offset == 0){
        setVisibility(GONE);
      }else{
        setVisibility(VISIBLE);
      }
    }

    animator = ValueAnimator.ofFloat(this.offset, offset);
    // Each frame of the 200 ms decelerating animation updates both the offset and the visibility,
    // so the view hides on reaching zero.
    animator.setDuration(200);
    animator.addUpdateListener(valueAnimator -> {
      this.offset = (float) valueAnimator.getAnimatedValue();
      postInvalidate();
      if(this.offset == 0){
        setVisibility(GONE);
      }else{
        setVisibility(VISIBLE);
      }
    });
    animator.setInterpolator(decelerateInterpolator);
    animator.start();
  }

  @Override public void onDetachedFromWindow() {
    cancelAnimator();
    // Reset so that a re-attached view starts from offset zero instead of a stale one.
    if (offset != 0) {
      offset = 0;
      invalidate();
    }
    super.onDetachedFromWindow();
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    slideHelper.draw(canvas, offset);
  }
}
