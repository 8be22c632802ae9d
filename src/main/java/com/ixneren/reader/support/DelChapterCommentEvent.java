/*
 * Carries the chapter Comment to delete, stored by reference.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class DelChapterCommentEvent {
    public Comment comment;

    public DelChapterCommentEvent(Comment comment) {
        this.comment = comment;
    }
}
