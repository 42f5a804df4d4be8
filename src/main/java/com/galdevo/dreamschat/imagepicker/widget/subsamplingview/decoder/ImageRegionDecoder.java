package com.galdevo.dreamschat.imagepicker.widget.subsamplingview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * init must succeed before decodeRegion is used. isReady reports that state, and recycle releases
 * it, after which the decoder is no longer ready.
 */
public interface ImageRegionDecoder {
	/**
	 * Initializes the decoder.
	 *
	 * @param context Application context.
	 * @param uri Uri of the image.
	 * @return Dimensions of the image.
	 * @throws Exception
	 */
	Point init(Context context, Uri uri) throws Exception;

	/**
	 * @param sRect The region of original image to be decoded.
	 * @param sampleSize The sample size of the region.
	 *
	 * @return The bitmap of the region from original image.
	 */
	Bitmap decodeRegion(Rect sRect, int sampleSize);

	/**
	 * @return Whether the region decoder is ready to use.
	 */
	boolean isReady();

	/**
	 * Recycles all resources.
	 */
	void recycle();
}
