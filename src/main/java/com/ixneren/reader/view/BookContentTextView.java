package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view of the app's screens; it shows its text like any TextView.
 */
public class BookContentTextView extends AppCompatTextView {

    public BookContentTextView(Context context) {
        super(context);
    }

    public BookContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
