// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative (Pangle / Toutiao ad SDK, not served): every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    /** The error code of a request that no ad filled. */
    public static final int ERROR_NO_FILL = 20001;
    private static final String NO_FILL = "no ad";

    TTAdNative() {
    }

    /**
     * This load and each one below calls onError before it returns, with no request made, so the
     * listener runs inside the load call; the SDK loads over the network and calls back later.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
