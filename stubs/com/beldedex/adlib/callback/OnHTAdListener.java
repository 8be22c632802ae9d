// Stand-in for com.beldedex.adlib.callback.OnHTAdListener (the MJ ad SDK under a scrambled root, not served): an ad's callbacks.
package com.beldedex.adlib.callback;

public interface OnHTAdListener {
    void onAdLoadSuccess();

    void onAdLoadFail(int errCode);

    void onAdClicked();
}
