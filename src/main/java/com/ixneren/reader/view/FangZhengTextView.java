package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view of the app's screens; it shows its text like any TextView.
 */
public class FangZhengTextView extends AppCompatTextView {

    public FangZhengTextView(Context context) {
        super(context);
    }

    public FangZhengTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
