/*
 * Holds no data; only an empty public constructor exists.
 */
package com.ixneren.reader.support;

public class SetPreferenceEvent {
    public SetPreferenceEvent() {
    }
}
