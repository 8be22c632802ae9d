/*
 * Optionally marks the deleted item as a paragraph comment and gives its id.
 */
package com.ixneren.reader.support;

public class PostDeletedEvent {

    public boolean isParagraphComment = false;
    public long  paragraphCommentId;

    /**
     * Leaves isParagraphComment false and paragraphCommentId 0.
     */
    public PostDeletedEvent() {
    }

    public PostDeletedEvent(boolean isParagraphComment, long cid) {
        this.isParagraphComment = isParagraphComment;
        this.paragraphCommentId = cid;
    }
}
