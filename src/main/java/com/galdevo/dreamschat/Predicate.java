/*
 * Single-method test that reports whether a value of type T matches.
 */
package com.galdevo.dreamschat;

public interface Predicate<T> {
    boolean evaluate(T t);
}
