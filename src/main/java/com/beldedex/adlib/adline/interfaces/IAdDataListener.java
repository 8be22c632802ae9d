/*
 * Handles actions for a data type and loads data, reporting through IAdDataListenerCallback.
 */
package com.beldedex.adlib.adline.interfaces;

public interface IAdDataListener {
	
	void onAction(String dataType,int actionType);
	
	public void loadData(String dataType,String localData,IAdDataListenerCallback callback);
}
