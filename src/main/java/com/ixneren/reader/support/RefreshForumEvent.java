/*
 * Wraps one Comment reference in the public mComment field.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class RefreshForumEvent {

    public Comment mComment;

    public RefreshForumEvent(Comment comment) {
        mComment = comment;
    }
}
