package com.ixneren.reader.nil.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The head of the featured page, where the advertising banner sits; no ad is delivered here, so
 * it stays empty.
 */
public class MainJingPinHeaderView extends LinearLayout {

    public MainJingPinHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
