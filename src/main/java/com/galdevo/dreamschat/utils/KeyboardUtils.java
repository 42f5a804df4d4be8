/*
 * Shows, hides and watches the soft keyboard. Its height is inferred from the gap between the root
 * view's bottom and the window's visible frame. registerSoftInputChangedListener reports changes
 * in that height through a layout listener that LISTENERS keeps for each activity, and unregister
 * later takes that listener off the content view.
 */
package com.galdevo.dreamschat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;
import java.util.WeakHashMap;

public class KeyboardUtils {

    /**
     * Below this height (dp) the gap under the visible frame is taken for the navigation bar, not
     * the keyboard.
     */
    private static final int MIN_KEYBOARD_DP = 100;

    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        // A view that cannot be focused cannot take focus, and the input method is asked to show
        // for the view that has it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * Calls the listener with the keyboard height (0 when hidden) each time it changes. One
     * listener an activity; unregister it before the activity goes.
     */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        // Drops any earlier listener of this activity first, so each activity has at most one.
        unregisterSoftInputChangedListener(activity);
        View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeded with the height at registration, so a layout pass reports nothing unless the
            // keyboard changed since then.
            private int lastHeight = getSoftInputHeight(activity);

            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                // Layout passes fire often, and only a change of height reaches the listener, e.g.
                // 0 to 800 on opening and 800 to 0 on closing.
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.findViewById(android.R.id.content).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private static int getSoftInputHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // With a 2340 px root and the visible frame ending at 1540, the gap is 800; at density 3
        // the minimum is 300, so 800 is returned, while a 130 px navigation bar gap gives 0.
        int gap = decor.getRootView().getHeight() - frame.bottom;
        int min = (int) (MIN_KEYBOARD_DP * activity.getResources().getDisplayMetrics().density);
        return gap > min ? gap : 0;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
