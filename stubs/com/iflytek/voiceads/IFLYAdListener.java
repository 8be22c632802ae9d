// Stand-in for com.iflytek.voiceads.IFLYAdListener (iFlytek ad SDK, not served; the app's R8 names a_2..f, r, a, A, eP, eQ, eR, wP stand here under plain names): a banner's callbacks.
package com.iflytek.voiceads;

public interface IFLYAdListener {
    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdClick();

    void onAdExposure();

    void onAdClose();

    void onConfirm();

    void onCancel();
}
