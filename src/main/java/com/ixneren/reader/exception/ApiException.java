package com.ixneren.reader.exception;

/**
 * An error of a request as the screens see it: the server's error code (or -1 for a failure
 * without one) and the message to show. The message may be changed before it is shown.
 */
public class ApiException extends Exception {

    public int code;
    public String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
