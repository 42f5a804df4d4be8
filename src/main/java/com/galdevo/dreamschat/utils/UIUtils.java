/*
 * Converts dp to pixels and reads the screen size, all from the application's display metrics.
 */
package com.galdevo.dreamschat.utils;

import android.util.DisplayMetrics;

public class UIUtils {

    private UIUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds instead of truncating: 10.5 dp at density 1.5 gives 15.75, plus 0.5 is
        // 16.25, cast to 16.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }
}
