package com.beldedex.adlib.listeners;

import com.beldedex.adlib.loader.SimpleAdItem;

/**
 * Listener for requestAd. It is held only weakly, so callers must keep their own reference.
 */
public interface OnGetAdDataListener {
    public void onFail(int errCode, String errMsg);

    public void onGetAd(SimpleAdItem ad);
}
