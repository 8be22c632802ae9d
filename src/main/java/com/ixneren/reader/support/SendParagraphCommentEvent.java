/*
 * Pairs text content with a Comment reference, both stored in public fields by the constructor.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.base.Comment;

/**
 * @Desc 发布段评
 */
public class SendParagraphCommentEvent {
    public String content;
    public Comment comment;

    public SendParagraphCommentEvent(String content,Comment comment) {
        this.content = content;
        this.comment = comment;
    }
}
