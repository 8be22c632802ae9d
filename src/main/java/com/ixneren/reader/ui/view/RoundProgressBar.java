/*
 * Draws a circular progress indicator from max and progress; setProgress clamps into 0..max and
 * redraws through postInvalidate, which works from any thread. The getters and setters are
 * synchronized, while onDraw reads the fields without locking.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a grey ring with the done part drawn over it as an arc from the top, clockwise,
 * and the percentage in the middle.
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		// Zero or negative max is ignored, keeping the divisions in onDraw off zero; lowering max
		// does not re-clamp the current progress.
		if (max > 0) {
			this.max = max;
		}
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = getResources().getDisplayMetrics().density * 3;
		float size = Math.min(getWidth(), getHeight());
		// The radius leaves one stroke width inside the smaller side: at density 2 on a 100 px
		// view, stroke 6 and radius 44.
		float radius = size / 2 - stroke;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.parseColor("#F25E5E"));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Starts at -90 degrees, the top; progress 25 of 100 sweeps 90 degrees clockwise.
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(radius * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		// Integer division truncates: 2 of 3 shows 66%.
		String text = progress * 100 / max + "%";
		// Shifting by half of descent plus ascent centres the glyphs vertically on cy.
		canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
