package com.galdevo.dreamschat.entry;

/**
 * A value under a string key, e.g. a group id and the time it was pinned.
 */
public class KeyValue<V> {
    public String key;
    public V value;

    public KeyValue() {
    }

    public KeyValue(String key, V value) {
        this.key = key;
        this.value = value;
    }
}
