/*
 * Response whose data holds a single string, groupNameStr.
 */
package com.ixneren.reader.model;

public class UserGroupResult extends BaseBean {

    public UserGroupData data;

    public class UserGroupData{
        public String groupNameStr;
    }
}
