/*
 * Draws a full-window mask over an activity's decor view: a dim layer with a rounded rectangle
 * cleared around the builder's target, and each step's view placed next to that hole. show works
 * out the hole in the decor's coordinates, places the steps relative to it, adds the mask and then
 * tells the listener. A tap on the mask, or a call to dismiss, removes it again. A non-null mask
 * means the guide is showing, which is what makes a second show do nothing.
 */
package app.reader.base.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-time tour step over an activity: the screen is dimmed except for a rounded hole around
 * the target view, the steps' views stand next to the hole, and a tap closes it.
 */
public class Guide {

    private final GuideBuilder builder;
    /**
     * Off by default, so the target and the decor are both located on the screen.
     */
    private boolean checkLocInWindow;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Places the highlight by the target's place in its window instead of on the screen. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        // Returns without showing when the guide is already up, when no target was set, or when
        // the activity is closing.
        if (mask != null || builder.targetView == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int[] target = new int[2];
        int[] origin = new int[2];
        // Both points are measured in the same frame and subtracted, which gives the target's
        // place inside the decor. Example: target at (40, 300), decor at (0, 0), padding 8 dp at
        // density 2 give pad 16 and a hole from (24, 284) to (56 + width, 316 + height).
        if (checkLocInWindow) {
            builder.targetView.getLocationInWindow(target);
            decor.getLocationInWindow(origin);
        } else {
            builder.targetView.getLocationOnScreen(target);
            decor.getLocationOnScreen(origin);
        }
        float pad = builder.highTargetPadding * density;
        mask.hole.set(target[0] - origin[0] - pad, target[1] - origin[1] - pad,
                target[0] - origin[0] + builder.targetView.getWidth() + pad,
                target[1] - origin[1] + builder.targetView.getHeight() + pad);
        mask.corner = builder.highTargetCorner * density;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideStep step : builder.steps) {
            View view = step.createView(inflater);
            // The view is measured before it is attached, because LEFT and ABOVE need its width or
            // height to sit clear of the hole.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            float gap = step.getPadding() * density;
            float x;
            float y;
            switch (step.getPosition()) {
                case GuideStep.POSITION_LEFT:
                    x = mask.hole.left - gap - view.getMeasuredWidth();
                    y = mask.hole.top;
                    break;
                case GuideStep.POSITION_RIGHT:
                    x = mask.hole.right + gap;
                    y = mask.hole.top;
                    break;
                case GuideStep.POSITION_ABOVE:
                    x = mask.hole.left;
                    y = mask.hole.top - gap - view.getMeasuredHeight();
                    break;
                case GuideStep.POSITION_OVER:
                    x = mask.hole.left;
                    y = mask.hole.top;
                    break;
                // Covers POSITION_BELOW and any unknown position, so these go under the hole.
                default:
                    x = mask.hole.left;
                    y = mask.hole.bottom + gap;
                    break;
            }
            // Clamped at 0 on the left and top only, so a view pushed past those edges stays on
            // screen. Nothing stops it at the right or bottom.
            view.setX(Math.max(0, x + step.getOffsetX() * density));
            view.setY(Math.max(0, y + step.getOffsetY() * density));
            mask.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last, so the mask lies above every other child of the decor.
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShown();
    }

    public void dismiss() {
        // dismiss does nothing when the guide is not showing, so the listener is told at most once
        // per show.
        if (mask == null) return;
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) parent.removeView(mask);
        mask = null;
        if (builder.listener != null) builder.listener.onDismiss();
    }

    private final class MaskView extends FrameLayout {
        final RectF hole = new RectF();
        float corner;
        private final Paint dim = new Paint();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            // A software layer gives the CLEAR paint a layer of its own to erase, so the hole
            // shows the activity below it and not black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // builder.alpha is used as 0 to 255 opacity; 150 unless it was set.
            dim.setColor(Color.argb(builder.alpha, 0, 0, 0));
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            // With overlayTarget the hole is not cleared, so the target stays dimmed too.
            if (!builder.overlayTarget) canvas.drawRoundRect(hole, corner, corner, clear);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false lets a touch outside the hole fall through to the views below. A
            // touch inside the hole, or any touch when outsideTouchable is off, is consumed here.
            if (builder.outsideTouchable && !hole.contains(event.getX(), event.getY())) return false;
            // Closing only on ACTION_UP means the mask takes the whole gesture before it goes
            // away.
            if (event.getAction() == MotionEvent.ACTION_UP) dismiss();
            return true;
        }
    }
}
