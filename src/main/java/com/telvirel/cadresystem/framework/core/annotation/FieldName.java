package com.telvirel.cadresystem.framework.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段别名注解
 */

@Target({ElementType.METHOD})
@Retention(value= RetentionPolicy.RUNTIME)
public @interface FieldName {
    /**
     * 列名，例如 name =>  姓名,age => 年龄.
     * @return 列的名字
     */
    String value();
}
