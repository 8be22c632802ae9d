/*
 * Carries one public int status, set by its only constructor.
 */
package com.ixneren.reader.support;

public class PostDetailFollowStatusEvent {

    public PostDetailFollowStatusEvent(int status) {
        this.status = status;
    }

    public int status;
}
