/*
 * Source-only annotation grouping four int codes for comment kinds: comments on a chapter or a
 * paragraph, and replies to each, numbered 1 to 4.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface API_COMMENT_TYPE {
    /**
     * 评论章节
     */
    int CHAPTER_COMMENT = 1;
    /**
     * 章节评论的回复
     */
    int REPLY_CHAPTER_COMMENT = 2;

    /**
     * 评论段落
     */
    int PARAGRAPH_COMMENT = 3;

    /**
     * 段落评论的回复
     */
    int REPLY_PARAGRAPH_COMMENT = 4;
}
