/*
 * Event object holding the name and password given to its constructor, read back through the
 * getters or the public fields.
 */
package com.ixneren.reader.event;

/**
 * desc:登录成功，带着账号和密码，书架用它换取 token
 */
public class LoginEvent {
    public String name;
    public String pswd;

    public LoginEvent(String name, String pswd) {
        this.name = name;
        this.pswd = pswd;
    }

    public String getName() {
        return name;
    }

    public String getPswd() {
        return pswd;
    }
}
