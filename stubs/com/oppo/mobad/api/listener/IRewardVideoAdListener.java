// Stand-in for com.oppo.mobad.api.listener.IRewardVideoAdListener (OPPO ad SDK, not served).
package com.oppo.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdFailed(String msg);
}
