/*
 * A text view that hands its rounded background to a RoundViewDelegate created in the constructor.
 * After each layout, it either sets the delegate's corner radius from its height or asks the
 * delegate to redraw the background, depending on the delegate's background selector flag. While
 * the delegate's text selector flag is on, it remeasures itself as a square.
 */
package com.ixneren.reader.view.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.round.RoundViewDelegate;

public class RoundTextView extends AppCompatTextView {

    public RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isBackgroundSelectorEnabled()) {
            // Half the height makes the short ends fully round: a 48 px tall view gets radius 24.
            int radius = getHeight() / 2;
            delegate.setCornerRadius(radius);
        } else {
            delegate.updateBackground();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are zero before the first layout, so that pass always uses the parent's
        // specs. Later passes turn a 120 by 80 view into an exact 120 by 120.
        if (delegate.isTextSelectorEnabled() && (getWidth() > 0 && getHeight() > 0)) {
            // Measure as a square using the larger side
            int minSize = Math.max(getWidth(), getHeight());
            minSize = View.MeasureSpec.makeMeasureSpec(minSize, View.MeasureSpec.EXACTLY);
            super.onMeasure(minSize, minSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
