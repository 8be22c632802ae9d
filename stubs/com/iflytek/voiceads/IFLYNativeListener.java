// Stand-in for com.iflytek.voiceads.IFLYNativeListener (iFlytek ad SDK, not served): a native request's callbacks.
package com.iflytek.voiceads;

import java.util.List;

public interface IFLYNativeListener {
    void onADLoaded(List<NativeADDataRef> list);

    void onAdFailed(AdError error);

    void onConfirm();

    void onCancel();
}
