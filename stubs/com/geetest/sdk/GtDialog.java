// Stand-in for com.geetest.sdk.GtDialog (old Geetest captcha SDK, not served): the captcha dialog; with no Geetest service it
// cannot be solved, so showing it reports a failed check at once.
package com.geetest.sdk;

public class GtDialog {
    private GtListener mListener;

    private GtDialog() {
    }

    public static GtDialog newInstance(SdkInit init) {
        return new GtDialog();
    }

    public void setGtListener(GtListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mListener != null) {
            mListener.gtResult(false, null);
        }
    }

    public interface GtListener {
        void closeGt();

        void gtResult(boolean success, String result);
    }
}
