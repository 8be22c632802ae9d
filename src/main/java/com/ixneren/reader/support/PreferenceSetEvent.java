/*
 * Carries one public labelId string, set by its constructor.
 */
package com.ixneren.reader.support;

public class PreferenceSetEvent {

    public String labelId;

    public PreferenceSetEvent(String labelId) {
        this.labelId = labelId;
    }
}
