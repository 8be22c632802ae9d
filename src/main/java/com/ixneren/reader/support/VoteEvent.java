/*
 * Bundles a hash code, a Comment and a vote id; the constructor takes them in that order.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class VoteEvent {

    public Comment comment;

    public int mHashCode;

    public int mVoteId;

    public VoteEvent(int hashCode,Comment comment, int voteId) {
        this.comment = comment;
        mHashCode = hashCode;
        mVoteId = voteId;
    }
}
