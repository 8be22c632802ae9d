/*
 * The constructor's state argument is stored in the field named status.
 */
package com.ixneren.reader.support;

public class ChangeAttentionStateEvent {
    public int status;

    public ChangeAttentionStateEvent(int state) {
        this.status = state;
    }
}
