/*
 * Carries no data; only its type is meaningful.
 */
package com.ixneren.reader.support;

/*登录窗口关闭*/
public class LoginCloseEvent {
    public LoginCloseEvent() {
    }
}
