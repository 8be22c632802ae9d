// Stand-in for com.iflytek.voiceads.NativeADDataRef (iFlytek ad SDK, not served; the app's R8 names a_2..f, r, a, A, eP, eQ, eR, wP stand here under plain names): one native ad (none is ever loaded).
package com.iflytek.voiceads;

import android.view.View;

import java.util.List;

public interface NativeADDataRef {
    String getTitle();

    String getSubTitle();

    String getIcon();

    String getImage();

    List<String> getImgUrls();

    boolean onExposured(View view);

    boolean onClicked(View view);
}
