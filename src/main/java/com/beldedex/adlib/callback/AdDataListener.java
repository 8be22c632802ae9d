package com.beldedex.adlib.callback;

import com.beldedex.adlib.data.AdData;

/**
 * Reports exactly one of three outcomes: data ready, no ad, or failure.
 */
public interface AdDataListener {

	void onAdDataIsReady(AdData ad);

	void onAdIsNull();

	void onAdGetFailed();
}
