package com.hyphenate;

/** Stand-in for the IM SDK's callback of an asynchronous call that yields a value. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
