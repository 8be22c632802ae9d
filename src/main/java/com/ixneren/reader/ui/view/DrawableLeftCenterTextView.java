/*
 * Shifts the canvas right before TextView draws, so the left drawable, its padding and the text
 * form one block centred in the content width.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose left drawable and text are centred together, instead of the drawable sitting at
 * the left edge.
 */
public class DrawableLeftCenterTextView extends TextView {

	public DrawableLeftCenterTextView(Context context) {
		super(context);
	}

	public DrawableLeftCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableLeftCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			float textWidth = getPaint().measureText(getText().toString());
			float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
			// The offset is half the free space: content 300, text 100, icon 40, padding 10 gives
			// (300 - 150) / 2 = 75. The whole text is measured as one line.
			canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
		}
		super.onDraw(canvas);
	}
}
