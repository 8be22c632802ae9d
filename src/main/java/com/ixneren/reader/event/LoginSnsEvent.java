/*
 * Event object carrying the third-party account data handed to its constructor: open id, platform
 * type number, nickname, union id and open token. Each value is read back through a getter or its
 * public field.
 */
package com.ixneren.reader.event;

/**
 * desc:第三方登录成功，书架用其账号信息换取 token
 */
public class LoginSnsEvent {
    public String open_id;
    public int sns_type;
    public String nickName;
    public String unionId;
    public String open_token;

    public LoginSnsEvent(String open_id, int sns_type, String nickName, String unionId, String open_token) {
        this.open_id = open_id;
        this.sns_type = sns_type;
        this.nickName = nickName;
        this.unionId = unionId;
        this.open_token = open_token;
    }

    public String getOpen_id() {
        return open_id;
    }

    public int getSns_type() {
        return sns_type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpen_token() {
        return open_token;
    }
}
