/*
 * Results of IAdDync calls: an ad as JSON text, an error code and message, or an item action.
 */
package com.beldedex.adlib.adline.interfaces;

public interface IAdDyncCallback {

	public void onLoadAdSuccess(String adItem);

	public void onLoadAdFail(int errCode, String errMsg);

	public void onAdAction(int action, String itemId);
}
