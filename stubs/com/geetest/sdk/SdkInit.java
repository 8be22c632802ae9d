// Stand-in for com.geetest.sdk.SdkInit (old Geetest captcha SDK, not served): what a captcha is opened with.
package com.geetest.sdk;

import android.content.Context;

public class SdkInit {
    private String mCaptchaId;
    private String mChallengeId;
    private Context mContext;

    public void setCaptcha_id(String captchaId) {
        mCaptchaId = captchaId;
    }

    public void setChallenge_id(String challengeId) {
        mChallengeId = challengeId;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
