/*
 * A LinearLayout that consumes every touch event itself, keeps it from its children, and performs
 * one click when the finger lifts.
 */
package com.lordalio.module.read.compatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class CompatLinearLayout extends LinearLayout {

	public CompatLinearLayout(Context context) {
		super(context);
	}

	public CompatLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompatLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent event) {
		//拦截 view 事件处理
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The raw action is compared, so a second finger's ACTION_POINTER_UP does not match
			// and only the final lift clicks.
			performClick();
		}
		return true;
	}
}
