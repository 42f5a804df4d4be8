/*
 * A ViewPager whose paging can be turned off and which keeps multi-touch gestures from becoming
 * page swipes. It intercepts only when scrolling is enabled and a single pointer is down, and it
 * treats an IllegalArgumentException from the base interception as "not intercepted". It also
 * records the last disallow-intercept request. During a multi-pointer dispatch, while a child
 * holds that request, it lifts the request for the call and then restores it.
 */
package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PreviewViewPager extends ViewPager {
    private boolean scrollEnabled = true;
    private int     touchSlop;
    private boolean isDisallowIntercept = false;

    public PreviewViewPager(Context context) {
        this(context, null);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public boolean isDisallowIntercept() {
        return isDisallowIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            // Two or more pointers, such as a pinch on the page content, are left entirely to the
            // child, so the pager never starts a swipe from them.
            if (ev.getPointerCount() > 1) //多点触摸
            {
                return false;
            } else {
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded so that dispatchTouchEvent can tell whether a child currently blocks
        // interception.
        isDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // For multi-pointer events while interception is disallowed, the flag is cleared just for
        // this dispatch and set back to true afterwards. The caller therefore still sees
        // isDisallowIntercept() return true after the call.
        if (ev.getPointerCount() > 1 && isDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
