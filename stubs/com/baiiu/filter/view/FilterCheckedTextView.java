// Replacement for com.baiiu.filter.view.FilterCheckedTextView (DropDownMenu library, not served):
// a text row that shows its checked state in the list that holds it.
package com.baiiu.filter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class FilterCheckedTextView extends CheckedTextView {
    private static final int CHECKED_COLOR = Color.parseColor("#F25E5E");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final boolean mOwnColors;

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOwnColors = attrs == null;
        if (mOwnColors) {
            setTextColor(NORMAL_COLOR);
            setTextSize(14);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setSelected(checked);
        if (mOwnColors) {
            setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
        }
    }
}
