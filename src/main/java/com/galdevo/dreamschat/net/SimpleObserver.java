package com.galdevo.dreamschat.net;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that overrides only what it needs; an error it does not handle is printed.
 */
public abstract class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
