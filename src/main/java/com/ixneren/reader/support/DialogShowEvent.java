/*
 * Carries one position string in the field POS.
 */
package com.ixneren.reader.support;

/**
 * 打开弹出窗口的事件
 */
public class DialogShowEvent {

    public String POS;

    public DialogShowEvent(String pos) {
        this.POS = pos;
    }
}
