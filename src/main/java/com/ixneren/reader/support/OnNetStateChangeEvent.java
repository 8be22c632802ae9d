/*
 * Carries the network state as a String, unlike NetStatusChangeEvent, which uses an int.
 */
package com.ixneren.reader.support;

//网络状态发生变化
public class OnNetStateChangeEvent {
    public String state;
    public OnNetStateChangeEvent(String s) {
        state = s;
    }
}
