/*
 * Type annotation kept in class files only, linking the annotated type to one required class
 * value.
 */
package app.monitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface OriginClass {

    Class originClass();
}
