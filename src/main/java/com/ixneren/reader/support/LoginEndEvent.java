/*
 * Carries no data; only its type is meaningful.
 */
package com.ixneren.reader.support;

/*登录动作结束*/
public class LoginEndEvent {
    public LoginEndEvent() {

    }
}
