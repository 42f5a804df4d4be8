/*
 * Puts a zoomable image view and a border view on top of each other, both filling this layout, and
 * hands the same horizontal padding to both. Images are passed to the zoom view, and cropping is
 * delegated to it.
 */
package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 切图控件
 */
public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView clipImageView;
    private int horizontalPadding = 0;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        clipImageView = new ClipImageBorderView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The zoom view is added first, so it is drawn beneath the border view added next.
        // Swapping these two calls reverses the stacking.
        this.addView(zoomImageView, lp);
        this.addView(clipImageView, lp);
        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
                getResources().getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
        clipImageView.setHorizontalPadding(horizontalPadding);
    }

    public void setImageDrawable(Drawable drawable) {
        zoomImageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * The value is stored and forwarded as given, with no dp conversion, so callers pass pixels.
     * Both children get it, which keeps their padding equal.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
        zoomImageView.setHorizontalPadding(horizontalPadding);
        clipImageView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 裁剪图片
     *
     * @return 裁剪后的图片
     */
    public Bitmap clip() {
        // The result comes only from the zoom view; the border view plays no part in it.
        return zoomImageView.clip();
    }
}
