/*
 * Wraps a Paint with a size in sp and a colour, and measures text with it. setSize turns the size
 * into pixels using the display metrics and caches the line height from the paint's font metrics.
 * setTypeface calls setSize again so that height matches the new face. getPaint restores the
 * stored colour before handing the paint out.
 */
package org.telnorix.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;

public class Font {
	
	/**
	 * The constructor's setSize call replaces this starting value.
	 */
	private float fontHeight = 24;
	/**
	 * Public and handed out by getPaint, so callers can recolour it; getPaint resets the colour
	 * from paintColor each time.
	 */
	public Paint paint = new Paint();
	private int paintColor;
	private int size;
	
	public Font(Context context, int pt, int color) {
		this.paint.setStrokeCap(Cap.BUTT);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Style.FILL);
		this.paint.setStrokeWidth(1);
		this.paintColor = color;
		this.paint.setColor(color);
		setSize(context, pt);
	}
	
	public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
		this.paint.setShadowLayer(radius, dx, dy, shadowColor);
	}
	
	public void setTypeface(Context context, String ttfPath){
		// A null, empty or nonexistent path leaves the current typeface unchanged.
		if (ttfPath == null || ttfPath.length() <= 0 || !(new File(ttfPath)).exists()){
			return;
		}
		try {
			Typeface typeface = Typeface.createFromFile(ttfPath);
			paint.setTypeface(typeface);
			setSize(context, this.size);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void setFontColor(int color) {
		this.paintColor = color;
		this.paint.setColor(color);
	}
	
	public int getFontColor() {
		return this.paintColor;
	}
	
	public Paint getPaint() {
		this.paint.setColor(this.paintColor);
		return this.paint;
	}

	public void setSize(Context context, int pt) {
		this.size = pt;
	    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 16 sp at a scaled density of 2.0 gives 32 px; the cast drops any fraction.
        int fontpx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pt, metrics);
		paint.setTextSize((float) fontpx);
		FontMetrics fontMetrics = paint.getFontMetrics();
		// The height is descent minus ascent, rounded up; ascent -29.7 and descent 7.8 give 38.
		this.fontHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}
	
	public int getFontHeight() {
		return (int) this.fontHeight;
	}
	
	public float charWidth(char ch) {
		return paint.measureText(new char[] { ch }, 0, 1);
	}
	
	public float stringWidth(String str) {
		return paint.measureText(str);
	}
	
	/**
	 * Sums widths of chars measured one at a time, unlike stringWidth, which measures the string
	 * in one call; null gives 0.
	 */
	public float englishWidth(String str) {
		if(str==null)
			return 0;
		char[] chars = str.toCharArray();
		float eng=0;
		for(int i=0;i<chars.length;i++) {
			eng=eng+charWidth(chars[i]);
		}
		return eng;
	}

	/**
	 * Rounded gives filled, anti-aliased drawing with round caps; otherwise outlines with square
	 * caps and no anti-aliasing.
	 */
	public void setStyle(boolean rounded) {
		if (rounded) {
			this.paint.setStrokeCap(Paint.Cap.ROUND);
			this.paint.setAntiAlias(true);
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setStrokeWidth(1);
		} else {
			this.paint.setStrokeCap(Paint.Cap.SQUARE);
			this.paint.setAntiAlias(false);
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(1);
		}
	}

	public float getSize() {
		return size;
	}
}
