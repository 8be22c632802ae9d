/*
 * Status holder with a public code and message; success means code zero.
 */
package com.ixneren.reader.net;

public class BaseStatus {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
