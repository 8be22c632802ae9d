package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Font size step button of the reading menu: a tap runs its action once, holding it down runs the
 * action again every REPEAT_DELAY ms until it is let go.
 */
public class FontSizeButton extends TextView {
	private static final long REPEAT_DELAY = 200;
	private Runnable mDoAction;
	private final Runnable mRepeater = new Runnable() {
		@Override
		public void run() {
			if (mDoAction != null) {
				mDoAction.run();
			}
			postDelayed(this, REPEAT_DELAY);
		}
	};

	public FontSizeButton(Context context) {
		super(context);
	}

	public FontSizeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FontSizeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDoAction(Runnable action) {
		mDoAction = action;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				mRepeater.run();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setPressed(false);
				removeCallbacks(mRepeater);
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
