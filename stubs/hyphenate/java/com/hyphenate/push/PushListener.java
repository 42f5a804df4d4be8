package com.hyphenate.push;

/** Stand-in for the IM SDK's push listener. No vendor push can be had here, so none is supported. */
public class PushListener {
    public void onError(EMPushType pushType, long errorCode) {
    }

    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
        return false;
    }
}
