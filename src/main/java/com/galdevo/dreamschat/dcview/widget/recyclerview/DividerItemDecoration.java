/*
 * Draws separator lines between RecyclerView items, plus optional header and footer strips before
 * the first and after the last adapter item. getItemOffsets reserves space around each child
 * according to the layout manager type, and onDrawOver then paints colour drawables into that
 * space after the children are drawn. Vertical linear lists get lines below items, horizontal
 * linear lists get lines to the right of items, and grids get both. Header and footer drawables
 * stay null until their setters are called, and only then do they take space or get painted.
 */
package com.galdevo.dreamschat.dcview.widget.recyclerview;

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

import com.galdevo.dreamschat.dcview.R;
import com.galdevo.dreamschat.utils.UIUtils;

/**
 * 全能分隔符Decoration
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Sentinel for setHeaderDivider and setFooterDivider meaning exactly one pixel, instead of a
     * dp value.
     */
    public static final int DEFAULT_ONE_PIXEL = -1;
    private Drawable mDivider;
    /**
     * Used in raw pixels as given to the constructor, both as the gap reserved in getItemOffsets
     * and as the painted thickness.
     */
    private int mInsets;  // divider的宽度
    private Drawable mHeaderDivider = null;
    private int mHeaderInsets; //开头divider的宽度
    private Drawable mFooterDivider = null;
    private int mFooterInsets; //结尾divider的宽度
    /**
     * When false, the draw loops stop before the last attached child, so it gets no line even
     * though getItemOffsets still reserves its gap.
     */
    private boolean mDrawLastOne = false;

    public DividerItemDecoration(Context context) {
        // Defaults to the library's line_divider colour and a one-pixel thickness.
        mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.line_divider)); //将color转为drawable
        mInsets = 1;
    }

    public DividerItemDecoration(Context context, @ColorRes int color) {
        mDivider = new ColorDrawable(ContextCompat.getColor(context, color)); //将color转为drawable
        mInsets = 1;
    }

    public DividerItemDecoration(Context context, @ColorRes int color, int insets) {
        mDivider = new ColorDrawable(ContextCompat.getColor(context, color)); //将color转为drawable
        // insets is stored unconverted, so callers pass pixels, unlike the dp widths the header
        // and footer setters convert.
        mInsets = insets;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // take the linear branch.
        if (layoutManager instanceof GridLayoutManager) { //网格
            drawVertical(c, parent, true);
            drawHorizontal(c, parent, true);
        } else if (layoutManager instanceof LinearLayoutManager) { //线性
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) { //水平
                drawHorizontal(c, parent, false);

                // getChildAt(0) below would return null on an empty list, so this branch needs its
                // own early return.
                if (parent.getChildCount() == 0) {
                    return;
                }
                View child = parent.getChildAt(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header is drawn only while adapter position 0 is attached, filling the
                // leading gap reserved in getItemOffsets up to the child's margin edge; e.g. child
                // left 40, margin 0, header 8 gives 32 to 40.
                if (params.getViewLayoutPosition() == 0 && mHeaderDivider != null) {
                    int left = child.getLeft() - params.leftMargin - mHeaderInsets;
                    int right = left + mHeaderInsets;
                    int top = child.getTop() - params.topMargin;
                    int bottom = child.getBottom() + params.bottomMargin;
                    mHeaderDivider.setBounds(left, top, right, bottom);
                    mHeaderDivider.draw(c);
                }
                child = parent.getChildAt(parent.getChildCount() - 1);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The footer is drawn only when the last attached child is the last adapter item,
                // and starts mInsets past the margin edge, after the regular divider gap; e.g.
                // right 300, margin 0, mInsets 1, footer 8 gives 301 to 309.
                if (params.getViewLayoutPosition() == parent.getAdapter().getItemCount() - 1 && mFooterDivider != null) {
                    int left = child.getRight() + params.rightMargin + mInsets;
                    int right = left + mFooterInsets;
                    int top = child.getTop() - params.topMargin;
                    int bottom = child.getBottom() + params.bottomMargin;
                    mFooterDivider.setBounds(left, top, right, bottom);
                    mFooterDivider.draw(c);
                }
            } else { //垂直
                drawVertical(c, parent, false);

                if (parent.getChildCount() == 0) {
                    return;
                }
                View child = parent.getChildAt(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same as the horizontal case, but the header strip sits in the top gap above the
                // first item.
                if (params.getViewLayoutPosition() == 0 && mHeaderDivider != null) {
                    int left = child.getLeft() - params.leftMargin;
                    int right = child.getRight() + params.rightMargin;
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
                    // e.g. child bottom 500, margin 0, mInsets 2, footer 10 gives a strip from 502
                    // to 512, below the item's own line.
                    int top = child.getBottom() + params.bottomMargin + mInsets;
                    int bottom = top + mFooterInsets;
                    mFooterDivider.setBounds(left, top, right, bottom);
                    mFooterDivider.draw(c);
                }
            }
        }
    }

    /**
     * 设置Footer Divider
     *
     * @param divider 宽度(-1表示1px)
     * @param color   颜色
     */
    public void setFooterDivider(Context context, int divider, @ColorRes int color) {
        // -1 maps to exactly one pixel, with no dp conversion.
        if (divider == DEFAULT_ONE_PIXEL) {
            mFooterInsets = 1;
        }
        mFooterDivider = new ColorDrawable(ContextCompat.getColor(context, color));
        if (divider != DEFAULT_ONE_PIXEL) {
            // Zero or any other negative width gives zero, so the drawable is set but takes no
            // space and draws empty.
            mFooterInsets = divider > 0 ? UIUtils.dp2px(divider) : 0;
        }
    }

    /**
     * 设置Header Divider
     *
     * @param divider 宽度(-1表示1px)
     * @param color   颜色
     */
    public void setHeaderDivider(Context context, int divider, @ColorRes int color) {
        if (divider == DEFAULT_ONE_PIXEL) {
            mHeaderInsets = 1;
        }
        // Mirrors setFooterDivider; a later call replaces the previous drawable and width.
        mHeaderDivider = new ColorDrawable(ContextCompat.getColor(context, color));
        if (divider != DEFAULT_ONE_PIXEL) {
            mHeaderInsets = divider > 0 ? UIUtils.dp2px(divider) : 0;
        }
    }

    /**
     * 最后一个是否绘制divider
     *
     * @param drawLastOne true绘制;false不绘制
     */
    public void setDrawLastOne(boolean drawLastOne) {
        this.mDrawLastOne = drawLastOne;
    }

    /**
     * Paints a line of height mInsets below each attached child, spanning the child's margin
     * edges. With isDrawVertical true, as for grids, both ends are pulled in by mInsets; e.g. left
     * 0, right 100, mInsets 2 gives 2 to 98 in a grid and 0 to 100 in a list.
     */
    public void drawVertical(Canvas c, RecyclerView parent, boolean isDrawVertical) {
        if (parent.getChildCount() == 0) {
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Returning here only skips the final iteration, since it can match just when i is the
            // last index.
            if (!mDrawLastOne && i == childCount - 1) {
                return;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int padding = isDrawVertical ? mInsets : 0;
            int left = child.getLeft() - params.leftMargin + padding;
            int right = child.getRight() + params.rightMargin - padding;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mInsets;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Counterpart of drawVertical: a line of width mInsets right of each child, its top and bottom
     * trimmed by mInsets when isDrawHorizontal is true.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, boolean isDrawHorizontal) {
        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            if (!mDrawLastOne && i == childCount - 1) {
                return;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int padding = isDrawHorizontal ? mInsets : 0;
            int left = child.getRight() + params.rightMargin;
            int right = left + mInsets;
            int top = child.getTop() - params.topMargin + padding;
            int bottom = child.getBottom() + params.bottomMargin - padding;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Reserves the space the draw methods paint into. Position 0 gets the header width on its
     * leading side and the last adapter item the footer width on its trailing side, on top of
     * mInsets. Grid items get mInsets on all four sides and no header or footer space.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        int hinset = position == 0 && mHeaderDivider != null ? mHeaderInsets : 0;
        // With a single item, position 0 is both first and last, so it gets header and footer
        // insets together.
        int finset = position == parent.getAdapter().getItemCount() - 1 && mFooterDivider != null ? mFooterInsets : 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            outRect.set(mInsets, mInsets, mInsets, mInsets);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, hinset, 0, mInsets + finset);
            } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(hinset, 0, mInsets + finset, 0);
            }
        }
    }
}
