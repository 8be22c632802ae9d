/*
 * Card record with start and end timestamps, order number, action link, action type name and the
 * CardRule that governs it.
 */
package com.ixneren.reader.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * 卡信息
 */
public class CardInfo {

    public long endTimeValue;
    public long orderNo;
    public String actionUrl;
    public long createTimeValue;
    /**
     * Gson reads JSON key status into the Java field statusX.
     */
    @SerializedName("status")
    public int statusX;
    public String cardActionTypeName;
    public int id;
    public long startTimeValue;
    public CardRule cardRule;


}
