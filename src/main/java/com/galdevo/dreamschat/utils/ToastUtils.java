/*
 * Both show methods go through show, which builds the toast inside a Runnable, so the toast is
 * always created on the main looper.
 */
package com.galdevo.dreamschat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts over the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        // Utils.getApp() is read when the Runnable runs, so Utils.init must have been called by
        // then.
        Runnable toast = () -> Toast.makeText(Utils.getApp(), text, duration).show();
        // On the main thread the toast shows at once instead of waiting behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            HANDLER.post(toast);
        }
    }
}
