/*
 * Int codes from 1 to 4 naming the screen a call comes from; the annotation is source-only.
 */
package com.ixneren.reader.model.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PAGE_LOCATION {
    int MAIN_ACTIVITY = 1;
    int BOOK_DETAIL_ACTIVITY = 2;
    int READER_MAIN_ACTIVITY = 3;
    int READER_MAIN_ACTIVITY_THE_BOOK = 4;
}
