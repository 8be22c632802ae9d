/*
 * Stateless type; nothing is stored when it is constructed.
 */
package com.ixneren.reader.support;

public class RefreshSignInfoEvent {
    public RefreshSignInfoEvent() {
    }
}
