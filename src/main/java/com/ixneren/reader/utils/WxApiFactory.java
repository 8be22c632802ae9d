package com.ixneren.reader.utils;

import android.content.Context;

import com.ixneren.reader.core.Config;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat API of the pay screens, registered under the app's WeChat id.
 */
public class WxApiFactory {

    public static IWXAPI createWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WEIXIN_APP_ID, true);
        api.registerApp(Config.WEIXIN_APP_ID);
        return api;
    }

    public static IWXAPI create(Context context) {
        return createWxApi(context);
    }
}
