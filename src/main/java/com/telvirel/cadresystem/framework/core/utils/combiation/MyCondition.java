package com.telvirel.cadresystem.framework.core.utils.combiation;

import com.telvirel.cadresystem.framework.core.utils.Condition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a fixed combination query as one condition of the generated where clause.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MyCondition {

    /** 列 (or expression; ${untilEndDate} is replaced by the query's end date) */
    String column();

    /** 条件所在的表 */
    String tableName() default "";

    /** 比较方式 */
    Condition.Codemun searchCode() default Condition.Codemun.EQ;

    /** 条件标识 */
    String identyFlag() default "";

    /** 前括号 (one "(" per character) */
    String preKuo() default "";

    /** 后括号 (one ")" per character) */
    String afterKuo() default "";

    /** 非码值条件的编码: the values are looked up in SqlSearchUtils.getQueryChild() */
    String transitionCode() default "";

    /** 条件前追加的语句 */
    String preAppend() default "";

    /** 与前一条件的连接 */
    Condition.Codemun preAppendCode() default Condition.Codemun.AND;

    /** 依赖的字段: joined to it with or */
    String orRely() default "";

    /** 比较方式所在的字段 (with logicByObject) */
    String logicName() default "";

    /** 比较方式取自 logicName 字段 */
    boolean logicByObject() default false;
}
