/*
 * Abstract activity base that sets up each screen in onCreate and hides the soft keyboard when the
 * user taps outside the focused text field. onCreate inflates the layout a subclass names, then
 * applies the overridable hooks for the window background and status bar tint, and only then
 * stores the activity and inflater references. On each finger-down, touch dispatch checks whether
 * the keyboard appears to be up and whether the touch lands outside the focused EditText before
 * closing the keyboard. It also receives EasyPermissions results through empty handlers that
 * subclasses override.
 */
package com.galdevo.dreamschat.presentation.common;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.utils.StatusBarUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public BaseActivity mActivity;
    protected LayoutInflater mLayoutInflater;

    protected boolean isAllowRemoveBackgroundDrawable() {
        return true;
    }

    protected boolean isAllowMonitorNetworkState() {
        return false;
    }

    protected boolean isAllowTintStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, and mActivity and mLayoutInflater are assigned last, so
        // they are only usable once super.onCreate has returned.
        bindContentViewRes();
        if (isAllowRemoveBackgroundDrawable())
            getWindow().setBackgroundDrawable(null);
        if (isAllowTintStatusBar())
            tintStatusBar("#ffffff");
        mActivity = this;
        mLayoutInflater = getLayoutInflater();
    }

    protected void bindContentViewRes() {
        // A subclass returning 0 gets no content view here and must set one itself, either in its
        // own onCreate or by overriding this method.
        if (getContentViewResId() != 0) {
            setContentView(getContentViewResId());
        }
    }

    protected void tintStatusBar(String lightHex) {
        // An empty hex string skips tinting; otherwise StatusBarUtils receives the hex color
        // together with the resolved white color resource.
        if (!TextUtils.isEmpty(lightHex)) {
            StatusBarUtils.tintColor(this, lightHex, ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 获取颜色
     */
    public int getColorCompat(@ColorRes int color) {
        return ContextCompat.getColor(this, color);
    }

    /**
     * Layout resource that onCreate inflates; 0 means bindContentViewRes sets no layout.
     */
    @LayoutRes
    protected abstract int getContentViewResId();

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 用于权限处理
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {

    }


    /**
     * 获取InputMethodManager，隐藏软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is examined; moves and releases go straight to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // getCurrentFocus may return null, but isShouldHideInput returns false for null, so
            // v.getWindowToken is never reached with a null view.
            if (isSoftShowing()) {
                // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
                if (isShouldHideInput(v, ev)) {
                    // 获得输入法管理器实例
                    InputMethodManager imm = (InputMethodManager) this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // 隐藏输入法，界面恢复原始大小
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // Hiding the keyboard does not consume the touch: every branch still passes the
                // event to normal dispatch, so the tapped view reacts as usual.
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断键盘是否显示
    private boolean isSoftShowing() {
        //获取当前界面可视部分
        Window window = getWindow();
        int screenHeight = window.getDecorView().getHeight();

        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Compares the decor height with the bottom of the visible frame. With a 1920-pixel decor
        // and an 800-pixel keyboard, the visible bottom is about 1120, which gives a gap of 800
        // and returns true. With nothing covering the window the gap is 0 and it returns false.
        // Any nonzero gap counts as showing, whatever covers it.
        if (screenHeight - rect.bottom == 0) {
            return false;
        } else {
            return true;
        }
    }

    // 判断点的位置是否在EditText内部
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A focused view that is not an EditText, or no focus at all, returns false, so the
        // keyboard is left alone.
        if (v instanceof EditText) {
            int[] coordinate = {0, 0};
            v.getLocationInWindow(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparison is strict, so a touch exactly on an edge counts as outside. Example:
            // a field at left 40, top 300, 600 wide and 100 high spans y 300 to 400; a touch at
            // (200, 350) keeps the keyboard, while one at (200, 400) or (200, 450) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
