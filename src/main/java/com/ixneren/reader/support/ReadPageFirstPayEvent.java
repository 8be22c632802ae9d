/*
 * Carries no data; only its type sets it apart.
 */
package com.ixneren.reader.support;

public class ReadPageFirstPayEvent {
    public ReadPageFirstPayEvent(){}
}
