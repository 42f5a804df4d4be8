/*
 * Keeps one Matrix as the only record of the image's scale and position. fitToBox resets it
 * whenever the drawable or the view size changes, pinch and drag gestures post changes onto it,
 * and coverBox then pulls it back so the box stays covered. The box comes from horizontalPadding
 * and the view size by the same formula ClipImageBorderView draws, and clip copies what the view
 * draws inside that box.
 */
package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under the crop box of ClipImageLayout: a square of the view's width less the
 * horizontal padding on each side, centred vertically. The image starts just covering the box,
 * zooms with a pinch up to four times that, pans with a drag, and always covers the box.
 */
public class ClipZoomImageView extends ImageView {
    /**
     * Upper bound on zoom, as a multiple of minScale.
     */
    private static final float MAX_ZOOM = 4f;

    private int horizontalPadding;
    private final Matrix matrix = new Matrix();
    /**
     * Smallest scale at which the image still covers the box; set by fitToBox.
     */
    private float minScale;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Clamps the step so the resulting scale stays between minScale and four times it,
                // e.g. minScale 0.5, current 1.8 and a pinch of 1.5 is cut to 2.0 / 1.8, landing
                // on 2.0.
                factor = Math.max(minScale / scale, Math.min(minScale * MAX_ZOOM / scale, factor));
                // Scaling about the focus keeps the point between the fingers in place; coverBox
                // may then shift the image.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                coverBox();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the reverse of the finger's movement, hence the minus
                // signs.
                matrix.postTranslate(-distanceX, -distanceY);
                coverBox();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    private int boxSize() {
        return getWidth() - 2 * horizontalPadding;
    }

    private int verticalPadding() {
        // Top edge of the box, which centres the square vertically.
        return (getHeight() - boxSize()) / 2;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scale and translation are ever applied, so the x scale is the scale.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable restarts at the fitted scale and position.
        fitToBox();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToBox();
    }

    private void fitToBox() {
        Drawable drawable = getDrawable();
        // Does nothing before layout or without a drawable of known size; onSizeChanged calls it
        // again once the view has a width.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The larger ratio makes the shorter side fill the box, e.g. box 1000 and image 2000 x
        // 1000 give max(0.5, 1.0) = 1.0, so the image shows at 2000 x 1000.
        minScale = Math.max(boxSize() / (float) width, boxSize() / (float) height);
        matrix.setScale(minScale, minScale);
        // Centres the scaled image in the whole view, which also centres it on the box.
        matrix.postTranslate((getWidth() - width * minScale) / 2, (getHeight() - height * minScale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Moves the image back where it leaves part of the box uncovered.
     */
    private void coverBox() {
        Drawable drawable = getDrawable();
        // The drawable's bounds mapped through the matrix give the image's on-screen rect.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float left = horizontalPadding;
        float top = verticalPadding();
        float right = getWidth() - horizontalPadding;
        float bottom = top + boxSize();
        // A gap at the left is closed by moving left, otherwise a gap at the right by moving
        // right, e.g. box left 40 and image left 60 give dx = -20; the same holds vertically
        // below.
        float dx = rect.left > left ? left - rect.left : rect.right < right ? right - rect.right : 0;
        float dy = rect.top > top ? top - rect.top : rect.bottom < bottom ? bottom - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without a drawable the touch is not consumed.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch, events are not fed to the gesture detector, so a pinch does not also
        // pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The part of the image inside the box, as shown.
     */
    public Bitmap clip() {
        // Renders the whole view, then cuts out the box, so the result has the box's pixel size,
        // e.g. 1000 x 1000, whatever the source image size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding(), boxSize(), boxSize());
    }
}
