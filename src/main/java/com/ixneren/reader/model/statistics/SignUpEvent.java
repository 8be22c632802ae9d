/*
 * Event carrying the phone number used to sign up, set in the constructor.
 */
package com.ixneren.reader.model.statistics;

public class SignUpEvent {
    public String phone;

    public SignUpEvent(String phone) {
        this.phone = phone;
    }
}
