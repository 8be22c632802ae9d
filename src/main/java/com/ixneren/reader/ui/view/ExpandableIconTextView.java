package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows its first lines ending in an ellipsis; a tap shows it whole, another tap folds
 * it again.
 */
public class ExpandableIconTextView extends TextView {
	private static final int COLLAPSED_LINES = 3;
	private boolean mExpanded;

	public ExpandableIconTextView(Context context) {
		this(context, null);
	}

	public ExpandableIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyState();
		setOnClickListener(v -> {
			mExpanded = !mExpanded;
			applyState();
		});
	}

	private void applyState() {
		setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
		setEllipsize(mExpanded ? null : TextUtils.TruncateAt.END);
	}
}
