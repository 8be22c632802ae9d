/*
 * Each ratio setter and setShowWave stores its value and calls invalidate, which redraws the view.
 * onDraw builds one closed path: it starts at the bottom left, follows a sine curve sampled every
 * 4 px, drops to the bottom right and closes. The path is filled with a translucent paint. Nothing
 * is drawn while showWave is false.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water with a sine wave on top. WaveAnimator drives it through its ratio properties: the wave's
 * sideways shift (0..1 of its length), the water level (0..1 of the height, from the bottom) and
 * the amplitude (of the height).
 */
public class WaveView extends View {
    /**
     * Mapped in onDraw to a phase from 0 to 2π, so 0.25 shifts the wave by a quarter of its
     * length.
     */
    public float waveShiftRatio;
    public float waterLevelRatio = 0.5f;
    public float amplitudeRatio = 0.05f;
    public boolean showWave;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x60, 0x42, 0x8B, 0xFF));
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = ratio;
        invalidate();
    }

    public void setAmplitudeRatio(float ratio) {
        amplitudeRatio = ratio;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing until layout has given the view a width, which also keeps width out of the
        // division below.
        if (!showWave || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Screen y grows downward. In a 400 px view, ratio 0.5 puts the level at 200 and ratio
        // 0.75 puts it at 100, which is higher water.
        float level = height * (1 - waterLevelRatio);
        // In a 400 px view, ratio 0.05 gives a swing of 20 px above and below the level.
        float amplitude = height * amplitudeRatio;
        double shift = waveShiftRatio * 2 * Math.PI;
        path.reset();
        path.moveTo(0, height);
        // x/width runs from 0 to 1, so exactly one sine period spans the width. When the width is
        // not a multiple of 4, the last sample falls short of the edge, and the lineTo after the
        // loop reaches it.
        for (int x = 0; x <= width; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / width + shift);
            path.lineTo(x, y);
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
