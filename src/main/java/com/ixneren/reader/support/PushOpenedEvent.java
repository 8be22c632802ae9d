/*
 * Holds one message id string in the public msg_id field.
 */
package com.ixneren.reader.support;

public class PushOpenedEvent {

    public String msg_id;

    public PushOpenedEvent(String msg_id) {
        this.msg_id = msg_id;
    }
}
