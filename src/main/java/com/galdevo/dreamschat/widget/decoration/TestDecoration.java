/*
 * Draws full-width letter-group headers for a RecyclerView of SortModel items as a standalone
 * ItemDecoration, configured through its nested self-typed Builder. The constructor copies the
 * builder's settings and creates the shared Paint and text Rect. setDatas then supplies the list
 * that hasHeader and drawHeader index by position minus mStartPostion. getItemOffsets reserves
 * mHeadHeight above every item, onDraw fills that gap for items that start a group, and onDrawOver
 * pins the first visible child's header at the top of the list when sticky headers are allowed.
 */
package com.galdevo.dreamschat.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.presentation.entry.SortModel;

import java.util.ArrayList;
import java.util.List;

public class TestDecoration extends RecyclerView.ItemDecoration {

    /**
     * Start position used when the builder leaves startPosition at its unset value of -1.
     */
    public static final int DEFAULT_SECTION_START_POSITION = 0;
    protected int mHeadHeight;
    protected int mStartPostion;
    protected int mTextSize;
    protected int mTextColor;
    protected int mHeadWidth;
    protected int mBackgroundColor;
    protected boolean mIsAllowStickyHeader;
    protected Paint mPaint;
    protected Rect mTextBound;
    private List<SortModel> mSortDatas = new ArrayList<>();

    public TestDecoration(Builder builder) {

        mHeadHeight = builder.headerHeight;
        // -1 is the builder's marker for no start position; any other value, including other
        // negatives, is taken as given.
        mStartPostion = builder.startPosition != -1 ? builder.startPosition : DEFAULT_SECTION_START_POSITION;
        mTextSize = builder.textSize;
        mTextColor = builder.textColor;
        mBackgroundColor = builder.backgroundColor;
        mIsAllowStickyHeader = builder.isAllowStickyHeader;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // A single Rect that every text measurement in drawHeader writes into.
        mTextBound = new Rect();
    }

    public <T> void setDatas(List<T> sortDatas) {
        mSortDatas.clear();
        for (T item : sortDatas) {
            if (item instanceof SortModel) {
                mSortDatas.add((SortModel) item);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The default implementation empties outRect, so a view with NO_POSITION ends up with no
        // offset at all.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        outRect.set(0, mHeadHeight, 0, 0);

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Headers span the full width inside the parent's horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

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

        // Pinning compares the first two children, so at least two must be laid out.
        if (!mIsAllowStickyHeader || parent.getChildCount() < 2) {
            return;
        }

        View currentChild = parent.getChildAt(0);
        View nextChild = parent.getChildAt(1);

        if (currentChild == null || nextChild == null) {
            return;
        }

        final int currentChildPosition = parent.getChildAdapterPosition(currentChild);
        final int nextChildPosition = parent.getChildAdapterPosition(nextChild);

        // Skips children outside the data range, whose index would fall outside mSortDatas.
        if (currentChildPosition < mStartPostion || currentChildPosition - mStartPostion >= mSortDatas.size()) {
            return;
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currentChild.getLayoutParams();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // By default the pinned band runs from 0 to mHeadHeight at the top of the parent.
        int bottom = mHeadHeight;

        // The band is pushed up only when the first child ends its group, the next child starts
        // one and the first child's bottom has risen above mHeadHeight. Because isEndOfGroup here
        // always returns false, the first test always holds and the band stays at the top unless a
        // subclass overrides it.
        if (!isEndOfGroup(currentChildPosition)
                || !hasHeader(nextChildPosition)
                || currentChild.getBottom() + params.bottomMargin > mHeadHeight) {
            drawHeader(c, left, bottom - mHeadHeight, right, bottom, currentChild, params, currentChildPosition);
        } else {
            // Example: mHeadHeight 40 and a child bottom of 30 give a band from -10 to 30, so the
            // old header slides out as the next group arrives.
            bottom = currentChild.getBottom() + params.bottomMargin;
            drawHeader(c, left, bottom - mHeadHeight, right, bottom, currentChild, params, currentChildPosition);
        }
    }

    protected boolean hasHeader(int position) {
        if (mSortDatas == null || mSortDatas.isEmpty() || position < mStartPostion) {
            return false;
        }

        if (position - mStartPostion == 0) {
            return true;
        }

        int nPosition = position - mStartPostion;
        return nPosition < mSortDatas.size() && mSortDatas.get(nPosition) != null
                && mSortDatas.get(nPosition).getSortLetters() != null
                && !mSortDatas.get(nPosition).getSortLetters().equals(mSortDatas.get(nPosition - 1).getSortLetters());
    }

    protected void drawHeader(Canvas canvas, int left, int top, int right, int bottom, View child, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(left, top, right, bottom, mPaint);

        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);

        if (!CollectionUtils.isEmpty(mSortDatas)) {

            // The index is position minus mStartPostion; the callers only pass positions that
            // hasHeader or the range check in onDrawOver have already kept inside the list.
            String section = mSortDatas.get(position - mStartPostion).getSortLetters();

            if (!TextUtils.isEmpty(section)) {

                mPaint.getTextBounds(section, 0, section.length(), mTextBound);

                // The text starts at the child's left padding. Its baseline sits (mHeadHeight / 2
                // - text height / 2) above bottom; with 40 and 14 that is 13 pixels.
                canvas.drawText(section,
                        child.getPaddingLeft(),
                        bottom - ((mHeadHeight >> 1) - (mTextBound.height() >> 1)),
                        mPaint);
            }
        }
    }

    /**
     * Always false, so no item counts as closing its group in this class.
     */
    protected boolean isEndOfGroup(int position) {
        return false;
    }

    /**
     * Self-typed builder: T is the decoration built and B the concrete builder, so every setter
     * returns getThis() and chained calls keep the subclass type.
     */
    public abstract static class Builder<T extends RecyclerView.ItemDecoration, B extends Builder<T, B>> {

        /**
         * Defaults are no header height, an unset start position (-1), white background, black
         * 13-pixel text and sticky headers on; the decoration constructor reads these private
         * fields directly.
         */
        private int headerHeight = 0;
        private int startPosition = -1;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;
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

        /**
         * Subclasses create the decoration from this builder's settings.
         */
        public abstract T build();

        public abstract B getThis();

    }
}
