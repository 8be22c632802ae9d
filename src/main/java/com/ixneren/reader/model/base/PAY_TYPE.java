package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The codes skip 3, and KB is 999. Compare against the constants, never by range.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PAY_TYPE {
    int ALIPAY = 1;//支付宝
    int WEIXIN = 2;//微信
    int HUAWEI = 4;//华为
    int MEIZU = 5;//魅族
    int VIVO = 6;//VIVO
    int OPPO = 7;//OPPO
    int KB = 999;//KB
}
