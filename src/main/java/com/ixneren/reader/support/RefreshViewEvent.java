/*
 * Has no fields and an empty public constructor.
 */
package com.ixneren.reader.support;

public class RefreshViewEvent {
    public RefreshViewEvent() {
    }
}
