package com.galdevo.dreamschat.utils;

import android.app.Application;
import android.os.Build;
import android.util.Log;

/**
 * Vendor push on Huawei devices. The vendor's push agent SDK cannot be had here, so no push token
 * is requested: messages reach every device over the IM connection alone.
 */
public class HMSPushHelper {

    private static final String TAG = "HMSPushHelper";

    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void initHMSAgent(Application application) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i(TAG, "vendor push agent not available; " + application.getPackageName() + " uses the IM connection");
        }
    }

    private static class Holder {
        private static final HMSPushHelper INSTANCE = new HMSPushHelper();
    }
}
