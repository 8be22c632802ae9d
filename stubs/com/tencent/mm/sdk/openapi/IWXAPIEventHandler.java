// Stand-in for com.tencent.mm.sdk.openapi.IWXAPIEventHandler (old WeChat SDK, not served; the served opensdk is com.tencent.mm.opensdk).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
