// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (old WeChat SDK, not served; the served opensdk is com.tencent.mm.opensdk): WeChat's answer, read back from
// the intent that delivers it (see IWXAPI.handleIntent).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {
    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String KEY_EXT_DATA = "_wxapi_payresp_extdata";

    public int errCode;
    public String extData;
    private final int mType;

    public BaseResp(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        extData = bundle.getString(KEY_EXT_DATA);
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, mType);
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_EXT_DATA, extData);
    }
}
