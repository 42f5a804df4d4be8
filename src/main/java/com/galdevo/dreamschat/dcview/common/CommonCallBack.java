package com.galdevo.dreamschat.dcview.common;

/**
 * Hands one result back to whoever opened a dialog or view.
 */
public interface CommonCallBack<T> {

    void callBack(T t);
}
