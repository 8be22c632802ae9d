// Stand-in for com.ak.torch.base.listener.TorchAdLoaderListener (360 Torch ad SDK, not served): a request's outcome.
package com.ak.torch.base.listener;

public interface TorchAdLoaderListener<T> {
    void onAdLoadSuccess(T content);

    void onAdLoadFailed(int code, String msg);
}
