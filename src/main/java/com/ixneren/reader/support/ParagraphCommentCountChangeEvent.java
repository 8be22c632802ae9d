/*
 * Carries a paragraph id and a status code.
 */
package com.ixneren.reader.support;

//正文段落评论数发生变化
public class ParagraphCommentCountChangeEvent {
    public long paragraphId;

    public int status;

    /**
     * The type argument is stored in the field named status.
     */
    public ParagraphCommentCountChangeEvent(long paragraphId, int type) {
        this.paragraphId = paragraphId;
        this.status = type;
    }
}
