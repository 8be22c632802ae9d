/*
 * Wraps a RewardVideoAdController created in the constructor with the SDK version code, and
 * forwards load, show, destroy, readiness and reward-scene calls to it. Only loadAd changes its
 * argument on the way.
 */
package com.oppo.mobad.api.impl.ad;

import android.content.Context;

import com.oppo.mobad.api.ad.IRewardVideoAd;
import com.oppo.mobad.api.impl.utils.Utils;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.oppo.mobad.internal.ad.RewardVideoAdController;

public class RewardVideoAdImpl {

	private IRewardVideoAd ad;

	public void destroyAd() {
		this.ad.destroyAd();
	}

	public int getRewardScene() {
		return this.ad.getRewardScene();
	}

	public boolean isReady() {
		return this.ad.isReady();
	}

	public void loadAd(RewardVideoAdParams adParams) {
		// A null argument is replaced by params from an empty builder, so the controller is never
		// given null.
		if (adParams == null) {
			adParams = new RewardVideoAdParams.Builder().build();
		}
		this.ad.loadAd(adParams);
	}

	public void showAd() {
		this.ad.showAd();
	}

	public RewardVideoAdImpl(Context context, String posId, IRewardVideoAdListener listener) {
		this.ad = new RewardVideoAdController(Utils.getSdkVerCode(), context, posId, listener);
	}
}
