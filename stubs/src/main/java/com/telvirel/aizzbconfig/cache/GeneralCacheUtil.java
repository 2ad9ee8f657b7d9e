// Stand-in for the host platform's cache access: one in-memory region per module id.
package com.telvirel.aizzbconfig.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeneralCacheUtil {

    private static final Map<String, CacheHandle> REGIONS = new ConcurrentHashMap<>();

    public static CacheHandle getCacheHandler(String moduleId) {
        return REGIONS.computeIfAbsent(moduleId, id -> new CacheHandle());
    }

    /** null when the region holds no such hash or item. */
    public static Object hget(String moduleId, String key, String item) {
        return getCacheHandler(moduleId).hget(key, item);
    }
}
