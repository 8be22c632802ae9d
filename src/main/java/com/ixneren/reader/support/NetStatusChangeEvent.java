/*
 * Carries the network status as an int code.
 */
package com.ixneren.reader.support;

public class NetStatusChangeEvent {
    public int status;

    public NetStatusChangeEvent(int status) {
        this.status = status;
    }
}
