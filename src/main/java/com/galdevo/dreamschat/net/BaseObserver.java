/*
 * Turns RxJava delivery of server envelopes into two callbacks. An envelope with the success code
 * passes its result to onSuccess. Error envelopes and stream errors become an Error passed to
 * onFailed. Subclasses must implement onSuccess; onFailed and onComplete do nothing unless
 * overridden.
 */
package com.galdevo.dreamschat.net;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.net.data.Error;

import io.reactivex.annotations.Nullable;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<BaseEntry<T>> {
    public abstract void onSuccess(T t);

    /**
     * By default failures are ignored, so a subclass that overrides only onSuccess gets no signal
     * when a request fails.
     */
    public void onFailed(@Nullable Error error) {

    }

    @Override
    public void onNext(BaseEntry<T> entry) {
        // A non-success envelope with an empty message reaches neither callback.
        if (Error.Code.SUCCESS.equals(entry.errorCode)) {
            onSuccess(entry.result);
        } else if (!TextUtils.isEmpty(entry.errorMessage)) {
            onFailed(Error.newError(entry.errorCode, entry.errorMessage));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // The HTTP status becomes a string code; for example, status 404 gives "404".
            onFailed(Error.newError(exception.code() + "", exception.message()));
        } else if (e instanceof SocketTimeoutException) {
            onFailed(Error.newError(null, "服务器连接超时"));
        } else if (e instanceof JsonSyntaxException) {
            // Both Gson parse failures map to the same fixed message with no code.
            onFailed(Error.newError(null, "数据解析异常"));
        } else if (e instanceof JsonParseException) {
            onFailed(Error.newError(null, "数据解析异常"));
        } else {
            // Any other throwable keeps only its message, which may be null, and no code.
            onFailed(Error.newError(null, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

}
