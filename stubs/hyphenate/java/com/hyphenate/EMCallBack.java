package com.hyphenate;

/** Stand-in for the IM SDK's callback of an asynchronous call (the IM SDK cannot run here). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
