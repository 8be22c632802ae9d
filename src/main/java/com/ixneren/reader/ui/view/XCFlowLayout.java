package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixneren.reader.view.flowlayout.FlowLayout;

/**
 * The older generation's name of FlowLayout: lays its children out left to right and starts a new
 * line when the next child does not fit, honouring the children's margins (MarginLayoutParams).
 */
public class XCFlowLayout extends FlowLayout {

	public XCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
