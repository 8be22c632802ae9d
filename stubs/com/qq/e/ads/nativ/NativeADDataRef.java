// Stand-in for com.qq.e.ads.nativ.NativeADDataRef (Tencent GDT ad SDK, not served): one native ad (none is ever loaded).
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    boolean isAPP();

    void onExposured(View view);

    void onClicked(View view);
}
