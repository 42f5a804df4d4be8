/*
 * Wraps the state of a request for observers: a status of success, loading or failure, optional
 * data, and an optional Error. Static factories set the status, so callers don't pair the fields
 * by hand. The error variants build an Error and go through failure, giving failure status with
 * null data. Equality and hashing cover all three fields. toastIfError shows a short toast for a
 * failure that carries a message.
 */
package com.galdevo.dreamschat.net.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.utils.ToastUtils;

public class Result<T> {
    public final
    @StatusValue
    int status;
    public final
    @Nullable
    T data;
    @Nullable
    public final Error errors;


    public Result(@StatusValue int status, @Nullable T data, @Nullable Error errors) {
        this.status = status;
        this.data = data;
        this.errors = errors;
    }

    public boolean isSuccess() {
        return status == StatusValue.SUCCESS;
    }

    public boolean isLoading() {
        return status == StatusValue.LOADING;
    }

    public boolean isFailure() {
        return status == StatusValue.FAILURE;
    }

    public static <T> Result<T> success(@Nullable T data) {
        return new Result<>(StatusValue.SUCCESS, data, null);
    }

    /**
     * Loading with no data, for a request that has just started.
     */
    public static <T> Result<T> loading() {
        return loading(null);
    }

    public static <T> Result<T> loading(@Nullable T data) {
        return new Result<>(StatusValue.LOADING, data, null);
    }

    public static <T> Result<T> failure(@Nullable Error error) {
        return failure(null, error);
    }

    public static <T> Result<T> failure(@Nullable T data, @Nullable Error error) {
        return new Result<>(StatusValue.FAILURE, data, error);
    }

    /**
     * The code is left null; for example, error("x") gives status FAILURE with an Error whose code
     * is null and message is "x".
     */
    public static <T> Result<T> error(@Nullable String message) {
        return failure(Error.newError(message));
    }

    public static <T> Result<T> error(@Nullable String errorCode, @Nullable String message) {
        return failure(Error.newError(errorCode, message));
    }

    @NonNull
    @Override
    public String toString() {
        return "Result{" +
                "status=" + status +
                ", data=" + data +
                ", errors=" + errors +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Result<?> result = (Result<?>) o;

        if (status != result.status) {
            return false;
        }

        if (!java.util.Objects.equals(data, result.data)) {
            return false;
        }

        return java.util.Objects.equals(errors, result.errors);
    }

    @Override
    public int hashCode() {
        // Example: status FAILURE (1) with null data and null errors hashes to 31*1 = 31, then
        // 31*31 = 961.
        int result = status;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        return result;
    }

    /**
     * Nothing is shown for a null result, a status other than failure, a missing Error or an empty
     * message.
     */
    public static void toastIfError(Result<?> result){
        if (result != null
            && result.isFailure()
            && result.errors != null
            && !TextUtils.isEmpty(result.errors.errorMessage)) {
            ToastUtils.showShort(result.errors.errorMessage);
        }
    }
}
