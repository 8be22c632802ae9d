/*
 * Wraps one UserHobbyRequest.DataBean, assigned by the constructor to the public mDataBean field.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.UserHobbyRequest;

/**
 * desc   : 爱好页面之间状态变化传递对象
 */
public class UpdateHobbyStateEvent {
    public UserHobbyRequest.DataBean mDataBean;

    public UpdateHobbyStateEvent(UserHobbyRequest.DataBean dataBean) {
        mDataBean = dataBean;
    }
}
