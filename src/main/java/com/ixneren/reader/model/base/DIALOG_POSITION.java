/*
 * String keys naming where a promotion dialog may appear; the annotation is source-only.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DIALOG_POSITION {
    String BOOK_INDEX="BOOK_INDEX";
    String READ_CHAPTER="READ_CHAPTER";
}
