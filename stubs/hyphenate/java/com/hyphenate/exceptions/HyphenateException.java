package com.hyphenate.exceptions;

/**
 * Stand-in for the IM SDK's checked exception. The code is the server stand-in's errorCode, or
 * {@link #NETWORK_ERROR} when the server cannot be reached, or {@link #ATTRIBUTE_NOT_FOUND}.
 */
public class HyphenateException extends Exception {
    public static final int NETWORK_ERROR = 1;
    public static final int ATTRIBUTE_NOT_FOUND = 2;

    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
