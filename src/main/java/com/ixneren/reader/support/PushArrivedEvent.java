/*
 * Wraps a message id string in the public msg_id field.
 */
package com.ixneren.reader.support;

public class PushArrivedEvent {

    public String msg_id;

    public PushArrivedEvent(String msg_id) {
        this.msg_id = msg_id;
    }
}
