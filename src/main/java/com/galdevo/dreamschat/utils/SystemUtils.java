/*
 * Static helpers that report on the device and the installed app: whether a process is running,
 * device identifiers, a persistent random install identifier, and the app's version and name. The
 * no-argument getters read the context stored by init, so init has to run before them. getDeviceId
 * prefers the telephony device id when READ_PHONE_STATE is granted and falls back to the Android
 * id from secure settings. getUniqueId caches its value in a static field and persists it through
 * SPUtils, creating a random UUID the first time; saveUniequeId replaces both copies. Many methods
 * catch failures, print the stack trace and return "" or -1 instead of throwing.
 */
package com.galdevo.dreamschat.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SystemUtils {
    private static final String APP_UNIQUE_ID = "bieyang_unique_id";
    /**
     * Set only by init; until then it is null, so getAndroidId() fails inside its try and returns
     * "".
     */
    private static Context sContext;
    /**
     * In-memory cache for getUniqueId; the empty string means nothing has been loaded or generated
     * yet.
     */
    private static String sUniqueId = "";

    /**
     * A null context or empty name gives false; the match is an exact comparison of process names,
     * so a process named "pkg:remote" does not match "pkg".
     */
    public static boolean isAppRunning(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            // A null process list is treated the same as no match.
            if (runningAppProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo app = iterator.next();
                    if (app.processName.equals(packageName)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * must be called before apps call.
     *
     * @param application the Application instance.
     */
    public static void init(Application application) {
        sContext = application;
    }





    /**
     * Returns whatever Settings.Secure yields, which can be null; any throwable, such as a null
     * context, gives "".
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String getAndroidId() {
        return getAndroidId(sContext);
    }
    public static String getDeviceId() {
        return getDeviceId(sContext);
    }

    /**
     * Tries the IMEI only when READ_PHONE_STATE is granted, then the Android id; the result is
     * never null on normal return.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";

        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = getImei(context);
            }

            // getImei can return null or "" (no telephony service, or a null device id), and both
            // fall through to the Android id.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
            }

            // getAndroidId can pass through a null from Settings.Secure, which is turned into ""
            // here.
            if (deviceId == null) {
                return "";
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    @RequiresPermission(android.Manifest.permission.READ_PHONE_STATE)
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }



    /**
     * Lookup order is the static cache, then the stored preference, then a newly generated UUID
     * that is written back to both.
     */
    public static String getUniqueId() {
        try {
            String uniqueId;
            if (!TextUtils.isEmpty(sUniqueId)) {
                return sUniqueId;
            }

            if (SPUtils.getInstance()
                    .contains(APP_UNIQUE_ID)) {
                uniqueId = SPUtils.getInstance().
                        getString(APP_UNIQUE_ID);
                // A stored empty string counts as missing and is replaced by a new UUID.
                if (!TextUtils.isEmpty(uniqueId)) {
                    sUniqueId = uniqueId;
                    return uniqueId;
                }
            }

            uniqueId = UUID.randomUUID().toString();
            if (uniqueId != null) {
                // The preference is written before the cache is set, so if SPUtils throws, the
                // cache stays empty and the next call tries again.
                SPUtils.getInstance()
                        .put(APP_UNIQUE_ID, uniqueId);
                sUniqueId = uniqueId;
            }

            return uniqueId;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Ignores empty ids and the id already cached; otherwise the given id becomes what later
     * getUniqueId calls return.
     */
    public static void saveUniequeId(String savedId) {
        try {
            if (!TextUtils.isEmpty(savedId) && !savedId.equals(sUniqueId)) {
                sUniqueId = savedId;
                SPUtils.getInstance()
                        .put(APP_UNIQUE_ID, savedId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }




    /**
     * Returns "" for a null context; for any other context it returns the version literal assigned
     * below.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        } else {
            String strVersion = "3.1.2";
            if (!TextUtils.isEmpty(strVersion)) {
                return strVersion;
            } else {
                try {
                    return context.getApplicationContext()
                            .getPackageManager()
                            .getPackageInfo(context.getApplicationContext()
                                    .getPackageName(), 0).versionName;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
    }

    /**
     * Returns -1 for a null context or when the package manager cannot find this app's own
     * package.
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return -1;
        } else {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();

            try {
                return packageManager.getPackageInfo(context.getApplicationContext()
                        .getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return -1;
            }
        }
    }



    /**
     * Reads the label resource id from the app's ApplicationInfo; if the label has no resource id
     * (labelRes 0), getString throws, and null is returned rather than "".
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources()
                    .getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
