// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (old WeChat SDK, not served; the served opensdk is com.tencent.mm.opensdk). WeChat is never installed
// here: a request is not sent and so nothing is paid; handleIntent passes on only a response
// that the delivering intent itself carries (its _wxapi_* extras).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey(BaseResp.KEY_COMMAND_TYPE)) {
                    return false;
                }
                BaseResp resp = new BaseResp(extras.getInt(BaseResp.KEY_COMMAND_TYPE));
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
