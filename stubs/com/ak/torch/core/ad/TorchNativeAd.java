// Stand-in for com.ak.torch.core.ad.TorchNativeAd (360 Torch ad SDK, not served): one native ad (none is ever loaded).
package com.ak.torch.core.ad;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import org.json.JSONObject;

public interface TorchNativeAd {
    JSONObject getContent();

    void onAdShowed(View adContainer);

    void onAdClick(Activity activity, View adContainer, Point downPoint, Point upPoint);
}
