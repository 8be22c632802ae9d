package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, so that inside a scrolling parent it is as tall as its
 * content instead of one row high.
 */
public class MeasuredListView extends ListView {

	public MeasuredListView(Context context) {
		super(context);
	}

	public MeasuredListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeasuredListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
