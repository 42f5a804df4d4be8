/*
 * Decodes the image on a new thread, posts the bitmap back to the main thread, and from then on
 * draws it with a matrix built from scale and translateX/Y, the only state gestures change. scale
 * is in screen pixels per bitmap pixel, so the source limit maxScale is multiplied by sampleSize,
 * while minScale fits the whole bitmap in the view. zoomTo and the scroll handler change the
 * state, and fitTranslation then centres or clamps the position before each redraw. Touch and
 * drawing do nothing until a bitmap has arrived.
 */
package com.galdevo.dreamschat.imagepicker.widget.subsamplingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.galdevo.dreamschat.imagepicker.util.ImageUtils;

/**
 * Shows a large image decoded at a reduced sample size that still covers the screen, so it fits
 * in memory. It is fitted and centred, and zooms with a pinch or a double tap up to maxScale
 * (screen pixels per source pixel); dragging pans a zoomed image, and a single tap is a click.
 */
public class SubsamplingScaleImageView extends View {
    /**
     * Handler on the main looper; decode results come back through it, so fields are set on the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Bitmap bitmap;
    /**
     * Sample size of the current bitmap: one bitmap pixel stands for this many source pixels per
     * side.
     */
    private int sampleSize = 1;
    /**
     * Screen pixels per source pixel at full zoom, not per bitmap pixel.
     */
    private float maxScale = 2f;
    private float scale;
    private float translateX;
    private float translateY;
    private final Matrix matrix = new Matrix();
    private OnImageEventListener onImageEventListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales relative to the current scale, about the pinch focus.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the reverse of the finger's movement, hence the
                // subtraction.
                translateX -= distanceX;
                translateY -= distanceY;
                fitTranslation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: a zoomed image returns to fit, and a fitted one zooms to the limit
                // around the tap.
                zoomTo(scale > minScale() ? minScale() : maxScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only when no second tap follows, so a double tap
                // never clicks.
                return performClick();
            }
        });
    }

    public void setOnImageEventListener(OnImageEventListener onImageEventListener) {
        this.onImageEventListener = onImageEventListener;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setImage(ImageSource imageSource) {
        // Only the Uri's path is used for decoding, so the source must be a file.
        final String path = imageSource.getUri().getPath();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first pass reads only the bounds, to pick the sample size against the screen
                // size.
                final BitmapFactory.Options options = ImageUtils.decodeBitmapOptions(path);
                // Example: an 8000 x 6000 image on a 1080 x 1920 screen gives sample size 2, a
                // 4000 x 3000 bitmap that still covers the screen.
                options.inSampleSize = ImageUtils.calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
                options.inJustDecodeBounds = false;
                final Bitmap decoded = BitmapFactory.decodeFile(path, options);
                // The view's fields are changed only on the main thread.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(decoded, options);
                    }
                });
            }
        }).start();
    }

    private void onDecoded(Bitmap decoded, BitmapFactory.Options options) {
        // A failed decode leaves any earlier bitmap in place and reports an error.
        if (decoded == null) {
            if (onImageEventListener != null) {
                onImageEventListener.onImageLoadError(new IllegalArgumentException("cannot decode image"));
            }
            return;
        }
        bitmap = decoded;
        // Recorded with the bitmap so maxScale() can convert the source limit.
        sampleSize = options.inSampleSize;
        // Resets to fit; before layout it waits for onSizeChanged.
        resetScale();
        if (onImageEventListener != null) {
            onImageEventListener.onReady();
            // The sizes are those the full decode left in options.
            onImageEventListener.onImageLoaded(options.outWidth, options.outHeight);
        }
    }

    private float minScale() {
        // Fit scale: the smaller ratio keeps the whole bitmap inside the view, e.g. view 1080 x
        // 1920 and bitmap 4000 x 3000 give 0.27.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float maxScale() {
        // Converts the source limit to bitmap pixels, e.g. maxScale 2 and sample size 2 allow 4,
        // but never below fit, so an image whose limit is smaller than its fit scale stays at fit.
        return Math.max(minScale(), maxScale * sampleSize);
    }

    private void resetScale() {
        // Needs both a bitmap and a laid-out view; setImage and onSizeChanged each call it,
        // whichever comes last takes effect.
        if (bitmap != null && getWidth() > 0) {
            scale = minScale();
            fitTranslation();
        }
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(minScale(), Math.min(maxScale(), newScale));
        // Keeps the bitmap point under the focus fixed, e.g. going from scale 1 to 2 at focus x
        // 100 with translate 0 moves translate to -100, and bitmap x 100 is again drawn at 100.
        translateX = focusX - (focusX - translateX) * newScale / scale;
        translateY = focusY - (focusY - translateY) * newScale / scale;
        scale = newScale;
        fitTranslation();
    }

    /**
     * Centres the image along an axis where it is smaller than the view, and otherwise keeps its
     * edges from coming inside the view.
     */
    private void fitTranslation() {
        translateX = fit(translateX, bitmap.getWidth() * scale, getWidth());
        translateY = fit(translateY, bitmap.getHeight() * scale, getHeight());
        invalidate();
    }

    private static float fit(float translate, float size, int viewSize) {
        // Example: a 500 wide image in a 1000 view sits at 250, and a 2000 wide image keeps its
        // translate between -1000 and 0.
        if (size <= viewSize) {
            return (viewSize - size) / 2;
        }
        return Math.max(viewSize - size, Math.min(0, translate));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before a bitmap arrives, touches get the default View handling.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // A zoomed image keeps the drag for panning; at fit size the pager may page.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > minScale() || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch, scroll and taps are held back.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Scale first, then translate, so translateX/Y are the screen position of the bitmap's
        // top-left corner.
        matrix.setScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
