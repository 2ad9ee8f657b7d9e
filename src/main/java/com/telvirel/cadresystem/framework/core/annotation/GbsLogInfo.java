package com.telvirel.cadresystem.framework.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc: 日志注解
 */
@Target({ElementType.METHOD})
@Retention(value= RetentionPolicy.RUNTIME)
@Documented
public @interface GbsLogInfo {

    // 业务名称
    String biz() default "";
    // 模块名称
    String module() default "";
    // 日志描述
    String content() default "";
    // 日志级别（例如错误日志、正常日志）
    String logLevel() default "";
    // 操作类型
    String optType() default "";
    // 日志类型 （例如 系统日志、访问日志）（预留字段，可以用于扩展使用）
    String logType() default "";
    // 人员类别
    String personType() default "";
    // 标志位（备用)
    String flag() default "";
}
