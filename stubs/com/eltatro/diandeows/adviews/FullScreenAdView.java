// Stand-in for com.eltatro.diandeows.adviews.FullScreenAdView (the Diande ad SDK under a scrambled root, not served): its request reports no fill, so nothing is shown.
package com.eltatro.diandeows.adviews;

import android.content.Context;

public class FullScreenAdView implements DiandeViewInterface {
    private DiandeResultCallback mCallback;

    public FullScreenAdView(Context context, String adId, int screenWidth, int screenHeight) {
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
