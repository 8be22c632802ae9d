// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (old WeChat SDK, not served; the served opensdk is com.tencent.mm.opensdk): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
