package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.util.SystemUtils;

/**
 * Divider item decoration for {@code android.support.v7.widget.RecyclerView}. Supports both {@link android.support.v7.widget.GridLayoutManager} and
 * {@link android.support.v7.widget.LinearLayoutManager}.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Default value for header or footer decoration size. The default will create a 1 pixel
     * divider.
     */
    public static final int DEFAULT_ONE_PIXEL = -1;

    /**
     * Drawn over the children in the gaps reserved by getItemOffsets, one per item.
     */
    private Drawable mDivider;

    /**
     * Used as x,y offsets for the decoration. Use to simulate padding.
     */
    private int mInsets;

    /**
     * HEADER DIVIDER *
     */
    private Drawable mHeaderDivider = null;

    /**
     * How much space to allot for the header in linear layout manager.
     */
    private int mHeaderInsets;

    /**
     * FOOTER DIVIDER *
     */
    private Drawable mFooterDivider = null;

    /**
     * How much space to allot for the footer in linear layout manager.
     */
    private int mFooterInsets;

    /**
     * Creates a divider with thickness as 1
     *
     * @param context application context used to get color resource
     */
    public DividerItemDecoration(Context context) {

        // Transparent by default, so the decoration only adds a 1 px gap.
        mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent));
        mInsets = 1;
    }

    /**
     * Create a divider with custom color and default thickness = 1
     *
     * @param context       application context used to get color resource
     * @param dividerColor  a color resource
     */
    public DividerItemDecoration(Context context, @ColorRes int dividerColor) {

        mDivider = new ColorDrawable(ContextCompat.getColor(context, dividerColor));
        mInsets = 1;
    }

    /**
     * Create a divider with custom color and thickness
     *
     * @param context       application context used to get color resource
     * @param dividerColor  a color resource
     * @param dividerInsets divider thickness
     */
    public DividerItemDecoration(Context context, @ColorRes int dividerColor, int dividerInsets) {

        mDivider = new ColorDrawable(ContextCompat.getColor(context, dividerColor));
        // dividerInsets is used as given. Header and footer sizes instead go through
        // SystemUtils.dp.
        mInsets = dividerInsets;
    }

    /**
     * Runs after the children are drawn, so dividers paint over item content. Grid layouts get
     * lines in both directions. Linear layouts get lines only along their scroll axis, plus the
     * header or footer.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            drawVertical(c, parent, true);
            drawHorizontal(c, parent, true);

        } else if (layoutManager instanceof LinearLayoutManager) {

            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                drawHorizontal(c, parent, false);

                if (parent.getChildCount() == 0) {
                    return;
                }

                // The first attached child is checked for the header, the last one for the footer.
                View child = parent.getChildAt(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                if (params.getViewLayoutPosition() == 0 && mHeaderDivider != null) {
                    // The header sits just before the child's left margin. Example: left 10,
                    // leftMargin 2, header insets 4 gives left 4 and right 8.
                    int left = child.getLeft() - params.leftMargin - mHeaderInsets;
                    int right = left + mHeaderInsets;
                    int top = child.getTop() - params.topMargin;
                    int bottom = child.getBottom() + params.bottomMargin;
                    mHeaderDivider.setBounds(left, top, right, bottom);
                    mHeaderDivider.draw(c);

                }
                child = parent.getChildAt(parent.getChildCount() - 1);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (params.getViewLayoutPosition() == parent.getAdapter().getItemCount() - 1 && mFooterDivider != null) {
                    // The footer starts past the regular mInsets gap, matching the right offset of
                    // mInsets + footer set in getItemOffsets.
                    int left = child.getRight() + params.rightMargin + mInsets;
                    int right = left + mFooterInsets;
                    int top = child.getTop() - params.topMargin;
                    int bottom = child.getBottom() + params.bottomMargin;
                    mFooterDivider.setBounds(left, top, right, bottom);
                    mFooterDivider.draw(c);
                }

            } else if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent, false);

                if (parent.getChildCount() == 0) {
                    return;
                }

                View child = parent.getChildAt(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                if (params.getViewLayoutPosition() == 0 && mHeaderDivider != null) {

                    int left = child.getLeft() - params.leftMargin;
                    int right = child.getRight() + params.rightMargin;
                    // The header strip ends at the child's top margin and is mHeaderInsets tall,
                    // filling the top offset from getItemOffsets.
                    int top = child.getTop() - params.topMargin - mHeaderInsets;
                    int bottom = top + mHeaderInsets;
                    mHeaderDivider.setBounds(left, top, right, bottom);
                    mHeaderDivider.draw(c);

                }
                child = parent.getChildAt(parent.getChildCount() - 1);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (params.getViewLayoutPosition() == parent.getAdapter().getItemCount() - 1 && mFooterDivider != null) {
                    int left = child.getLeft() - params.leftMargin;
                    int right = child.getRight() + params.rightMargin;
                    // The footer starts below the regular divider gap, so the two strips do not
                    // overlap.
                    int top = child.getBottom() + params.bottomMargin + mInsets;
                    int bottom = top + mFooterInsets;
                    mFooterDivider.setBounds(left, top, right, bottom);
                    mFooterDivider.draw(c);
                }
            }
        }
    }

    /**
     * Set custom settings & color for footer decoration, working with linear layout manager
     *
     * @param context  application context get resource
     * @param insets   how much space to allot for the footer
     * @param colorRes Color resource for divider
     */
    public void setFooterDivider(Context context, int insets, @ColorRes int colorRes) {

        mFooterDivider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        // DEFAULT_ONE_PIXEL (-1) means exactly 1 px. Any other value goes through SystemUtils.dp.
        if (insets == DEFAULT_ONE_PIXEL) {
            mFooterInsets = 1;
        } else {
            mFooterInsets = SystemUtils.dp(insets);
        }
    }

    /**
     * Set custom settings & color for header decoration, working with linear layout manager
     *
     * @param context  application context get resource
     * @param insets   how much space to allot for the header
     * @param colorRes Color resource for divider
     */
    public void setHeaderDivider(Context context, int insets, @ColorRes int colorRes) {

        mHeaderDivider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        if (insets == DEFAULT_ONE_PIXEL) {
            mHeaderInsets = 1;
        } else {
            mHeaderInsets = SystemUtils.dp(insets);
        }
    }


    /**
     * Method for drawing vertical item decoration
     *
     * @param c           the canvas object to draw on
     * @param parent      the RecyclerView associated with this item decoration
     * @param isGridStyle type of layout manager this item decoration is applied to
     */
    public void drawVertical(Canvas c, RecyclerView parent, boolean isGridStyle) {

        // Nothing to draw when no children are attached.
        if (parent.getChildCount() == 0) {
            return;
        }

        int childCount = parent.getChildCount();
        View child;

        for (int i = 0; i < childCount; i++) {

            child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // In a grid, the line is trimmed by mInsets at each end. Example: a child spanning x
            // 0..100 with mInsets 2 gets a strip from 2 to 98, 2 px tall, under its bottom margin.
            int insets = isGridStyle ? mInsets : 0;
            int left = child.getLeft() - params.leftMargin + insets;
            int right = child.getRight() + params.rightMargin - insets;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mInsets;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Method for drawing horizontal item decoration
     *
     * @param canvas      the canvas object to draw on
     * @param parent      the RecyclerView associated with this item decoration
     * @param isGridStyle type of layout manager this item decoration is applied to
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent, boolean isGridStyle) {

        final int childCount = parent.getChildCount();

        if (childCount == 0) {
            return;
        }

        View child;

        for (int i = 0; i < childCount; i++) {

            child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int insets = isGridStyle ? mInsets : 0;
            // The vertical strip begins at the child's right margin and is mInsets wide. In a grid
            // it is trimmed top and bottom by mInsets.
            int left = child.getRight() + params.rightMargin;
            int right = left + mInsets;
            int top = child.getTop() - params.topMargin + insets;
            int bottom = child.getBottom() + params.bottomMargin - insets;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        int position = layoutParams.getViewLayoutPosition();
        // Header space is added only for adapter position 0, and footer space only for the last
        // position. Each applies only when its drawable was set.
        int header = (position == 0 && mHeaderDivider != null) ? mHeaderInsets : 0;
        // Needs an adapter attached to the RecyclerView.
        int footer = (position == parent.getAdapter().getItemCount() - 1 && mFooterDivider != null) ? mFooterInsets : 0;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            // Every side gets mInsets, so two neighbouring grid cells are 2 * mInsets apart.
            outRect.set(mInsets, mInsets, mInsets, mInsets);

        } else if (layoutManager instanceof LinearLayoutManager) {

            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bottom offset carries the regular gap plus any footer, which the drawing
                // code relies on when placing the footer.
                outRect.set(0, header, 0, mInsets + footer);

            } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(header, 0, mInsets + footer, 0);
            }
        }
    }

}
