/*
 * GridView subclass that only passes on the three standard view constructors and adds no behaviour
 * of its own.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewNoScrollerBar extends GridView {

	public GridViewNoScrollerBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public GridViewNoScrollerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewNoScrollerBar(Context context) {
		super(context);
	}

}
