/*
 * A SkinCompatTextView whose touch dispatch is replaced: every event is consumed, and each finger
 * lift triggers performClick.
 */
package com.lordalio.module.read.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import skin.support.widget.SkinCompatTextView;

public class CompatTextView extends SkinCompatTextView {

	public CompatTextView(Context context) {
		super(context);
	}

	public CompatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent event) {
		//拦截 view 事件处理
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		// Touches never reach TextView's own handling, so text selection and link taps inside the
		// text do not respond.
		return true;
	}
}
