/*
 * Wraps a single int result code in a public field.
 */
package com.ixneren.reader.support;

public class ShareResultEvent {

    public int code;

    public ShareResultEvent(int code) {
        this.code = code;
    }
}
