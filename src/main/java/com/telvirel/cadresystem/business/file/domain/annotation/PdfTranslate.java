/*
 * Runtime method annotation carrying PDF handling settings: the SQL template method to call,
 * whether the operation loads or deletes files, and whether repeated inserts update the row or are
 * ignored.
 */
package com.telvirel.cadresystem.business.file.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PdfTranslate {


    /**
     * These implicitly public static constants are the accepted values; the defaults are load and
     * insert.
     */
    static final String operationTypeByLoadFile = "load";
    static final String operationTypeBydeleteFile = "delete";
    static final String insertTypeByRepeat = "update";
    static final String insertTypeBySingle = "insert";

    /**
     * 模板调用的sql语句方法名,例如:插入文件：insertA45Pdf
     */
    String sqlTemplateMethodName() default "insertInA45Pdf";


    /**
     * 操作类型，区分加载或者删除，过滤Pdf文件
     */
    String operationType() default operationTypeByLoadFile;


    /**
     * 操作类型，insert 插入和update 更新，
     * 1.insert 插入。表示插入第一次，如果重复插入不做处理
     * 2.update 更新。表示重复更新
     */
    String insertType() default insertTypeBySingle;

}
