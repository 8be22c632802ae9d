// Stand-in for com.geetest.sdk.GeetestLib (old Geetest captcha SDK, not served): preProcess asks Geetest's server for a challenge;
// that server cannot be had here, so it answers 0 and the app uses its own image code.
package com.geetest.sdk;

public class GeetestLib {
    private String mChallengeId;

    public int preProcess() {
        mChallengeId = null;
        return 0;
    }

    public String getChallengeId() {
        return mChallengeId;
    }
}
