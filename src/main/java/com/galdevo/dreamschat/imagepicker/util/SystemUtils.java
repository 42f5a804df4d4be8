/*
 * Holds screen measures in static fields shared across the picker. init fills them from a Context
 * and must run before dp or any read of displaySize, which stays at 0 by 0 until then.
 */
package com.galdevo.dreamschat.imagepicker.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen measures of the picker, read once by {@link #init(Context)} (DCImagePicker.init).
 */
public class SystemUtils {
    public static DisplayMetrics displayMetrics;
    public static Point displaySize = new Point();
    public static int statusBarHeight;

    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(displaySize);
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it is
        // absent, and the height becomes 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp(float value) {
        // Rounds up, e.g. density 2.625 times 10 dp is 26.25, giving 27 pixels.
        return (int) Math.ceil(displayMetrics.density * value);
    }

    public static int getSdkVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
