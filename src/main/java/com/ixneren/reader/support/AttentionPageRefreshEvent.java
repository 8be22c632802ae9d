/*
 * Message object carrying a type string for a refresh.
 */
package com.ixneren.reader.support;

public class AttentionPageRefreshEvent {
    public String type;

    public AttentionPageRefreshEvent(String type) {
        this.type = type;
    }
}
