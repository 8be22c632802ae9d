/*
 * Message object carrying a single list position.
 */
package com.ixneren.reader.support;

public class AddAttentionRefreshEvent {

    public int position;

    public AddAttentionRefreshEvent(int position) {
        this.position = position;
    }
}
