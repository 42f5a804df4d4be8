package com.galdevo.dreamschat.dcview.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Section headers for a vertical list: a band of mHeadHeight above each item where hasHeader is
 * true, and, if allowed, a sticky header at the top that the end of a group pushes up. Subclasses
 * say where sections start and end and draw the band.
 */
public abstract class BaseHeaderSectionItemDecoration extends RecyclerView.ItemDecoration {

    public static final int DEFAULT_SECTION_START_POSITION = 0;
    protected int mHeadHeight;
    /**
     * Adapter position of the first sectioned item; items before it (list headers) get none.
     */
    protected int mStartPostion;
    protected int mTextSize;
    protected int mTextColor;
    protected int mBackgroundColor;
    protected boolean mIsAllowStickyHeader;
    protected Paint mPaint;
    protected Rect mTextBound;

    public BaseHeaderSectionItemDecoration(Builder builder) {
        mHeadHeight = builder.headerHeight;
        mStartPostion = builder.startPosition != -1 ? builder.startPosition : DEFAULT_SECTION_START_POSITION;
        mTextSize = builder.textSize;
        mTextColor = builder.textColor;
        mBackgroundColor = builder.backgroundColor;
        mIsAllowStickyHeader = builder.isAllowStickyHeader;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextBound = new Rect();
    }

    protected abstract boolean hasHeader(int position);

    protected abstract void drawHeader(Canvas canvas, int left, int top, int right, int bottom, View child, RecyclerView.LayoutParams params, int position);

    /**
     * True for the last item of a section, whose bottom then pushes the sticky header up.
     */
    protected abstract boolean isEndOfGroup(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only section starts make room for a header band.
        outRect.set(0, hasHeader(position) ? mHeadHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (position > RecyclerView.NO_POSITION && hasHeader(position)) {
                int top = child.getTop() - params.topMargin - mHeadHeight;
                int bottom = child.getTop() - params.topMargin;
                drawHeader(c, left, top, right, bottom, child, params, position);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!mIsAllowStickyHeader) {
            return;
        }

        View currentChild = parent.getChildAt(0);
        View nextChild = parent.getChildAt(1);
        if (currentChild == null || nextChild == null) {
            return;
        }

        final int currentChildPosition = parent.getChildAdapterPosition(currentChild);
        final int nextChildPosition = parent.getChildAdapterPosition(nextChild);
        if (currentChildPosition < mStartPostion) {
            return;
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currentChild.getLayoutParams();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int bottom = mHeadHeight;
        if (isEndOfGroup(currentChildPosition) && hasHeader(nextChildPosition)
                && currentChild.getBottom() + params.bottomMargin < mHeadHeight) {
            // The next section's header is coming up: this one slides out with its last item.
            bottom = currentChild.getBottom() + params.bottomMargin;
        }
        drawHeader(c, left, bottom - mHeadHeight, right, bottom, currentChild, params, currentChildPosition);
    }

    /**
     * Self-typed so that the setters return the subclass builder; getThis returns this.
     */
    public abstract static class Builder<T extends BaseHeaderSectionItemDecoration, B extends Builder<T, B>> {

        private int headerHeight = 0;
        private int startPosition = -1;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;
        /**
         * In pixels, as Paint.setTextSize takes it.
         */
        private int textSize = 13;
        private boolean isAllowStickyHeader = true;

        public B setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return getThis();
        }

        public B setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return getThis();
        }

        public B setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return getThis();
        }

        public B setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return getThis();
        }

        public B setTextSize(int textSize) {
            this.textSize = textSize;
            return getThis();
        }

        public B setAllowStickyHeader(boolean allowStickyHeader) {
            this.isAllowStickyHeader = allowStickyHeader;
            return getThis();
        }

        public abstract T build();

        public abstract B getThis();
    }
}
