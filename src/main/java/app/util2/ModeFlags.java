/*
 * Names the mode values 0, 1 and 2; the annotation is kept only in source.
 */
package app.util2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeFlags {
    int KIND_ONE = 0;

    int KIND_TWO = 1;

    int KIND_THREE = 2;
}
