/*
 * Holds a NativeTempletAdController built in the constructor from the SDK version code, context,
 * position id, ad size and listener, and passes loadAd and destroyAd straight to it.
 */
package com.oppo.mobad.api.impl.ad;

import android.content.Context;

import com.oppo.mobad.api.ad.INativeTempletAd;
import com.oppo.mobad.api.impl.utils.Utils;
import com.oppo.mobad.api.listener.INativeTempletAdListener;
import com.oppo.mobad.api.params.NativeAdParams;
import com.oppo.mobad.api.params.NativeAdSize;
import com.oppo.mobad.internal.ad.NativeTempletAdController;

public class NativeTempletAdImpl {
	private INativeTempletAd ad;

	public void destroyAd() {
		this.ad.destroyAd();
	}

	public void loadAd(NativeAdParams params) {
		this.ad.loadAd(params);
	}

	public NativeTempletAdImpl(Context context, String posId, NativeAdSize adSize, INativeTempletAdListener listener) {
		this.ad = new NativeTempletAdController(Utils.getSdkVerCode(), context, posId, adSize, listener);
	}
}
