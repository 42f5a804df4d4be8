/*
 * Draws alphabetic section headers for a RecyclerView of SortModel items, on top of
 * BaseHeaderSectionItemDecoration. setDatas fills the list that hasHeader, isEndOfGroup and
 * drawHeader index by adapter position minus mStartPostion, so the list and the start position
 * must match the adapter before a draw pass. getItemOffsets opens a gap of mHeadHeight above every
 * item. onDraw paints a header into that gap for each item that starts a new letter group, and
 * onDrawOver repaints the first visible child's header as a sticky header when
 * mIsAllowStickyHeader is set. All painting shares mPaint and mTextBound, and drawHeader measures
 * the section text into mTextBound again on each call.
 */
package com.galdevo.dreamschat.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.dcview.widget.recyclerview.decoration.BaseHeaderSectionItemDecoration;
import com.galdevo.dreamschat.presentation.entry.SortModel;

import java.util.ArrayList;
import java.util.List;

public class Common2HeaderSectionItemDecoration extends BaseHeaderSectionItemDecoration {

    private static final String TAG = "Common2HeaderSectionIte";
    /**
     * Holds only SortModel entries; index 0 belongs to adapter position mStartPostion.
     */
    private List<SortModel> mSortDatas = new ArrayList<>();

    public Common2HeaderSectionItemDecoration(BaseHeaderSectionItemDecoration.Builder builder) {
        super(builder);
    }

    /**
     * Replaces the data with the SortModel items of the given list and drops any other type, so
     * indexes shift if mixed types are passed; a null list throws when iterated.
     */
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
        int position = parent.getChildAdapterPosition(view);

        // Views whose adapter position is unknown keep whatever outRect already holds and get no
        // header gap here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Every positioned item gets a top gap of mHeadHeight, not only group starts, so each row
        // leaves room for a header whether or not one is drawn.
        outRect.set(0, mHeadHeight, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Uses the layout position, which can differ from the adapter position that
            // getItemOffsets and onDrawOver use while adapter updates are pending.
            int position = params.getViewLayoutPosition();

            if (position > RecyclerView.NO_POSITION && hasHeader(position)) {

                // Example: with a start position of 2, a child at position 5 reads mSortDatas
                // index 3; the tag is measured so mTextBound.right can serve as the band's right
                // edge.
                String tag = mSortDatas.get((position - mStartPostion)).getSortLetters();

                mPaint.getTextBounds(tag, 0, tag.length(), mTextBound);

                // The band sits directly above the child's top margin, inside the gap that
                // getItemOffsets reserved.
                int top = child.getTop() - params.topMargin - mHeadHeight;
                int bottom = child.getTop() - params.topMargin;

                // Left is the child's left edge, while right is the measured text bound's right
                // value used as an x coordinate, so the background width depends on the tag text.
                drawHeader(c,
                        child.getLeft(),
                        top,
                        mTextBound.right,
                        bottom,
                        child,
                        params,
                        position
                );
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // This returns early when sticky headers are off or fewer than two children are shown.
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

        // Children before the start position or past the sort data have none, so there is nothing
        // to pin.
        if (currentChildPosition < mStartPostion || currentChildPosition - mStartPostion >= mSortDatas.size()) {
            return;
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currentChild.getLayoutParams();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // The sticky band ends at the first child's top minus its bottom margin, so it moves with
        // that child instead of staying at a fixed offset.
        int bottom = ((currentChild.getTop() - params.bottomMargin));


        String tag = mSortDatas.get(currentChildPosition - mStartPostion).getSortLetters();

        mPaint.getTextBounds(tag, 0, tag.length(), mTextBound);

        // The band starts at the parent's left padding unless all three hold: the first child
        // closes its group, the next child opens a new one, and the child's right edge plus margin
        // does not pass the text bound's right. Only then is the band drawn flush with the child's
        // right edge.
        if (!isEndOfGroup(currentChildPosition)
                || !hasHeader(nextChildPosition)
                || currentChild.getRight() + params.rightMargin > mTextBound.right) {

            drawHeader(c,
                    left,
                    bottom- mHeadHeight,
                    mTextBound.right,
                    bottom,
                    currentChild,
                    params,
                    currentChildPosition);

        } else {

            // Example: a child right of 300 and a text bound right of 24 give a band from 276 to
            // 300.
            final int rLeft = currentChild.getRight() - mTextBound.right;
            final int rRight = currentChild.getRight();

            drawHeader(c,
                    rLeft,
                    bottom- mHeadHeight,
                    rRight,
                    bottom,
                    currentChild,
                    params,
                    currentChildPosition);
        }
    }

    /**
     * Sets the adapter position that maps to index 0 of the sort data; every lookup subtracts it.
     */
    public void setStartPosition(int startPostion) {
        mStartPostion = startPostion;
    }

    public int getStartPosition() {
        return mStartPostion;
    }

    /**
     * Returns the internal list itself, so changes made by callers show up in the next draw.
     */
    public List<SortModel> getDatas() {
        return mSortDatas;
    }

    @Override
    protected boolean hasHeader(int position) {
        // The first data item always starts a group, and any later item starts one when its
        // letters differ from the previous item's. Example with letters A, A, B and start 2:
        // position 3 gives false, position 4 gives true, and positions past the data give false.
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

    @Override
    protected void drawHeader(Canvas canvas, int left, int top, int right, int bottom, View child, RecyclerView.LayoutParams params, int position) {
        // The background goes down first and the text on top, both through the shared mPaint, so
        // color and size are set again on every call.
        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(left, top, right, bottom, mPaint);

        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);

        if (!CollectionUtils.isEmpty(mSortDatas)) {

            String section = mSortDatas.get(position - mStartPostion).getSortLetters();

            if (!TextUtils.isEmpty(section)) {
                mPaint.getTextBounds(section, 0, section.length(), mTextBound);

                // The baseline is raised from the band bottom by half the band height minus half
                // the text height; with mHeadHeight 40 and text 14 high that is 20 - 7 = 13 pixels
                // above bottom.
                canvas.drawText(section, left,
                        bottom - ((mHeadHeight >> 1) - (mTextBound.height() >> 1)),
                        mPaint);
            }
        }
    }

    @Override
    protected boolean isEndOfGroup(int position) {
        // The last data item always ends a group, and any other item ends one when its letters
        // differ from the next item's. Example with letters A, A, B and start 0: position 0 gives
        // false, 1 gives true, 2 gives true.
        position -= mStartPostion;
        if (mSortDatas == null || mSortDatas.isEmpty() || position < 0) {
            return false;
        }
        if (position == mSortDatas.size() - 1) {
            return true;
        }
        return (position < mSortDatas.size() - 1
                && mSortDatas.get(position) != null
                && mSortDatas.get(position).getSortLetters() != null
                && !mSortDatas.get(position).getSortLetters().equals(mSortDatas.get(position + 1).getSortLetters()));
    }

    /**
     * Concrete builder whose build passes itself to the constructor, which hands it on to the base
     * class.
     */
    public static class Builder extends BaseHeaderSectionItemDecoration.Builder<Common2HeaderSectionItemDecoration, Builder> {

        @Override
        public Common2HeaderSectionItemDecoration build() {
            return new Common2HeaderSectionItemDecoration(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}
