/*
 * Source-retained annotation holding three int mode constants, 0, 1 and 2, for none, single and
 * multi.
 */
package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 项目模式控制
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemMode {
    int MODE_NONE = 0;
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;

}
