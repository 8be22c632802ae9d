/*
 * Response base whose isSuccess holds only when the private code is zero.
 */
package com.ixneren.reader.net;

public class BaseResponse {
    private int code;

    public String desc;

    public boolean isSuccess() {
        return code == 0;
    }
}
