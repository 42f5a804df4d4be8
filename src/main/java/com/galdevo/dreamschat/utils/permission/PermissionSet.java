/*
 * Holds request codes and permission groups for runtime permission requests. The static block
 * fills every group once, at class load. Below Android M, where permissions are granted at install
 * time, each group is empty, so there is nothing to request. From M onward, each group lists its
 * manifest permissions.
 */
package com.galdevo.dreamschat.utils.permission;

import android.Manifest;
import android.os.Build;

/**
 * 权限设置
 */
public final class PermissionSet {

    /**
     * Request codes sent with permission requests so that the results can be matched back to them.
     * All seven values differ.
     */
    public static final int REQUEST_CAMERA_PER_CODE = 0x223;
    public static final int REQUEST_PHONE_PER_CODE = 0x121;
    public static final int REQUEST_STORAGE_PER_CODE = 0x1283;
    public static final int REQUEST_LOCATION_PER_CODE = 0x1284;
    public static final int REQUEST_CONTACTS_PER_CODE = 0x1285;
    public static final int REQUEST_SOUND_RECORD_PER_CODE = 0x1287;
    public static final int REQUEST_CALL = 0x1288;

    /**
     * Set only by the static block below. Storage and location each hold two permissions, and the
     * other groups hold one.
     */
    public static String[] PER_CAMERA, PER_PHONE, PER_STORAGE, PER_LOCATION, PER_CONTACTS, PER_SOUND_RECORD, PER_CALL;

    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PER_CAMERA = new String[0];
            PER_PHONE = new String[0];
            PER_STORAGE = new String[0];
            PER_LOCATION = new String[0];
            PER_CONTACTS = new String[0];
            PER_SOUND_RECORD = new String[0];
            PER_CALL = new String[0];
        } else {
            PER_CAMERA = new String[]{Manifest.permission.CAMERA};
            PER_PHONE = new String[]{Manifest.permission.READ_PHONE_STATE};
            PER_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PER_LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            PER_CONTACTS = new String[]{Manifest.permission.READ_CONTACTS};
            PER_SOUND_RECORD = new String[]{Manifest.permission.RECORD_AUDIO};
            PER_CALL= new String[]{Manifest.permission.CALL_PHONE};
        }
    }
}
