/*
 * Wraps one PushBean reference in the public mPushBean field.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.PushBean;

public class onGetPushBeanEvent {

    public PushBean mPushBean;

    public onGetPushBeanEvent(PushBean pushBean) {
        this.mPushBean = pushBean;
    }
}
