/*
 * Carries an attention action with a position, state and type, plus ids that depend on which
 * constructor is used.
 */
package com.ixneren.reader.support;

public class AttentionActionEvent {
    public int position;
    public long id;
    public long threadId;
    public long groupId;
    public int state;
    public String type;

    /**
     * Sets id only; threadId and groupId stay 0.
     */
    public AttentionActionEvent(int position, long id, int state, String type) {
        this.position = position;
        this.id = id;
        this.state = state;
        this.type = type;
    }

    /**
     * Takes groupId before tid, and leaves id at 0, so listeners must read groupId and threadId
     * instead.
     */
    public AttentionActionEvent(int position, long groupId, long tid, int state, String type) {
        this.position = position;
        this.threadId = tid;
        this.groupId = groupId;
        this.state = state;
        this.type = type;
    }
}
