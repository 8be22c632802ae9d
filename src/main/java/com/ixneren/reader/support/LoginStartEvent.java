/*
 * Carries no data; only its type is meaningful.
 */
package com.ixneren.reader.support;

/*进入登录*/
public class LoginStartEvent {
    public LoginStartEvent() {
    }
}
