/*
 * Thin wrappers over hutool ReflectUtil, which finds the field by name on the class or its
 * superclasses and forces access.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.util.ReflectUtil;

/**
 * 直接读写对象(含父类)的字段, 不经 getter/setter
 */
public class Reflections {

    public static Object getFieldValue(Object obj, String fieldName) {
        return ReflectUtil.getFieldValue(obj, fieldName);
    }

    public static void setFieldValue(Object obj, String fieldName, Object value) {
        ReflectUtil.setFieldValue(obj, fieldName, value);
    }
}
