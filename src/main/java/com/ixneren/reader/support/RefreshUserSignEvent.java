/*
 * Stateless class; its only member is an empty constructor.
 */
package com.ixneren.reader.support;

public class RefreshUserSignEvent {
    public RefreshUserSignEvent() {
    }
}
