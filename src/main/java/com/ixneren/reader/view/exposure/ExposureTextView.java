package com.ixneren.reader.view.exposure;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A view whose appearance on screen is counted: the item it shows is set as its tag under
 * ReaderApplication.markViewTagKey.
 */
public class ExposureTextView extends AppCompatTextView {

    public ExposureTextView(Context context) {
        super(context);
    }

    public ExposureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
