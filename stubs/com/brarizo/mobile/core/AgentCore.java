// Stand-in for com.brarizo.mobile.core.AgentCore (the Baifendian analytics/recommendation SDK under a scrambled root, not served): analytics keep nothing; a recommendation, which only its server could give, is answered with an error message (what 1).
package com.brarizo.mobile.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

public class AgentCore {
    private static final AgentCore sInstance = new AgentCore();

    public static AgentCore getInstance() {
        return sInstance;
    }

    public void onInit(Context context, String appkey, String channel, String netType, String configURL,
            boolean isCatchException) {
    }

    public void onKillProcess(Context context) {
    }

    public void onAddUser(Context context, String userId, Map params) {
    }

    public void trackBehavior(Context context, String method, Map params) {
    }

    public void trackEvent(Context context, String method, Object params) {
    }

    public void trackOrder(Context context, String method, String orderId, String[] itemId, double[] price,
            int[] quantity, double total, Map params) {
    }

    public void startPage(Context context, String pageName, String type) {
    }

    public void endPage(Context context, String pageName, String type) {
    }

    public void reportError(Context context, String method, String error) {
    }

    public void recommend(Context context, String recommendId, Map params, Handler handler) {
        noRecommendation(handler);
    }

    public void recommendSearch(Context context, String recommendId, Map params, Handler handler) {
        noRecommendation(handler);
    }

    private static void noRecommendation(Handler handler) {
        Message msg = handler.obtainMessage(1, "no recommendation service");
        handler.sendMessage(msg);
    }
}
