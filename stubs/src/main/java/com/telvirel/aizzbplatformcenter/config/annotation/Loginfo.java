// Stand-in for the host platform's operation-log annotation: a handler carrying it leaves one sys_loginfo row when it returns (LoginfoAspect).
package com.telvirel.aizzbplatformcenter.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Loginfo {

    String personType();

    String biz();

    String module();

    String logType();

    String optType();

    String content();
}
