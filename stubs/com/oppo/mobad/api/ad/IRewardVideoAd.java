// Stand-in for com.oppo.mobad.api.ad.IRewardVideoAd (OPPO ad SDK, not served).
package com.oppo.mobad.api.ad;

import com.oppo.mobad.api.params.RewardVideoAdParams;

public interface IRewardVideoAd {
    void loadAd(RewardVideoAdParams params);

    void showAd();

    boolean isReady();

    int getRewardScene();

    void destroyAd();
}
