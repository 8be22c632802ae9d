/*
 * Method annotation kept in class files only. It holds a required class, an optional method name,
 * an invoke opcode defaulting to Opcodes.INVOKE_STATIC (184), and an ignoreClass flag defaulting
 * to false.
 */
package app.monitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodMapping {

    Class originalClass();

    String originalMethod() default "";

    int originalOpcode() default Opcodes.INVOKE_STATIC;

    boolean ignoreClass() default false;
}
