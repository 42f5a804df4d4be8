package com.galdevo.dreamschat.dcview.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine images from a NineGridViewAdapter: one image as a larger square, four as a 2x2
 * grid, otherwise rows of three. The cells are filled by the ImageLoader at layout time, so the
 * loader may be set after the adapter.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final float DEFAULT_SPACING_DP = 3f;

    private NineGridViewAdapter mAdapter;
    private ImageLoader mImageLoader;
    private int mSpacing;
    private int mRows;
    private int mColumns;
    private int mCellSize;
    /**
     * True from setAdapter until the cells have been handed to the loader.
     */
    private boolean mNeedDisplay;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (DEFAULT_SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        requestLayout();
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        List<String> urls = adapter == null ? null : adapter.getImageUrls();
        int count = urls == null ? 0 : Math.min(urls.size(), MAX_COUNT);
        if (count == 0) {
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mColumns = count == 4 ? 2 : Math.min(count, 3);
        mRows = (count + mColumns - 1) / mColumns;
        // The adapter makes the image views; a recycled row gets new ones for its new adapter.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageUrls());
                }
            });
            addView(imageView, generateDefaultLayoutParams());
        }
        mNeedDisplay = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = getChildCount();
        if (count > 0) {
            int totalWidth = width - getPaddingLeft() - getPaddingRight();
            mCellSize = (totalWidth - mSpacing * 2) / 3;
            if (count == 1) {
                // A single image takes the room of two cells.
                mCellSize = mCellSize * 2 + mSpacing;
            }
            int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height = mCellSize * mRows + mSpacing * (mRows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + (mCellSize + mSpacing) * column;
            int top = getPaddingTop() + (mCellSize + mSpacing) * row;
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
        if (mNeedDisplay && mImageLoader != null && mAdapter != null) {
            mNeedDisplay = false;
            List<String> urls = mAdapter.getImageUrls();
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                Bitmap cached = mImageLoader.getCacheImage(urls.get(i));
                if (cached != null) {
                    imageView.setImageBitmap(cached);
                } else {
                    mImageLoader.onDisplayImage(getContext(), imageView, urls.get(i));
                }
            }
        }
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        /**
         * A bitmap already at hand for the URL, or null to have onDisplayImage load it.
         */
        Bitmap getCacheImage(String url);
    }
}
