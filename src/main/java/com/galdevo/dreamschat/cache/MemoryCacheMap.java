/*
 * Holds records in memory in a synchronized map, so each single put or get is atomic; records put
 * without expiry never expire.
 */
package com.galdevo.dreamschat.cache;

import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.Map;

/**
 * 类描述：缓存对像
 */

public class MemoryCacheMap {

    private final Map<String, CacheRecord> cachePool = Collections.synchronizedMap(
            new ArrayMap<String, CacheRecord>());

    public <T> void put(String key, T target) {
        // With expirable false, the -1 duration is never consulted.
        put(key, target, false, -1);
    }

    public <T> void put(String key, T target, boolean expirable, long expiredTime) {
        put(key, new CacheRecord<>(target, expirable, expiredTime));
    }

    public <T> void put(String key, CacheRecord<T> record) {
        cachePool.put(key, record);
    }

    public <T> CacheRecord<T> get(String key) {
        return cachePool.get(key);
    }


    public <T> T getIfExist(String key) {
        try {
            CacheRecord<T> record = get(key);
            // Expired records are skipped but stay in the map until replaced.
            if (record != null && !record.isExpired()) {
                return record.getSource();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
