/*
 * Carries one int type; the field is public and mutable, and getType returns it.
 */
package com.ixneren.reader.support;

/**
 * 改变tab
 */
public class FreeChannelTabChangeEvent {

    public int type;

    public FreeChannelTabChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
