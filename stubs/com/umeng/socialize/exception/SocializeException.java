// Stand-in for com.umeng.socialize.exception.SocializeException (Umeng Social share/sign-in SDK, not served): the error a sign-in reports.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
