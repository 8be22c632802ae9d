/*
 * Optionally carries the edited post as a Comment.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

public class EditPostSuccessEvent {
    public Comment threadInfo;

    /**
     * Leaves threadInfo null, so listeners must check for null.
     */
    public EditPostSuccessEvent() {
        super();
    }

    public EditPostSuccessEvent(Comment info) {
        threadInfo = info;
    }
}
