package com.galdevo.dreamschat.cache;

/**
 * A cached value plus its expiry state, as kept by MemoryCacheMap.
 */
public interface IRecord<T> {

    T getSource();

    /**
     * 是否设置过期时间
     *
     * @return
     */
    boolean isExpirable();


    /**
     * 该 record 是否过期
     *
     * @return
     */
    boolean isExpired();

    /**
     * 获取过期的时间
     */
     long getExpiredAt();

}
