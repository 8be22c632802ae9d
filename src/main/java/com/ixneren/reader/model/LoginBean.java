/*
 * Holds login credentials in public loginName, password and app_key fields, which are also
 * reachable through setters.
 */
package com.ixneren.reader.model;

public class LoginBean {

    public String password;
    public String loginName;
    public String app_key;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The username getter and setter read and write loginName; no field is named username.
     */
    public String getUsername() {
        return loginName;
    }

    public void setUsername(String loginName) {
        this.loginName = loginName;
    }
}
