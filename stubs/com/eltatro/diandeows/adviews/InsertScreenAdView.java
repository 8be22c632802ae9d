// Stand-in for com.eltatro.diandeows.adviews.InsertScreenAdView (the Diande ad SDK under a scrambled root, not served): its request reports no fill, so nothing is shown.
package com.eltatro.diandeows.adviews;

import android.content.Context;

public class InsertScreenAdView implements DiandeViewInterface {
    private DiandeResultCallback mCallback;

    public InsertScreenAdView(Context context, String adId, int screenWidth, int screenHeight, float density, int densityDpi) {
    }

    @Override
    public void load() {
        if (mCallback != null) {
            mCallback.onFailed("no ad");
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void close() {
    }

    @Override
    public void setRequestCallBack(DiandeResultCallback callback) {
        mCallback = callback;
    }
}
