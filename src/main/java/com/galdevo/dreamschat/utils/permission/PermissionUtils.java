/*
 * Wraps EasyPermissions checks around the PermissionSet groups. Each check gathers the missing
 * groups, fires one request under REQUEST_PHONE_PER_CODE with the phone rationale, and returns
 * whether everything was already granted. The outcome then arrives through the activity's
 * permission result callback. showSettingDialog opens EasyPermissions' app settings dialog with
 * this app's title and rationale.
 */
package com.galdevo.dreamschat.utils.permission;

import android.app.Activity;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * Static helpers only, so no instances are created.
     */
    private PermissionUtils() {
    }

    /**
     * 主页权限
     */
    public static boolean checkHasMainPermission(Activity act) {
        // A false result means a request was just launched, not that the permission was refused.
        // For example, if phone is granted but storage is missing, only the two storage
        // permissions are requested and the method returns false.
        boolean flag = true;
        List<String> pList = new ArrayList<>(1);
        if (!EasyPermissions.hasPermissions(act, PermissionSet.PER_PHONE)) {
            pList.addAll(Arrays.asList(PermissionSet.PER_PHONE));
            flag = false;
        }
        if (!EasyPermissions.hasPermissions(act, PermissionSet.PER_STORAGE)) {
            pList.addAll(Arrays.asList(PermissionSet.PER_STORAGE));
            flag = false;
        }
        // Storage and phone permissions go out together under the phone request code, so the code
        // alone cannot tell which group a result belongs to.
        if (!CollectionUtils.isEmpty(pList)) {
            EasyPermissions.requestPermissions(act, act.getString(R.string.rationale_phone),
                    PermissionSet.REQUEST_PHONE_PER_CODE, CollectionUtils.listToArray(pList));
        }
        return flag;
    }

    /**
     * Same flow as checkHasMainPermission, but limited to the phone group.
     */
    public static boolean checkHasPhonePermission(Activity act){
        boolean flag = true;
        List<String> pList = new ArrayList<>(1);
        if (!EasyPermissions.hasPermissions(act, PermissionSet.PER_PHONE)) {
            pList.addAll(Arrays.asList(PermissionSet.PER_PHONE));
            flag = false;
        }

        if (!CollectionUtils.isEmpty(pList)) {
            EasyPermissions.requestPermissions(act, act.getString(R.string.rationale_phone),
                    PermissionSet.REQUEST_PHONE_PER_CODE, CollectionUtils.listToArray(pList));
        }
        return flag;
    }

    /**
     * 权限设置对话框
     */
    public static void showSettingDialog(Activity act) {
        new AppSettingsDialog.Builder(act).setTitle(R.string.rationale_setting_title).setRationale(R.string.rationale_setting).build().show();
    }
}
