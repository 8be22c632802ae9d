/*
 * Carries the paragraph Comment to delete, stored by reference.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class DelParagraphCommentEvent {
    public Comment comment;

    public DelParagraphCommentEvent(Comment comment) {
        this.comment = comment;
    }
}
