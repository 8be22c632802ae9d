/*
 * Int codes for tracked event kinds; the values are not contiguous, with 0 for active and 101 for
 * login.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OCPA_TYPE {
    int REGISTER = 1;
    int PAY = 2;
    int CONSUME = 3;
    int AD_UNLOCK_CHAPTER = 4;
    int AD_GIVE_GIFT = 5;
    int ACTIVE = 0;//活跃
    int LOGIN = 101;//登录
}
