/*
 * Checked exception with a message, outside the ErrorMsgException hierarchy, so those handlers
 * miss it.
 */
package com.ixneren.readerapi.exception;

public class M17KVertifyCodeErrorMsgException extends Exception {
    public M17KVertifyCodeErrorMsgException(String msg) {
        super(msg);
    }
}
