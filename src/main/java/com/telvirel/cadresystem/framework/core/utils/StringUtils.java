/*
 * Extends the commons-lang3 string helpers with null-to-empty conversions, a builder of quoted SQL
 * in-lists, a Chinese date formatter and a reflective getter call; every method is static and
 * keeps no state.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;

/**
 * 字符串工具类: commons-lang3 的 StringUtils 加上本模块常用的空值处理
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * null 返回 ""
     */
    public static String ifNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * null 返回 "", 否则返回 toString()
     */
    public static String ifNullWithObj(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static boolean isNullOrEmpty(Object obj) {
        // Whitespace-only text counts as empty too, so "  " gives true.
        return obj == null || obj.toString().trim().isEmpty();
    }

    public static String nullToString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * a,b,c 转为 SQL 的 in 列表 'a','b','c'
     */
    public static String strToSql(String str) {
        // Empty pieces are dropped and each embedded quote is doubled, so "a,,b'c" gives
        // 'a','b''c'; a null str throws.
        return Arrays.stream(str.split(",")).filter(s -> !s.isEmpty())
                .map(s -> "'" + s.replace("'", "''") + "'").collect(Collectors.joining(","));
    }

    /**
     * 中文日期, 如 2024年05月01日
     */
    public static String getChineseDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * 调用对象属性的 get 方法
     */
    public static Object getGetMethod(Object ob, String name) {
        try {
            // Only public no-arg getters are found; a missing getter or one that throws returns
            // null, the same as a getter that returns null.
            Method m = ob.getClass().getMethod("get" + capitalize(name));
            return m.invoke(ob);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
