/*
 * Wraps a UserInfo as data alongside the status fields inherited from BaseBean.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserInfo;

public class AcountInfoResult extends BaseBean {
    public UserInfo data;
}
