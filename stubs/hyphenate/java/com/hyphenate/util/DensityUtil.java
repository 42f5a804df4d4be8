package com.hyphenate.util;

import android.content.Context;

/** Stand-in for the IM SDK's density helper. */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
