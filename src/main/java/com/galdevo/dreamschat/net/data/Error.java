/*
 * Carries an optional code string and a message describing a failed request. The Code constants
 * hold known server codes.
 */
package com.galdevo.dreamschat.net.data;

import com.google.common.base.Objects;

public class Error {
    public String errorCode;
    public String errorMessage;

    public Error(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Error(String errorMessage) {
        this(null, errorMessage);
    }

    public static Error newError(String code, String message) {
        return new Error(code, message);
    }

    public static Error newError(String message) {
        return newError(null, message);
    }

    public interface Code {
        String SUCCESS = "0";
        String BAD_REQUEST = "400";
        String NO_MORE_DATA = "23118";
        String NO_BLACK_LIST = "10002";

        /**
         * The comparison is null-safe: a null code gives false instead of throwing.
         */
        static boolean isSuccess(String errorCode) {
            return Objects.equal(SUCCESS, errorCode);
        }
    }
}
