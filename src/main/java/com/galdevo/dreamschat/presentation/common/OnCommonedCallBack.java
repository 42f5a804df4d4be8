/*
 * Generic one-method callback that hands a single value of type T to its receiver.
 */
package com.galdevo.dreamschat.presentation.common;

public interface OnCommonedCallBack<T> {
    void callback(T args);
}
