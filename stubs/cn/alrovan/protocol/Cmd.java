// Stand-in for cn.alrovan.protocol.Cmd (the bank-card payment SDK under a scrambled root, not served): one request to the payment server and its error.
package cn.alrovan.protocol;

public class Cmd {
    private final String mCode;
    private String mErrorCode = "";
    private String mErrorMsg = "";

    public Cmd(String code) {
        mCode = code;
    }


    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setError(String errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }
}
