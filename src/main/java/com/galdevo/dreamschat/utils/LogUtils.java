/*
 * Wraps android.util.Log: e logs under the app tag and w under the caller's, and String.valueOf
 * writes null as "null".
 */
package com.galdevo.dreamschat.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "DreamsChat";

    private LogUtils() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
