// Stand-in for the old Alipay ResultChecker (Alipay's early SDK, not served): no result passes the signature check.
package com.ixneren.readerapi.charge.alipay;

/**
 * Checks the signature of an Alipay result. The stand-in payer signs nothing, so no result
 * passes the check.
 */
public class ResultChecker {
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private final String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public int checkSign() {
		return mContent == null ? RESULT_INVALID_PARAM : RESULT_CHECK_SIGN_FAILED;
	}
}
