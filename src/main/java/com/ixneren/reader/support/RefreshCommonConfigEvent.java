/*
 * Stateless marker type with only an empty public constructor.
 */
package com.ixneren.reader.support;

public class RefreshCommonConfigEvent {
    public RefreshCommonConfigEvent() {
    }
}
