/*
 * Wraps a single LoginListener, set at construction, in a public mutable field.
 */
package third_login.model;

import third_login.LoginListener;

/**
 * 回调包装
 */
public class CallbackHolder {
    //回调
    public LoginListener listener;

    public CallbackHolder(LoginListener listener) {
        this.listener = listener;
    }
}
