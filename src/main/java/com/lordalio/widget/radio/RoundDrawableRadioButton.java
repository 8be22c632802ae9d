/*
 * Draws a square radio button: a background fill, a stroked circle coloured by the checked state,
 * and a number of horizontal lines inside it. The constructor reads both colours from styled
 * attributes and the line count from the button text, and the setters and state changes invalidate
 * so onDraw repaints from these fields.
 */
package com.lordalio.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ixneren.reader.R;

public class RoundDrawableRadioButton extends RadioButton{

	public Paint paint;
	public int bgColor;
	public int checkedColor;
	public int contentColor;
	public int boderWidth = 2;
	public int lineCount = 0;
	public int lineHeight = 2;
	
	public RoundDrawableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		contentColor = Color.WHITE;
		paint = new Paint();
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableRadioButton);
		// Indexes 0 and 1 are positions in the DrawableRadioButton styleable array; missing
		// attributes give a transparent background and a red checked colour.
		bgColor = ta.getColor(0, Color.TRANSPARENT);
		checkedColor = ta.getColor(1, Color.RED);
		contentColor = this.getTextColors().getDefaultColor();
		// the button text holds the number of lines to draw
		try {
			// Text "3" gives three lines; empty or non-numeric text throws and falls back to two.
			lineCount = Integer.parseInt(this.getText().toString());
		} catch (Exception e) {
			lineCount = 2;
		}
		
		ta.recycle();
 	}
	
	@Override
	public void drawableStateChanged() {
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(bgColor);
		
		int centerX = this.getWidth() / 2;
		// centerY can reuse centerX because onMeasure makes the view square.
		int centerY = centerX;
		int radius = centerX - 5;
		
		if (this.isChecked()) {
			paint.setColor(checkedColor);
		}else {
			paint.setColor(contentColor);
		}
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(boderWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centerX, centerY, radius, paint);
		
		int lineLength = (int)(radius * 2 * 4.0f/5);
		// Width 100 gives radius 45 and lineLength 72; two lines of height 2 leave (72 - 4) / 3 =
		// 22 px per gap.
		int spacingHeight = (int)((lineLength - lineHeight*lineCount)*1.0f/(lineCount + 1));
		int marginLeft = centerX - radius / 2;
		int marginRigth = marginLeft + radius;
		int marginTop = centerX - lineLength/2;
		
		paint.setColor(contentColor);
		paint.setStrokeWidth(lineHeight);
		for(int i = 0; i < lineCount; i++){
			// Line i sits after i+1 gaps and i earlier lines: y = 36 and 60 in the example above,
			// since marginTop is 14.
			float curheight = marginTop + spacingHeight * (i+1) + lineHeight * i;
			canvas.drawLine(marginLeft, curheight, marginRigth, curheight, paint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w_mode = MeasureSpec.getMode(widthMeasureSpec);
		int h_mode = MeasureSpec.getMode(heightMeasureSpec);
		int w_size = MeasureSpec.getSize(widthMeasureSpec);
		int h_size = MeasureSpec.getSize(heightMeasureSpec);
		// Only the width size is used; height is set equal to it, which keeps the view square.
		setMeasuredDimension(w_size, w_size);
	}

	@Override
	public void setBackgroundColor(int color) {
		// The colour is painted by onDraw rather than set as a background drawable, since super is
		// not called.
		bgColor = color;
		invalidate();
	}

	public void setCheckedColor(int color){
		checkedColor = color;
		invalidate();
	}
	
	public void setContetColor(int color){
		contentColor = color;
		invalidate();
	}
}
