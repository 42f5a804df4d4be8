package com.galdevo.dreamschat.cache;

/**
 * 类描述： 缓存数据记录 对象
 */

public class CacheRecord<T> implements IRecord<T> {
    /**
     * 是否会过期, 为 true 时以 {@link #cachedTime} + {@link #expiredTime} 判断是否过期
     */
    public boolean expirable;


    /**
     * 超时时间 单位：毫秒
     */
    public long expiredTime;

    /**
     * 缓存时间，记录创建 {@link CacheRecord} 的时间
     */
    private final long cachedTime;


    /**
     * 缓存的对象
     */
    public final T source;


    /**
     * cachedTime is taken here, so expiry counts from when the record is built.
     */
    public CacheRecord(T source, boolean expirable, long expiredTime) {
        this.source = source;
        this.expirable = expirable;
        this.expiredTime = expiredTime;
        this.cachedTime = System.currentTimeMillis();
    }

    @Override
    public T getSource() {
        return source;
    }

    @Override
    public boolean isExpirable() {
        return expirable;
    }

    /**
     * Example: expiredTime 60000 makes the record expire once more than one minute has passed
     * since construction.
     */
    @Override
    public boolean isExpired() {

        // A non-expirable record never expires, whatever expiredTime holds.
        if (!expirable) return false;

        long now = System.currentTimeMillis();
        // now > 缓存生成的时间 + 缓存过期的持续时间
        return now - cachedTime > expiredTime;
    }

    /**
     * Returns the duration in milliseconds, not a timestamp.
     */
    @Override
    public long getExpiredAt() {
        return expiredTime;
    }
}
