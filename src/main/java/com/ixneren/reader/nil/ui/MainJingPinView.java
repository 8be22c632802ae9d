/*
 * LinearLayout container for one screen section; the constructors only keep the context, and the
 * layout gets its shape when a child is added.
 */
package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MainJingPinView extends LinearLayout {
	private LinearLayout contentLayout;
	private Context mContext;
	
	public MainJingPinView(Context context) {
		super(context);
		mContext = context;
	}
	
	public MainJingPinView(Context context,AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	public MainJingPinView(Context context,String test) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Each call forces vertical orientation and a white background, then appends the view filling
	 * the parent both ways, so later children stack below earlier ones.
	 */
	public void addSubLayoutView(View view) {
		LayoutParams p = new LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		this.addView(view, p);
	}

}
