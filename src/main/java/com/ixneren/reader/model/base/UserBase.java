package com.ixneren.reader.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBase implements Serializable {
    /**
     * Gson reads this field from "id", "userId" or "uid", and always writes it as "id".
     */
    @SerializedName(
            alternate = {"userId", "uid"},
            value = "id"
    )
    public int id;
    public int oldUid;
    public int platform;
    public int loginAuthMobile;//是否绑定手机
    public int loginAuthEmail;//是否绑定邮箱
    public String userName;
    /**
     * Gson accepts either "nickname" or "nick_name".
     */
    @SerializedName(
            alternate = {"nick_name"},
            value = "nickname"
    )
    public String nickname;//昵称
    public String mobile;//手机号
    public String email;//邮箱
    public String avatarUrl;//头像
    public long createTimeValue;//注册时间
    public int gender;//性別
    public int newFlag;//是否是新手
    public int newUserFlag;
    public int isDeviceUser;
    public String info;
    public int registerAuto;
    /**
     * The new-user gift of a first registration: status 1 when it applies, count its VIP count.
     */
    public IsFirst is_first;

    public IsFirst getIs_first() {
        return is_first;
    }

    public static class IsFirst implements Serializable {
        public int status;
        public int count;

        public int getCount() {
            return count;
        }
    }
}
