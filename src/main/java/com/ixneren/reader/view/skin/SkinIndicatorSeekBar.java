/*
 * Seek bar that recolors its thumb from the active skin on every draw. The three-argument
 * constructor reads one style resource id from the IndicatorSeekBar attributes. onDraw resolves
 * that id through the skin resources and pushes the color into the builder before the normal
 * drawing, so a skin change shows on the next redraw.
 */
package com.ixneren.reader.view.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixneren.reader.R;
import com.warkiz.widget.Builder;
import com.warkiz.widget.IndicatorSeekBar;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinIndicatorSeekBar extends IndicatorSeekBar {
    /**
     * Stays 0 when built from a Context alone or from a Builder, and then onDraw never recolors
     * the thumb.
     */
    public int styleResId;

    public SkinIndicatorSeekBar(Context context) {
        super(context);
    }

    public SkinIndicatorSeekBar(Builder builder) {
        super(builder);
    }


    public SkinIndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinIndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        // Reads the resource at styleable index 21, with 0 as the fallback when the attribute is
        // absent.
        styleResId = typedArray.getResourceId(21, 0);
        typedArray.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        int changedStyleResId = SkinCompatHelper.checkResourceId(styleResId);
        // A 0 result leaves the thumb color unchanged.
        if (changedStyleResId != 0) {
            int thumbColor = SkinCompatResources.getColor(getContext(), changedStyleResId);
            Builder builder = getBuilder();
            // Applying the builder on each draw keeps the thumb in step with whichever skin is
            // loaded now.
            builder.setThumbColor(thumbColor);
            builder.apply();
        }
        super.onDraw(canvas);
    }

}
