/*
 * Int codes from 1 to 7 for the kinds of block the reader's main content can show, from author
 * notes to comments and rewards.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface READER_MAIN_CONTENT_TYPE {
    int AUTHOR_SAY = 1;
    int CHAPTER_COMMENT_1 = 2;
    int CHAPTER_COMMENT_2 = 3;
    int CHAPTER_COMMENT_MORE = 4;
    int RECOMMEND_TICK = 5;
    int REWARD = 6;
    int WRITE_CHAPTER_COMMENT = 7;
}
