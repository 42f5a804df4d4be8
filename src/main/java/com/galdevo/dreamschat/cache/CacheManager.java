/*
 * Gives the app one shared persistent key/value store. Strings go straight into a DiskCache in the
 * dc_cache directory, and other objects are turned into JSON by the default parser on put and
 * rebuilt from it on get. The single instance is built lazily on the first get() and opens the
 * disk cache with the context saved by init(), so init() must run first. If opening fails,
 * mDiskCache stays null and every operation does nothing, returning null or false.
 */
package com.galdevo.dreamschat.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdevo.dreamschat.parser.IJsonParser;
import com.galdevo.dreamschat.parser.Parsers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CacheManager {

    private static final String DEFAULT_CACHE_DIR = "dc_cache";

    private final IJsonParser mParser = Parsers.getDefault();

    private static volatile Context sAppContext;

    /**
     * The holder class loads on the first get() call, so the JVM builds INSTANCE once, lazily and
     * without explicit locking; a later init() does not reopen a cache that is already built.
     */
    private static class ManagerHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    /**
     * Null when the disk cache could not be opened; every method checks it before use.
     */
    private DiskCache mDiskCache;

    private CacheManager() {
        try {
            mDiskCache = new DiskCache(sAppContext, DEFAULT_CACHE_DIR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(@NonNull Context context) {
        // Only the application context is kept, so the static field never pins a shorter-lived
        // context such as an activity.
        sAppContext = context.getApplicationContext();
    }


    public static CacheManager get() {
        return ManagerHolder.INSTANCE;
    }

    /**
     * 持久化
     *
     * @param key
     * @param value
     */
    public void put(@NonNull String key, String value) {
        // A null value, such as the icon of a user with no avatar, is not written: the disk cache
        // would fail on it and keep the entry locked. Any earlier value under the key remains.
        if (mDiskCache != null && value != null) {
            mDiskCache.put(key, value);
        }
    }

    /**
     * 读取
     *
     * @param key
     * @return
     */
    public String getString(@NonNull String key) {
        if (mDiskCache != null) {
            return mDiskCache.getString(key);
        }

        return null;
    }

    /**
     * 持久化
     *
     * @param key
     * @param object
     */
    public <T> void put(@NonNull String key, T object) {
        // A String argument picks the put(String, String) overload instead of this one, so plain
        // strings are never wrapped as JSON; null or empty JSON skips the write and keeps any
        // earlier value.
        String json = mParser.toJson(object);
        if (!TextUtils.isEmpty(json)) {
            put(key, json);
        }
    }

    /**
     * @param key
     * @param clazz 读取对象
     * @return
     */
    public <T> T get(@NonNull String key, Class<T> clazz, Type... subclass) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        if (subclass != null && subclass.length > 0) {
            ParameterizedType parameterizedType = mParser.newParameterizedType(clazz, subclass);
            return mParser.fromJson(json, parameterizedType);
        } else {
            return mParser.fromJson(json, clazz);
        }
    }

    /**
     * 根据key移除持久化在本地的数据
     *
     * @param key
     */
    public void remove(@NonNull String key) {
        if (mDiskCache != null) {
            mDiskCache.remove(key);
        }
    }

    /**
     * 判断key是否存在
     *
     * @param key
     * @return
     */
    public boolean contains(@NonNull String key) {
        if (mDiskCache != null) {
            try {
                return mDiskCache.contains(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 清除所有缓存数据
     */
    public void clear() {
        try {
            if (mDiskCache != null) {
                mDiskCache.destroy();
            }
            mDiskCache = new DiskCache(sAppContext, DEFAULT_CACHE_DIR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void flush() {
        try {
            if (mDiskCache != null) {
                mDiskCache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
