/*
 * Integer codes naming payment channels, which UnitPay uses to choose which channel to create and
 * call.
 */
package com.elsatia.pay.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PAY_TYPE {

    int KB=999;
    int WEIXIN = 2;
    int ALIPAY = 1;
    int HUAWEI = 4;
    int MEIZU = 5;
    int VIVO = 6;
    int OPPO = 7;

}
