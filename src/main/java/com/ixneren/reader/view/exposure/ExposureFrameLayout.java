package com.ixneren.reader.view.exposure;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * A view whose appearance on screen is counted: the item it shows is set as its tag under
 * ReaderApplication.markViewTagKey.
 */
public class ExposureFrameLayout extends FrameLayout {

    public ExposureFrameLayout(Context context) {
        super(context);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
