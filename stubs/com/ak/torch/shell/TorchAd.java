// Stand-in for com.ak.torch.shell.TorchAd (360 Torch ad SDK, not served): starts nothing; every native request reports no fill.
package com.ak.torch.shell;

import android.content.Context;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.List;

public class TorchAd {
    /** The code of a request that no ad filled. */
    public static final int NO_FILL = 20001;

    public static void initSdk(Context context, String appKey, boolean debug, boolean useTestServer) {
    }

    public static NativeAdLoader getNativeAdLoader(Context context, TorchAdLoaderListener<List<TorchNativeAd>> listener,
            TorchAdSpace space) {
        return new NativeAdLoader(listener);
    }

    public static class NativeAdLoader {
        private final TorchAdLoaderListener<List<TorchNativeAd>> mListener;

        NativeAdLoader(TorchAdLoaderListener<List<TorchNativeAd>> listener) {
            mListener = listener;
        }

        public void loadAds() {
            mListener.onAdLoadFailed(NO_FILL, "no ad");
        }
    }
}
