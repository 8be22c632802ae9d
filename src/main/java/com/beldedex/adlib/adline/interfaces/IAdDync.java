/*
 * Contract of the dynamic ad module that AdDyncProvider supplies. MJAdAgent calls it for
 * interstitials, ad requests and actions, and AdActivity reads its ad view through getValue.
 */
package com.beldedex.adlib.adline.interfaces;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface IAdDync {
	public View createBannerView(Context context, String showPlace, String alias, int timeLen,
			Map<String, Integer> outStateMap, IAdDyncCallback callback);

	public void onAction(String tag, String itemId, int actionId);

	public void showInterstitialAd(Context context, String tag, String alias, IAdDyncCallback callback);

	/**
	 * MJAdAgent passes 1 to force a refresh, else 0.
	 */
	public void requestAd(String alias, int forceRefresh, String requestTime, IAdDyncCallback callback);

	public void setValue(String key, Object value);

	public Object getValue(String key);
}
