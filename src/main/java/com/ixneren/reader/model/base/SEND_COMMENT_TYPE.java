/*
 * Int codes for the kind of comment being sent; 0 means none, and COMMENT is 6 though declared
 * second.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SEND_COMMENT_TYPE {
    int NONE = 0;
    int COMMENT=6;
    int PARAGRAPH_COMMENT = 1;
    int REPLY_PARAGRAPH_COMMENT = 2;
    int CHAPTER_COMMENT = 3;
    int REPLY_CHAPTER_COMMENT = 4;
    int REPLY_COMMENT = 5;
}
