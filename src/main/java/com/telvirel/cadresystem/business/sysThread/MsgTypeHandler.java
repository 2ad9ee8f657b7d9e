/*
 * Runtime annotation that tags a handler class with a MSG_TYPE; MessageServiceContext reads it on
 * context refresh and registers the bean under that type's code.
 */
package com.telvirel.cadresystem.business.sysThread;

import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MsgTypeHandler {
    MSG_TYPE value();
}
