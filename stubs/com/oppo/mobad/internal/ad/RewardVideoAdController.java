// Stand-in for com.oppo.mobad.internal.ad.RewardVideoAdController (OPPO ad SDK, not served): a reward video request reports no fill, so none is ever ready.
package com.oppo.mobad.internal.ad;

import android.content.Context;

import com.oppo.mobad.api.ad.IRewardVideoAd;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAdController implements IRewardVideoAd {
    private final IRewardVideoAdListener mListener;

    public RewardVideoAdController(int sdkVerCode, Context context, String posId, IRewardVideoAdListener listener) {
        mListener = listener;
    }

    @Override
    public void loadAd(RewardVideoAdParams params) {
        if (mListener != null) {
            mListener.onAdFailed("no ad");
        }
    }

    @Override
    public void showAd() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public int getRewardScene() {
        return 0;
    }

    @Override
    public void destroyAd() {
    }
}
