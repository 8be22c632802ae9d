/*
 * Int codes from 1 to 7 for why an SMS code is requested; CHANGE_MOBILE is 3 though listed after
 * 4.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SMS_TYPE {
    int REGISTER = 1;
    int LOGIN = 2;
    int BIND_MOBILE = 4;
    int CHANGE_MOBILE = 3;
    int FIND_PSW = 5;
    int AUTHOR_MODIFY_PSW = 6;
    int GET_CASH = 7;

}
