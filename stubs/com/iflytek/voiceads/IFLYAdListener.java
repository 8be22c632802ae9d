// Stand-in for com.iflytek.voiceads.IFLYAdListener (iFlytek ad SDK, not served): a banner's callbacks.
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
