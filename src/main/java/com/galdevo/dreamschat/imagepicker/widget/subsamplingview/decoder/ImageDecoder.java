package com.galdevo.dreamschat.imagepicker.widget.subsamplingview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes the whole image in one call. Tiled decoding goes through ImageRegionDecoder.
 */
public interface ImageDecoder {
	/**
	 * Loads the image into Bitmap.
	 *
	 * @param context Application context.
	 * @param uri Uri of the image.
	 * @return Decoded bitmap.
	 * @throws Exception
	 */
	Bitmap decode(Context context, Uri uri) throws Exception;
}
