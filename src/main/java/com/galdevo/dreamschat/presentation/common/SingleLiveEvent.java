/*
 * LiveData variant that delivers each set value at most once: setValue raises a pending flag, and
 * the observer wrapper clears it as it delivers.
 */
package com.galdevo.dreamschat.presentation.common;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galdevo.dreamschat.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 轻量级的事件通信机制，每次设置的值只分发一次
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
        // Registering a second observer only logs a warning; the registration still goes through.
        if (hasActiveObservers()) {
            LogUtils.w(SingleLiveEvent.class.getSimpleName(), "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            // compareAndSet lets exactly one wrapped observer take the flag. With two observers,
            // the first one notified gets the value and the second finds the flag false and skips
            // it. Re-observing after a configuration change also finds the flag cleared, so an old
            // value is not delivered again until setValue raises the flag.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, because that call notifies observers
        // synchronously.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
