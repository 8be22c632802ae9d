/*
 * Field annotation kept in class files but not visible to reflection, holding a required class and
 * an optional field name.
 */
package app.monitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldMapping {

    Class originalClass();

    String originalFieldName() default "";
}
