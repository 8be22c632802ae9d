// Stand-in for com.eltatro.diandeows.adviews.InsertScreenAdView (the Diande ad SDK under a scrambled root, not served): its request reports no fill, so nothing is shown.
package com.eltatro.diandeows.adviews;

import android.content.Context;

public class InsertScreenAdView extends FullScreenAdView {
    public InsertScreenAdView(Context context, String adId, int screenWidth, int screenHeight, float density, int densityDpi) {
        super(context, adId, screenWidth, screenHeight);
    }
}
