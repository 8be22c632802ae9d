/*
 * Event carrying one int type, set at construction and only read afterwards.
 */
package com.ixneren.reader.event;

/**
 * desc:书架排序相关
 *
 */
public class ShelfOrderTypeEvent {

    private int type;

    public ShelfOrderTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
