/*
 * Marker annotation for types with no members, recorded in class files but not exposed to
 * reflection at runtime.
 */
package app.monitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ObfuscatedClass {
}
