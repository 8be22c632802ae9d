/*
 * Carries an account and a password string, both final and set only in the constructor; the
 * getters return them unchanged.
 */
package com.ixneren.reader.support;

public class GoToLoginEvent {
    public final String account ;

    public String getAccount() {
        return account;
    }

    public String getPswd() {
        return pswd;
    }

    public final String pswd;

    public GoToLoginEvent(String account, String pswd) {
        this.account = account;
        this.pswd = pswd;
    }
}
