/*
 * Event carrying a login type string, set in the constructor but left mutable.
 */
package com.ixneren.reader.model.statistics;

public class LoginEvent {
    public String type;
    public LoginEvent(String type) {
        this.type = type;
    }
}
