// Stand-in for cn.domob.data.OErrorInfo (Domob offer-wall ad SDK, not served): why an offer-wall call failed.
package cn.domob.data;

public class OErrorInfo {
    private final String mErrorInfo;

    public OErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    @Override
    public String toString() {
        return mErrorInfo;
    }
}
