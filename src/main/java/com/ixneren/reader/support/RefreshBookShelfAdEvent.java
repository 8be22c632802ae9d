/*
 * Holds no data; an explicit no-argument constructor is its only member.
 */
package com.ixneren.reader.support;

public class RefreshBookShelfAdEvent {
    public RefreshBookShelfAdEvent() {
    }
}
