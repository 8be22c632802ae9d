/*
 * Carries a hash code supplied by the sender, so listeners can match the sender.
 */
package com.ixneren.reader.support;

public class NotifyDataChangedEvent {
    public int mHashCode;
    public NotifyDataChangedEvent(int hashCode) {
        mHashCode = hashCode;
    }
}
