/*
 * A TextView that shows one tag label, with text size, padding and margins picked by a mode and
 * colours picked by an index. The constructor stores the context and index and sets the text, then
 * runs the init method for the mode. Both init methods finish through setBackground, which wraps
 * the index into the three colour slots and applies the matching drawable and text colour. They
 * also give the view wrap-content LinearLayout params, so it is meant to sit in a LinearLayout
 * row.
 */
package com.lordalio.module.discover.category.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class BookTagView extends TextView {
	
	/**
	 * Compared in the constructor: only MODE_SMALL and MODE_MIDDLE choose a style, and any other
	 * value keeps the plain TextView defaults.
	 */
	public static final int MODE_SMALL = 6;
	public static final int MODE_MIDDLE = 12;
	public static final int MODE_LARGE = 30;

	
	/**
	 * Parallel to textColor; both are read with the same wrapped index, so they must keep the same
	 * length of three.
	 */
	public int[] color = {R.drawable.tag_button_blue, R.drawable.tag_button_green, R.drawable.tag_button_yellow};
	public int[] textColor = {Color.parseColor("#FF787878"),Color.parseColor("#FF787878"),Color.parseColor("#FF787878")};
	public Context ctx;
	public int index = 0;

	public  BookTagView(Context ctx, String text, int mode, int index) {
		super(ctx);
		this.ctx = ctx;
		this.index = index;
		this.setText(text);
		if(mode == MODE_SMALL)	{
			initSmallView();
		}else if(mode == MODE_MIDDLE){
			initMiddleView();
		}
	}

	private void initSmallView() {
		this.setTextSize(10);// sp
		this.setGravity(Gravity.CENTER);
		setBackground();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 20, 0);
		this.setLayoutParams(layoutParams);
	}

	private void initMiddleView() {
		this.setTextSize(12);// sp
		this.setGravity(Gravity.CENTER);
		this.setPadding(24, 6, 24, 6);
		setBackground();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 0, 10, 0);
		this.setLayoutParams(layoutParams);
	}
	
	public void setBackground(){
		// The index is wrapped in place, so it cycles through the three slots: index 4 becomes 1
		// and picks the second drawable.
		index = index%3;
		setTextColor(textColor[index]);
		setBackgroundResource(color[index]);
	}
}
