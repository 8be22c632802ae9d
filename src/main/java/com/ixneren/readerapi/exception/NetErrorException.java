/*
 * ErrorMsgException subtype for network failures, so any handler catching ErrorMsgException also
 * catches this.
 */
package com.ixneren.readerapi.exception;

public class NetErrorException extends ErrorMsgException {
    public NetErrorException(String msg) {
        super(msg);
    }
}
