/*
 * Checked exception built from a message; it is not a subclass of ErrorMsgException.
 */
package com.ixneren.readerapi.exception;

public class JiYanVertifyCodeErrorMsgException extends Exception {
    public JiYanVertifyCodeErrorMsgException(String msg) {
        super(msg);
    }
}
