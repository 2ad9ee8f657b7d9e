package com.telvirel.cadresystem;

import com.telvirel.aizzbconfig.cache.CacheHandle;
import com.telvirel.aizzbconfig.cache.GeneralCacheUtil;

import java.util.Map;
import java.util.Set;

public class CadresystemCacheUtils {

    private static CacheHandle cacheHandle;

    /**
     * Fetches the handle once, on first use, and keeps it; every public method calls this before
     * touching cacheHandle.
     */
    static void initCacheHandler(){
        if (cacheHandle == null) {
            // Same module id as CadresystemConfigure.getModuleId; change both together.
            cacheHandle = GeneralCacheUtil.getCacheHandler("500073");
        }
    }


    /**
     * 缓存基本的对象，Integer、String、实体类等
     * @param key   键
     * @param value 值
     * @return true成功 false失败
     */
    public static boolean set(String key, Object value) {
        initCacheHandler();
        return cacheHandle.set(key, value);
    }

    /**
     * 获取指定key的值
     * @param key 键
     * @return 值
     */
    public static Object get(String key) {
        initCacheHandler();
        return cacheHandle.get(key);
    }

    /**
     * 判断key是否存在
     * @param key 键
     * @return true 存在 false不存在
     */
    public static boolean hasKey(String key) {
        initCacheHandler();
        return cacheHandle.hasKey(key);
    }

    /**
     * 删除缓存
     * @param key 可以传一个值 或多个
     */
    public static void del(String... key) {
        initCacheHandler();
        cacheHandle.del(key);
    }

    /**
     * 获取哈希值
     * @param key  键
     * @param item 项
     * @return 值
     */
    public static Object hget(String key, String item) {
        initCacheHandler();
        return cacheHandle.hget(key,item);
    }

    /**
     * 获取对应key的map
     * @param key 键
     * @return 对应的多个键值
     */
    public static Map hmget(String key) {
        initCacheHandler();
        return cacheHandle.hmget(key);
    }

    /**
     * 删除指定key field的值
     * @param key 键
     * @param field 项，可以是多个
     */
    public static void hdel(String key, Object... field) {
        initCacheHandler();
        cacheHandle.hdel(key,field);
    }

    /**
     * 向一张hash表中放入数据
     * @param key   键
     * @param item  项
     * @param value 值
     * @param time  时间
     * @return true 成功 false 失败
     */
    public static boolean hset(String key, String item, Object value,long time) {
        initCacheHandler();
        return cacheHandle.hset(key, item, value, time);
    }

    /**
     * HashSet
     * @param key 键
     * @param map 对应多个键值
     * @return true 成功 false 失败
     */
    public static boolean hmset(String key, Map map) {
        initCacheHandler();
        return cacheHandle.hmset(key, map);
    }

    /**
     * 向一张hash表中放入数据
     * @param key   键
     * @param item  项
     * @param value 值
     * @return true 成功 false失败
     */
    public static boolean hset(String key,String item,Object value) {
        initCacheHandler();
        return cacheHandle.hset(key, item, value);
    }

    /**
     * 模糊匹配搜索
     * @param key 匹配的键
     * @return 匹配到的键
     */
    public static Set<Object> keys(String key){
        // The argument is a pattern, so one call can return many keys or an empty set.
        initCacheHandler();
        return cacheHandle.keys(key);
    }

    /**
     * 递增
     * @param key 键
     * @param by  要增加几
     * @return 递增后的值
     */
    public static long incrBy(String key, long by) {
        initCacheHandler();
        return cacheHandle.incrBy(key,by);
    }

    /**
     * 加锁
     * @param lockKey   key
     * @return true:加锁成功，false，加锁失败
     */
    public static boolean lockKey(String lockKey){
        initCacheHandler();
        // Succeeds only for the caller that finds the key absent; later callers get false until
        // the key is removed with del.
        return cacheHandle.setIfAbsent(lockKey, 100);
    }
}
