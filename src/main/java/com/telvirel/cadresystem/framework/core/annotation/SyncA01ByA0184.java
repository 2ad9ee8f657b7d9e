/*
 * Member-less method marker kept at run time, so it has an effect only where read by reflection.
 */
package com.telvirel.cadresystem.framework.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SyncA01ByA0184 {
}
