/*
 * Same shape as PraiseEvent: a hash code, a Comment and a status, stored in public fields by one
 * constructor.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class PraiseParagraphCommentEvent {

    public Comment comment;
    public int status;
    public int mHashCode;

    public PraiseParagraphCommentEvent(int hashCode, Comment comment, int status) {
        this.status = status;
        this.comment = comment;
        mHashCode = hashCode;
    }
}
