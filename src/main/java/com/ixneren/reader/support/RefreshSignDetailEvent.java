/*
 * Holds no state; has only a public no-argument constructor.
 */
package com.ixneren.reader.support;

public class RefreshSignDetailEvent {
    public RefreshSignDetailEvent() {
    }
}
