/*
 * Field annotation kept at run time, holding a required text value and an optional codeValue that
 * defaults to an empty string.
 */
package com.telvirel.cadresystem.framework.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface PropertyMsg {
    String value();

    String codeValue() default "";
}
