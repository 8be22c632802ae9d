/*
 * Wraps a single public type string given to the constructor.
 */
package com.ixneren.reader.support;

public class PostListTypeEvent {

    public String type;

    public PostListTypeEvent(String type) {
        this.type = type;
    }
}
