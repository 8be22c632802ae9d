/*
 * Mirrors IAdDataListener, but loadData takes a data version instead of local data.
 */
package com.beldedex.adlib.adline.interfaces;

public interface IAdDataListenerCallback {
	
	void onAction(String dataType, int actionType);

	public void loadData(String dataType, String dataVersion, IAdDataListenerCallback callback);
}
