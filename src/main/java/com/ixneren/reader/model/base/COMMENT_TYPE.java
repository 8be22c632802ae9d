/*
 * Source-only annotation holding int codes for comment lists. Values run 1 to 4 but are declared
 * out of numeric order.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface COMMENT_TYPE {
    //书籍目录评论
    int BOOK_DIRECTORY_MINE_COMMENT = 1;
    //我的章节评论
    int MINE_CHAPTER_COMMENT = 4;
    //论坛评论
    int FORUM_COMMENT = 2;
    //我的段落评论
    int MINE_PARAGRAPH_COMMENT = 3;
}
