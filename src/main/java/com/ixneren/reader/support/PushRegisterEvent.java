/*
 * Holds a single registration id string in public registId.
 */
package com.ixneren.reader.support;

public class PushRegisterEvent {

    public String registId;
    public PushRegisterEvent(String registId) {
        this.registId = registId;
    }
}
