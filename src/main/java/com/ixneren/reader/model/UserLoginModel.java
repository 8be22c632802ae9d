/*
 * Login response whose data is the shared UserBase user record.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserBase;

public class UserLoginModel extends BaseBean {

   public UserBase data;
}
