/*
 * Carries one UserLoginModel reference in the public data field.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.UserLoginModel;

public class SnsLoginSuccessEvent {

    public UserLoginModel data;

    public SnsLoginSuccessEvent(UserLoginModel data) {
        this.data = data;
    }

}
