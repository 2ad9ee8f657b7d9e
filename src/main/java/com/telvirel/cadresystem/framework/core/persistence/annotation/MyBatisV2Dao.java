/*
 * Runtime marker for DAO types. Because it is meta-annotated with @Component, Spring component
 * scanning registers annotated types as beans.
 */
package com.telvirel.cadresystem.framework.core.persistence.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * DAO注解类，标识出这是一个 DAO，同时作为spring的扫描入口。
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@Component
public @interface MyBatisV2Dao {

    /**
     * Optional bean name. It is empty by default.
     */
    String value() default "";

}
