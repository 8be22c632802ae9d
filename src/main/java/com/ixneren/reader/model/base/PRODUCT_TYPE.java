/*
 * Int codes for product kinds; the values are sparse, running from 0 up to 41, and are not
 * declared in numeric order.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PRODUCT_TYPE {
    int SINGLE_CHAPTER = 0;
    int MULTI_CHAPTER = 1;
    int MEMBER = 2;
    int SUPER_MEMBER = 3;
    int REWARD = 9;
    int GIFT = 36;
    int DREAM = 41;
    int RECHARGE = 5;
    int BUY_ONE_BOOK = 11;
    int WHOLEBOOK = 12;
}
