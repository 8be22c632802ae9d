/*
 * Describes a deleted post by list position, and optionally by post id, group id and a sender hash
 * code.
 */
package com.ixneren.reader.support;

public class DeletePostEvent {
    public int position;
    public long postId;
    public long groupId;
    public int hashCode;

    /**
     * Sets position only; postId, groupId and hashCode stay 0.
     */
    public DeletePostEvent(int position) {
        this.position = position;
    }

    public DeletePostEvent(int position, long postId, long groupId, int hashCode) {
        this.position = position;
        this.postId = postId;
        this.groupId = groupId;
        this.hashCode = hashCode;
    }
}
