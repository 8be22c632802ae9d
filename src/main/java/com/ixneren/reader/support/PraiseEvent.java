/*
 * Bundles a caller-supplied hash code, a Comment and a status in public mutable fields.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class PraiseEvent {

    public Comment comment;
    public int status;
    public int mHashCode;

    public PraiseEvent(int hashCode, Comment comment, int status) {
        this.status = status;
        this.comment = comment;
        mHashCode = hashCode;
    }
}
