package com.galdevo.dreamschat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not name one.
     */
    public static int getSystemBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Colours the status bar. From Android 6 the bar takes lightHex, with dark icons when that
     * colour is light; on 5.x, where the icons are always white, it takes color.
     */
    public static void tintColor(Activity activity, String lightHex, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int light = Color.parseColor(lightHex);
            window.setStatusBarColor(light);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            boolean isLight = (Color.red(light) * 299 + Color.green(light) * 587 + Color.blue(light) * 114) / 1000 > 160;
            decor.setSystemUiVisibility(isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(color);
        }
    }
}
