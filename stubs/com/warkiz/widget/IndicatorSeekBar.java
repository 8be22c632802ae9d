// Replacement for com.warkiz.widget.IndicatorSeekBar (IndicatorSeekBar library, not served): a
// SeekBar over the range isb_min..isb_max (app attributes, default 0..100) starting at
// isb_progress, whose listener hears touch start and stop, progress and each step that is reached.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Builder mBuilder;
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public IndicatorSeekBar(Builder builder) {
        this(builder.context, (AttributeSet) null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBuilder = new Builder(context).bind(this);
        if (attrs != null) {
            int min = Math.round(attrs.getAttributeFloatValue(APP_NS, "isb_min", 0));
            int max = Math.round(attrs.getAttributeFloatValue(APP_NS, "isb_max", 100));
            setMin(min);
            setMax(Math.max(min, max));
            setProgress(Math.round(attrs.getAttributeFloatValue(APP_NS, "isb_progress", min)));
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    // progressFloat is always the same whole number as progress here, whereas the
                    // library can report a fraction.
                    mListener.onProgressChanged(IndicatorSeekBar.this, progress, progress, fromUser);
                    // Fires on every progress change, with the offset from min as the tick and the
                    // progress as the text; for range 10..20 at 13 that gives 3 and "13". The
                    // library fires only when a new tick is reached and passes that tick's text.
                    mListener.onSectionChanged(IndicatorSeekBar.this, progress - getMin(),
                            String.valueOf(progress), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(IndicatorSeekBar.this, getProgress() - getMin());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public interface OnSeekChangeListener {
        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);
    }
}
