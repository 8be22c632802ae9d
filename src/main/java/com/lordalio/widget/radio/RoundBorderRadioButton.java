/*
 * Draws a radio button as a pill: a fill first, then a border only while checked, then the normal
 * text drawing on top. Colours are public fields whose setters repaint, and the platform's button
 * drawable is removed in the constructor so only this shape shows.
 */
package com.lordalio.widget.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Theme option of the read-settings menu: a rounded box filled with the theme's tag colour (or the
 * background colour), outlined in the checked colour while checked, with the button's text on top.
 */
public class RoundBorderRadioButton extends RadioButton {

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public RectF rect = new RectF();
	public int bgColor = Color.TRANSPARENT;
	public int checkedColor = Color.RED;
	public int tagColor = Color.TRANSPARENT;
	public int boderWidth = 2;

	public RoundBorderRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setButtonDrawable(null);
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Half the height as corner radius makes both ends full semicircles; a 40 px high button
		// gets radius 20.
		float radius = getHeight() / 2f;
		// Inset by the full border width so the stroke, centred on the rectangle's edge, stays
		// inside the view.
		rect.set(boderWidth, boderWidth, getWidth() - boderWidth, getHeight() - boderWidth);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(tagColor != Color.TRANSPARENT ? tagColor : bgColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (isChecked()) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(boderWidth);
			paint.setColor(checkedColor);
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
		super.onDraw(canvas);
	}

	@Override
	public void setBackgroundColor(int color) {
		bgColor = color;
		invalidate();
	}

	public void setCheckedColor(int color) {
		checkedColor = color;
		invalidate();
	}

	public void setTagColor(int color) {
		tagColor = color;
		invalidate();
	}
}
