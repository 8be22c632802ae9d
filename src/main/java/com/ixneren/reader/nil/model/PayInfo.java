/*
 * Holds a payment's merId and order number as strings, each with a getter and a setter.
 */
package com.ixneren.reader.nil.model;

public class PayInfo {
    public String merId;
    public String orderNo;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
