/*
 * Serializable holder of an account id, a mobile value and the nickname linked for each bound
 * sign-in service.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class BindInfo implements Serializable {
    public int id;
    public String wechatNickname;
    public String qqNickname;
    public String mobile;
    public String weiboNickname;
    public String renrenNickname;
    public String huaweiNickname;
    public String ctdidInfo;
}
