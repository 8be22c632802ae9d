package com.ixneren.reader.view.exposure;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A view whose appearance on screen is counted: the item it shows is set as its tag under
 * ReaderApplication.markViewTagKey.
 */
public class StatisticsImageView extends AppCompatImageView {

    public StatisticsImageView(Context context) {
        super(context);
    }

    public StatisticsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
