/*
 * Event carrying a login type that is fixed at construction.
 */
package com.ixneren.reader.model.statistics;

public class LoginStatisticsEvent {
    public final String loginType;

    public LoginStatisticsEvent(String loginType) {
        this.loginType = loginType;
    }
}
