// Replacement for com.warkiz.widget.Builder (IndicatorSeekBar library, not served): the look of an
// IndicatorSeekBar, applied with apply().
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;

public class Builder {
    final Context context;
    private IndicatorSeekBar mSeekBar;
    private Integer mThumbColor;

    public Builder(Context context) {
        this.context = context;
    }

    Builder bind(IndicatorSeekBar seekBar) {
        mSeekBar = seekBar;
        return this;
    }

    public Builder setThumbColor(int thumbColor) {
        mThumbColor = thumbColor;
        return this;
    }

    /** Puts the settings into the bar they belong to. */
    public IndicatorSeekBar apply() {
        if (mSeekBar != null && mThumbColor != null) {
            ColorStateList tint = ColorStateList.valueOf(mThumbColor);
            if (!tint.equals(mSeekBar.getThumbTintList())) {
                mSeekBar.setThumbTintList(tint);
            }
        }
        return mSeekBar;
    }
}
