/*
 * Generic response wrapper holding an error code, a message and a typed result payload.
 */
package com.galdevo.dreamschat.entry;

import com.galdevo.dreamschat.net.data.Error;

public class BaseEntry<T> {

    public String errorCode;
    public String errorMessage;
    public T result;

    /**
     * Success depends only on errorCode, which Error.Code checks; result is never inspected here.
     */
    public boolean isSuccess() {
        return Error.Code.isSuccess(errorCode);
    }

}
