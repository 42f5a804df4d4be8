/*
 * Overlay drawn over ClipZoomImageView: a square box of the view's width less the horizontal
 * padding on each side, centred vertically, with four dimmed bars around it and a white outline on
 * it. Its box lines up with ClipZoomImageView's only while both views share size and horizontal
 * padding, since each computes the box itself.
 */
package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the crop box of ClipImageLayout: the square of ClipZoomImageView with a white border, and
 * the rest of the view dimmed.
 */
public class ClipImageBorderView extends View {
    private int horizontalPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;

    public ClipImageBorderView(Context context) {
        super(context);
        // One density-independent pixel rounded to pixels, never below 1, e.g. density 0.75 gives
        // 1 and 2.75 gives 3.
        borderWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // Example: width 1080 and padding 40 give a 1000 box; height 1920 puts it at top 460,
        // bottom 1460.
        int box = width - 2 * horizontalPadding;
        int top = (getHeight() - box) / 2;
        int bottom = top + box;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        // The four fills cover above, below, left of and right of the box, leaving the box itself
        // clear.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, bottom, width, getHeight(), paint);
        canvas.drawRect(0, top, horizontalPadding, bottom, paint);
        canvas.drawRect(width - horizontalPadding, top, width, bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.WHITE);
        // The stroke is centred on the box edges, so half of it falls inside the box.
        canvas.drawRect(horizontalPadding, top, width - horizontalPadding, bottom, paint);
    }
}
