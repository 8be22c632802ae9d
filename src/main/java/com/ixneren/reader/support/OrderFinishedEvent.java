/*
 * Reports a finished order with the sender's class name in TAG, plus pay type and pay result codes
 * stored unchanged.
 */
package com.ixneren.reader.support;

public class OrderFinishedEvent {
    public String TAG;
    public int payType;
    public int payResult;

    public OrderFinishedEvent(String className, int payType, int payResult) {
        TAG = className;
        this.payType = payType;
        this.payResult = payResult;
    }


}
