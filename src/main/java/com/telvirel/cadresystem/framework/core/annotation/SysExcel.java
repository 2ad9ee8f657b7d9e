/*
 * Field annotation kept at run time that ties a field to an import template column. column is
 * required, while format, dmm and type are optional, with type defaulting to STRING.
 */
package com.telvirel.cadresystem.framework.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 导入模板字段
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SysExcel {

    String column();

    String format() default "";

    String dmm() default "";

    // Fields that set only column report STRING as their type.
    EnumType type() default EnumType.STRING;

    /**
     * 输出格式（有需要可添加其它导出格式）
     *
     */
    static enum EnumType {
        /**
         * 日期格式
         */
        DATE,
        /**
         * 字符格式
         */
        STRING,
        /**
         * 下拉框格式（接收值包含字典code和名称 Key-Value格式，例如：00-男）
         */
        SELECT,

        OPTION,
        UNIT
    }

}
