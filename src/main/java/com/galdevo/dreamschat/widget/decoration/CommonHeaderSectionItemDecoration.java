/*
 * Supplies the grouping and painting hooks for a BaseHeaderSectionItemDecoration over SortModel
 * items, and inherits offsets and draw passes from the base class. setDatas and setStartPosition
 * must agree with the adapter, because hasHeader, isEndOfGroup and drawHeader all index the list
 * by adapter position minus mStartPostion. Group boundaries fall wherever the sort letters of two
 * consecutive items differ.
 */
package com.galdevo.dreamschat.widget.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.dcview.widget.recyclerview.decoration.BaseHeaderSectionItemDecoration;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段
 */

public class CommonHeaderSectionItemDecoration extends BaseHeaderSectionItemDecoration {

    /**
     * Holds only SortModel entries; index 0 belongs to adapter position mStartPostion.
     */
    private List<SortModel> mSortDatas = new ArrayList<>();

    public CommonHeaderSectionItemDecoration(BaseHeaderSectionItemDecoration.Builder builder) {
        super(builder);
    }

    /**
     * Keeps only the SortModel items of the given list, so other types shift the indexes of later
     * items.
     */
    public <T> void setDatas(List<T> sortDatas) {
        mSortDatas.clear();
        for (T item : sortDatas) {
            if (item instanceof SortModel) {
                mSortDatas.add((SortModel) item);
            }
        }
    }

    public void setStartPosition(int startPostion) {
        mStartPostion = startPostion;
    }

    public int getStartPosition() {
        return mStartPostion;
    }

    public List<SortModel> getDatas() {
        return mSortDatas;
    }

    @Override
    protected boolean hasHeader(int position) {

        // Example with letters A, A, B and start 1: position 1 is the first item and gets a
        // header, 2 does not, 3 does because B differs from A.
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
        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(left, top, right, bottom, mPaint);

        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);

        // The size check means a position past the data gets the background band but no text.
        if (!CollectionUtils.isEmpty(mSortDatas) && position - mStartPostion < mSortDatas.size()) {

            String section = mSortDatas.get(position - mStartPostion).getSortLetters();

            if (!TextUtils.isEmpty(section)) {
                mPaint.getTextBounds(section, 0, section.length(), mTextBound);

                // The text starts 20 dp past the child's left padding and ignores the left
                // argument. The baseline sits half the band height minus half the text height
                // above bottom, which centers the text vertically.
                canvas.drawText(section,
                        child.getPaddingLeft() + UIUtils.dp2px(20),
                        bottom - ((mHeadHeight >> 1) - (mTextBound.height() >> 1)),
                        mPaint);
            }
        }
    }

    @Override
    protected boolean isEndOfGroup(int position) {
        position -= mStartPostion;
        // An item ends its group when it is the last data item or when its letters differ from the
        // next item's; positions before the start give false.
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
     * Builder whose build passes itself to the constructor; getThis lets chained setters keep this
     * builder type.
     */
    public static class Builder extends BaseHeaderSectionItemDecoration.Builder<CommonHeaderSectionItemDecoration, Builder> {

        @Override
        public CommonHeaderSectionItemDecoration build() {
            return new CommonHeaderSectionItemDecoration(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}
