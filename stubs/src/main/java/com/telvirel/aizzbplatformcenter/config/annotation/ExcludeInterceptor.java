// Stand-in for the host platform's login exemption: a handler carrying it is served without a signed-in user (LoginInterceptor).
package com.telvirel.aizzbplatformcenter.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeInterceptor {
}
