package com.ixneren.reader.gson;

/**
 * A reply that the server answered with a non-zero status code, or a local failure that is
 * reported the same way.
 */
public class ApiCodeException extends RuntimeException {

    public int errorCode;

    public ApiCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
