/*
 * Abstract view model base that exposes two message streams to the UI: a loading message held as
 * lasting state, and a toast message delivered once through SingleLiveEvent. Subclasses call the
 * show and dismiss methods on the main thread.
 */
package com.galdevo.dreamschat.presentation.common;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public abstract class BaseViewModel extends ViewModel {
    private static final String DEFAULT_LOADING_MSG = "请稍等";
    @NonNull
    protected final MutableLiveData<String> mLoadingMessage = new MutableLiveData<>();
    protected final SingleLiveEvent<String> mToastMessage = new SingleLiveEvent<>();

    public BaseViewModel() {
        // Both streams start at null, meaning no loading. For the toast, this setValue still marks
        // an event pending, so the first observer to attach receives one null toast.
        mLoadingMessage.setValue(null);
        mToastMessage.setValue(null);
    }

    @MainThread
    public void showLoading() {
        showLoading(DEFAULT_LOADING_MSG);
    }

    @MainThread
    public void showLoading(String message) {
        mLoadingMessage.setValue(message);
    }

    @MainThread
    public void showToast(String message) {
        mToastMessage.setValue(message);
    }

    @MainThread
    public void dismiss() {
        // A null loading message is the not-loading state, the same value the constructor sets.
        showLoading(null);
    }

    @NonNull
    public LiveData<String> getLoading() {
        return mLoadingMessage;
    }

    @NonNull
    public MutableLiveData<String> getToastMessage() {
        return mToastMessage;
    }

}
