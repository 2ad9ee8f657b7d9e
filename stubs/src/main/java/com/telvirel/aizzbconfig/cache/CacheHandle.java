// Stand-in for the host platform's cache region of one module: in memory, with plain values, hashes and key expiry.
package com.telvirel.aizzbconfig.cache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CacheHandle {

    private final Map<String, Object> data = new ConcurrentHashMap<>();

    private final Map<String, Long> expiresAt = new ConcurrentHashMap<>();

    public boolean set(String key, Object value) {
        expiresAt.remove(key);
        data.put(key, value);
        return true;
    }

    public Object get(String key) {
        return live(key);
    }

    public boolean hasKey(String key) {
        return live(key) != null;
    }

    public void del(String... keys) {
        for (String key : keys) {
            data.remove(key);
            expiresAt.remove(key);
        }
    }

    public Object hget(String key, String item) {
        Map<String, Object> hash = hash(key, false);
        return hash == null ? null : hash.get(item);
    }

    public Map<String, Object> hmget(String key) {
        Map<String, Object> hash = hash(key, false);
        return hash == null ? new HashMap<>() : new HashMap<>(hash);
    }

    public void hdel(String key, Object... items) {
        Map<String, Object> hash = hash(key, false);
        if (hash != null) {
            hash.keySet().removeAll(Arrays.asList(items));
        }
    }

    /** time: seconds until the whole key expires (as in Redis). */
    public boolean hset(String key, String item, Object value, long time) {
        hset(key, item, value);
        if (time > 0) {
            expiresAt.put(key, System.currentTimeMillis() + time * 1000);
        }
        return true;
    }

    public boolean hset(String key, String item, Object value) {
        hash(key, true).put(item, value);
        return true;
    }

    public boolean hmset(String key, Map<String, Object> map) {
        hash(key, true).putAll(map);
        return true;
    }

    /** pattern: a glob with '*' and '?'. */
    public Set<Object> keys(String pattern) {
        Pattern regex = Pattern.compile(Arrays.stream(pattern.split("(?=[*?])|(?<=[*?])"))
                .map(p -> "*".equals(p) ? ".*" : "?".equals(p) ? "." : Pattern.quote(p)).collect(Collectors.joining()));
        return data.keySet().stream().filter(k -> live(k) != null && regex.matcher(k).matches()).collect(Collectors.toSet());
    }

    public long incrBy(String key, long by) {
        live(key);
        return ((Number) data.merge(key, by, (old, add) -> ((Number) old).longValue() + (Long) add)).longValue();
    }

    public boolean setIfAbsent(String key, Object value) {
        live(key);
        return data.putIfAbsent(key, value) == null;
    }

    private Object live(String key) {
        Long until = expiresAt.get(key);
        if (until != null && until < System.currentTimeMillis()) {
            del(key);
        }
        return data.get(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> hash(String key, boolean create) {
        live(key);
        return create ? (Map<String, Object>) data.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Object>())
                : (Map<String, Object>) data.get(key);
    }
}
