// Stand-in for the old Alipay secure-pay client MobileSecurePayer (Alipay's early SDK, not served; billing is not rebuilt): every payment answers unpaid.
package com.ixneren.readerapi.charge.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay secure-pay client (billing is not rebuilt): every payment answers
 * unpaid, as the user having cancelled it (resultStatus 6001), through the caller's handler.
 */
public class MobileSecurePayer {
	static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

	/**
	 * Posts the result string to handler as message what; true when the request was handed on.
	 */
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity, String extra) {
		Message msg = handler.obtainMessage(what, CANCELLED);
		handler.sendMessage(msg);
		return true;
	}
}
