/*
 * Base for the picker screens: it inflates the layout a subclass names and forwards runtime
 * permission results to EasyPermissions. onCreate inflates getContentViewResId with no parent and
 * sets it as the content view, which subclasses can then search with findViewById after calling
 * super. The permission callbacks are empty here, so a subclass overrides them to act on grants or
 * denials.
 */
package com.galdevo.dreamschat.imagepicker.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BasePickerActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Stays null when the id is 0 or no inflater is available.
     */
    protected View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A resource id of 0 means no layout, so nothing is inflated and setContentView is
        // skipped.
        if (getContentViewResId() != 0 && layoutInflater != null) {
            contentView = layoutInflater.inflate(getContentViewResId(), null, false);
        }
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Return a layout resource id, or 0 if the subclass sets its own content view.
     */
    protected abstract int getContentViewResId();
}
