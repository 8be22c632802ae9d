/*
 * Ad view variant whose getAdType always returns "FEED", so every banner it loads is requested as
 * a feed ad whatever its id.
 */
package com.beldedex.adlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class MJFeedAdView extends MJAdView {


    public MJFeedAdView(Context context) {
        super(context);
    }

    public MJFeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MJFeedAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String getAdType() {
        return "FEED";
    }


}
