// Stand-in for com.telnenor.listener.MMUBaseCoreListener (the Alimama/Taobao MMU ad SDK, not served; part of it under the scrambled root com.telnenor): an adapter's callbacks.
package com.telnenor.listener;

import com.taobao.newxp.network.SDKEntity;
import com.telnenor.util.MMUFailureMessage;

public interface MMUBaseCoreListener {
    void requestAdSuccess(Object ad, int type);

    void requestAdFail(MMUFailureMessage failure);

    void requestAdFailAndEnd(MMUFailureMessage failure);

    void onAdShow(Object ad);

    void onClick(SDKEntity.Ration ration);

    void onAdClosed();

    void onInterstitialStaleDated(String msg);
}
