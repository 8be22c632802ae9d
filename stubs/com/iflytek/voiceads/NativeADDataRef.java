// Stand-in for com.iflytek.voiceads.NativeADDataRef (iFlytek ad SDK, not served): one native ad (none is ever loaded).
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
