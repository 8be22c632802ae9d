/*
 * Checked exception carrying a user-facing message, which getErrorMsg returns; NetErrorException
 * extends it.
 */
package com.ixneren.readerapi.exception;

public class ErrorMsgException extends Exception {

    public ErrorMsgException(String msg) {
        super(msg);
    }

    public String getErrorMsg() {
        return getMessage();
    }

}
