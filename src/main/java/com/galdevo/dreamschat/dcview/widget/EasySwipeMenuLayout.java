/*
 * Keeps the children in place and moves the whole row through scrollX: positive values bring the
 * right-hand menu into view, negative ones the left-hand menu. onInterceptTouchEvent watches a
 * gesture until it becomes a horizontal drag; onTouchEvent then moves scrollX with the finger. On
 * release, a Scroller slides to the open or closed position, stepped by computeScroll. The static
 * sOpenedLayout is shared by every instance, and each State change is reported once to the
 * listener.
 */
package com.galdevo.dreamschat.dcview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that swipes sideways to show its menu. The first child is the content; the second,
 * laid out past the content's right edge, is the menu a left swipe shows; an optional third, laid
 * out before the left edge, is the menu a right swipe shows. Letting go opens the menu when more
 * than half of it shows, otherwise the row closes; a tap on the content of an open row closes it.
 * Only one row in the app is open at a time.
 */
public class EasySwipeMenuLayout extends FrameLayout {

    public enum State {
        LEFT_OPEN, RIGHT_OPEN, SCROLLING, CLOSE
    }

    public interface OnMenuScrollStateListener {
        void onStateChanged(State state);
    }

    /**
     * Set only when a slide toward an open position starts, and cleared by close; a row that is
     * being dragged but not yet released is not recorded.
     */
    private static EasySwipeMenuLayout sOpenedLayout;

    private final int mTouchSlop;
    private final Scroller mScroller;
    /**
     * A left swipe reveals child 1 and a right swipe reveals child 2. When a flag is false,
     * getRightMenuWidth or getLeftMenuWidth returns 0 for that menu, so it cannot be dragged into
     * view.
     */
    private boolean mCanLeftSwipe = true;
    private boolean mCanRightSwipe = true;
    private OnMenuScrollStateListener mStateListener;
    private State mState = State.CLOSE;

    private float mDownX, mDownY, mLastX;
    private boolean mIsDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.mCanLeftSwipe = canLeftSwipe;
        // Turning off the left swipe while the right menu shows snaps the row shut at once.
        if (!canLeftSwipe && getScrollX() > 0) {
            close(false);
        }
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.mCanRightSwipe = canRightSwipe;
        if (!canRightSwipe && getScrollX() < 0) {
            close(false);
        }
    }

    public void setMenuScrollStateListener(OnMenuScrollStateListener listener) {
        this.mStateListener = listener;
    }

    private View getContentView() {
        return getChildAt(0);
    }

    private int getRightMenuWidth() {
        View menu = getChildAt(1);
        // Also 0 when the child is missing, which stops any drag toward that side; hasMenu is
        // false when both widths are 0.
        return menu == null || !mCanLeftSwipe ? 0 : menu.getMeasuredWidth();
    }

    private int getLeftMenuWidth() {
        View menu = getChildAt(2);
        return menu == null || !mCanRightSwipe ? 0 : menu.getMeasuredWidth();
    }

    private boolean hasMenu() {
        return getRightMenuWidth() > 0 || getLeftMenuWidth() > 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        int l = getPaddingLeft();
        int t = getPaddingTop();
        content.layout(l, t, l + content.getMeasuredWidth(), t + content.getMeasuredHeight());
        View rightMenu = getChildAt(1);
        if (rightMenu != null) {
            // The right menu starts where the content ends; for example, content 300 px wide with
            // no padding puts the menu at x 300, out of sight until scrollX grows.
            int x = l + content.getMeasuredWidth();
            rightMenu.layout(x, t, x + rightMenu.getMeasuredWidth(), t + rightMenu.getMeasuredHeight());
        }
        View leftMenu = getChildAt(2);
        if (leftMenu != null) {
            // The left menu ends at the content's left edge, so it sits at negative x.
            leftMenu.layout(l - leftMenu.getMeasuredWidth(), t, l, t + leftMenu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                // Pressing any other row closes the open one with a slide.
                if (sOpenedLayout != null && sOpenedLayout != this) {
                    sOpenedLayout.close(true);
                }
                // Stops a slide still running, so it no longer moves the row under the finger.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // A touch on the content of an open row is taken here, to close the row.
                return getScrollX() != 0 && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // The drag is taken only past the touch slop and when the move is more sideways
                // than vertical, so vertical scrolls stay with the parent list; a row with no menu
                // never takes it.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && hasMenu()) {
                    startDragging(ev.getX());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging) {
                    // Until the drag starts, moves within the slop are consumed without scrolling.
                    if (Math.abs(ev.getX() - mDownX) <= mTouchSlop || !hasMenu()) {
                        return true;
                    }
                    startDragging(ev.getX());
                }
                // Moving the finger left raises scrollX: from 150, with the finger going from 300
                // to 250, it becomes 200. The clamp keeps it between minus the left menu width and
                // the right menu width.
                int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                scrollX = Math.max(-getLeftMenuWidth(), Math.min(getRightMenuWidth(), scrollX));
                scrollTo(scrollX, 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsDragging) {
                    // A tap: on an open row it closes the row.
                    close(true);
                } else if (getScrollX() > 0 && getScrollX() > getRightMenuWidth() / 2) {
                    // Snaps open past half the menu width; for example, a 200 px menu opens from
                    // scrollX 120 and closes from 80.
                    smoothScrollTo(getRightMenuWidth(), State.RIGHT_OPEN);
                } else if (getScrollX() < 0 && -getScrollX() > getLeftMenuWidth() / 2) {
                    smoothScrollTo(-getLeftMenuWidth(), State.LEFT_OPEN);
                } else {
                    close(true);
                }
                mIsDragging = false;
                // Undoes startDragging's request, so the parent may intercept the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDragging(float x) {
        mIsDragging = true;
        mLastX = x;
        // Keeps the parent list from taking over while the drag lasts.
        getParent().requestDisallowInterceptTouchEvent(true);
        setState(State.SCROLLING);
    }

    private boolean isOnContent(float x) {
        View content = getContentView();
        // Turns a touch x in the layout's frame into the content's frame: with scrollX 200, a
        // touch at 50 hits content x 250.
        float contentX = x + getScrollX();
        return content != null && contentX >= content.getLeft() && contentX < content.getRight();
    }

    /**
     * Closes the row, sliding if animate is true.
     */
    public void close(boolean animate) {
        if (sOpenedLayout == this) {
            sOpenedLayout = null;
        }
        if (animate) {
            smoothScrollTo(0, State.CLOSE);
        } else {
            mScroller.abortAnimation();
            scrollTo(0, 0);
            setState(State.CLOSE);
        }
    }

    private void smoothScrollTo(int x, State state) {
        if (state != State.CLOSE) {
            sOpenedLayout = this;
        }
        // 250 ms slide from the current scrollX. The listener hears the target state as the slide
        // starts, not when it ends.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
        setState(state);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Asks for another frame until the Scroller reports it has finished.
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        close(false);
        super.onDetachedFromWindow();
    }

    private void setState(State state) {
        // Repeated states are not reported, so a tap on a closed row notifies nothing.
        if (mState != state) {
            mState = state;
            if (mStateListener != null) {
                mStateListener.onStateChanged(state);
            }
        }
    }
}
