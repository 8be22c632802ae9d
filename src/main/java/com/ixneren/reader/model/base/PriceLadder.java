/*
 * Serializable price option: price and original price, name, description, product ids, amount,
 * status, a time-limit window, display properties and a bonus list.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceLadder implements Serializable {

    public int originalPrice;


    public int price;


    public String name;


    public boolean isTimeLimit;


    public long endTimeValue;


    public long startTimeValue;


    public String desc;


    public int type;


    public int discountPerKw;


    public Property property;


    public String httpImgUrl;


    public int productTypeId;


    public int productId;


    public int amount;


    public int productRuleId;


    public int status;


    public ArrayList<Bonus> bonusList;


    /**
     * Display flags for a price option; each flag is held as a String rather than a boolean, so
     * callers compare text.
     */
    public static class Property implements Serializable {


        public String tagBgColor;


        public String tagContent;


        public String isTagShow;


        public String isRecommend;


        public String isInspire;


        public String isDefault;
    }
}
