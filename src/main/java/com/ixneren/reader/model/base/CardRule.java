/*
 * Rule behind a card. It holds an action value, a discount and a reduction, expiry settings as
 * timestamps and text, and optional limits by product type and by book. The book limits are
 * BookLimitRule entries.
 */
package com.ixneren.reader.model.base;

import java.util.List;

/**
 * 书卡规则
 */
public class CardRule {

    public int actionValueFull;     // 折扣卷适用金额
    public int expireDay;
    public int actionValueType;
    public long expireStartTimeValue;
    /**
     * Typed Object, so Gson keeps whatever JSON value arrives, such as a Double for a number or a
     * map for an object.
     */
    public Object cardRulId;
    public long expireEndTimeValue;
    public int actionValueReduction;
    public int actionValue;
    public int cardActionTypeId;
    public int expireType;
    public int actionDiscount;
    public long createTimeValue;
    public String expireEndTime;
    public String ruleDesc;
    /**
     * The two limit flags and the productTypeLimit and bookLimitRule lists are independent fields,
     * filled separately.
     */
    public boolean isProductTypeLimit;
    public boolean isBookLimit;
    public String expireStartTime;
    public String ruleName;
    public long updateTimeValue;
    public List<Integer> productTypeLimit;
    public List<BookLimitRule> bookLimitRule;

}
