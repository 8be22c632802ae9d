// Stand-in for com.oppo.mobad.api.params.INativeAdData (OPPO ad SDK, not served): one native ad (none is ever loaded).
package com.oppo.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    String getTitle();

    String getDesc();

    List<INativeAdFile> getImgFiles();

    List<INativeAdFile> getIconFiles();

    void onAdShow(View view);

    void onAdClick(View view);
}
