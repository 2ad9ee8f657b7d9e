/*
 * Keeps a per-thread map of named values, created empty on first use in each thread, so a value
 * set in one thread is not seen in another.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前线程内按名称暂存的值(如服务层记下的 a0184 列表, 供控制器提交后台任务)
 */
public class ThreadLocalUtils {

    /**
     * A thread that is reused keeps its entries until removeValue is called for them.
     */
    private static final ThreadLocal<Map<String, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

    public static void setValue(String key, Object value) {
        VALUES.get().put(key, value);
    }

    public static Object getValue(String key) {
        return VALUES.get().get(key);
    }

    public static void removeValue(String key) {
        VALUES.get().remove(key);
    }
}
